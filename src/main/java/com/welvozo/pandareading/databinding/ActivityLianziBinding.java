/*
 * Binds activity_lianzi's views, including the app's SecondSurfaceView, to final fields. Unlike
 * the other children, clParent is not looked up: bind takes the root itself as clParent, so that
 * field and getRoot() refer to the same ConstraintLayout. inflate builds the tree unattached and
 * optionally adds it to a parent. bind then checks the remaining children by id in order and
 * throws for the first one that is missing.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.write.SecondSurfaceView;

public final class ActivityLianziBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView; changes made through either reference apply to the one root view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  /**
   * Must be a SecondSurfaceView or subclass in the layout, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SecondSurfaceView surfaceView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStar;

  /**
   * Private; bind passes the root view twice, as rootView and as clParent.
   */
  private ActivityLianziBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clParent,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView imgBgGao,
      @NonNull ImageView ivBack, @NonNull SecondSurfaceView surfaceView,
      @NonNull TextView tvCancel, @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clParent = clParent;
    this.img1 = img1;
    this.img2 = img2;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.surfaceView = surfaceView;
    this.tvCancel = tvCancel;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLianziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLianziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's root and not parent, which
    // bind depends on.
    View root = inflater.inflate(R.layout.activity_lianzi, parent, false);
    // A true flag requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLianziBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it holds the failed one; the clParent step
    // sets no id because it involves no lookup.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // Cast without a lookup, so the root's own id is not checked; a root that is not a
      // ConstraintLayout throws ClassCastException here, before img1 and the later views are
      // looked up.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.imgBgGao;
      ImageView imgBgGao = rootView.findViewById(id);
      if (imgBgGao == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SecondSurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      // rootView is cast again for the rootView argument, giving the same object as clParent.
      return new ActivityLianziBinding((ConstraintLayout) rootView, clContent, clParent, img1, img2,
          imgBgGao, ivBack, surfaceView, tvCancel, tvStar);
    }
    // Resolves the last id assigned; e.g. a missing tvCancel is reported by name even though
    // clContent and the images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
