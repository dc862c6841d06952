/*
 * Wraps the activity_vip_parten layout in a typed holder so callers reach its root and six child
 * views through final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind looks each child up by id, stops at the first one it cannot find
 * and throws; otherwise it passes all of them to the private constructor, so a returned binding
 * never has a null field. The root must be a ConstraintLayout, and clParent refers to that same
 * root object.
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
import com.welvozo.pandareading.view.ResizableImageView;

public final class ActivityVipPartenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child, because bind fills it by casting the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ResizableImageView imgBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopTitle;

  private ActivityVipPartenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ResizableImageView imgBg,
      @NonNull ImageView ivBack, @NonNull ImageView ivCode, @NonNull ImageView share,
      @NonNull TextView tvTip, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgBg = imgBg;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.share = share;
    this.tvTip = tvTip;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPartenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPartenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, but attaching is left to the
    // explicit addView below; passing true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_vip_parten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPartenBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails here with a
    // ClassCastException rather than with the missing-view message.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    int id;
    // Each step stores its id in id before searching, so a break leaves the id of the first absent
    // view; for example, if only share is missing, the message names share's resource.
    missingId: {
      id = R.id.imgBg;
      ResizableImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new ActivityVipPartenBinding((ConstraintLayout) rootView, clParent, imgBg, ivBack,
          ivCode, share, tvTip, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
