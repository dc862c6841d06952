/*
 * Binds the activity_read_flip layout. inflate builds the tree and hands its root to bind. bind
 * takes the root itself as clParent, then resolves fourteen more views by ID, among them the
 * FlipView mFlip, the cover and zoom images, and the three ivOver images with llOver. The private
 * constructor stores everything, and a missing ID aborts with a NullPointerException naming it.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

import se.emilsjolander.flipview.FlipView;

public final class ActivityReadFlipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clParent is never looked up by ID. bind assigns the root view to it, so clParent and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView coverBig;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOver1;

  @NonNull
  public final ImageView ivOver2;

  @NonNull
  public final ImageView ivOver3;

  @NonNull
  public final ImageView ivZoomBig;

  @NonNull
  public final ImageView ivZoomClose;

  @NonNull
  public final LinearLayout llOver;

  @NonNull
  public final FlipView mFlip;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvStar;

  /**
   * bind passes the same reference as both rootView and clParent, so the two fields always point
   * to the same view.
   */
  private ActivityReadFlipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView coverBig,
      @NonNull ImageView imgBgGao, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull ImageView ivOver1, @NonNull ImageView ivOver2, @NonNull ImageView ivOver3,
      @NonNull ImageView ivZoomBig, @NonNull ImageView ivZoomClose, @NonNull LinearLayout llOver,
      @NonNull FlipView mFlip, @NonNull RelativeLayout rlCover, @NonNull TextView tvPage,
      @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.coverBig = coverBig;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivOver1 = ivOver1;
    this.ivOver2 = ivOver2;
    this.ivOver3 = ivOver3;
    this.ivZoomBig = ivZoomBig;
    this.ivZoomClose = ivZoomClose;
    this.llOver = llOver;
    this.mFlip = mFlip;
    this.rlCover = rlCover;
    this.tvPage = tvPage;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadFlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params without attaching. The addView below
    // then attaches the root only when asked, and it needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_read_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadFlipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException at once, before any missing-ID check.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Several IDs here use underscore names, such as cover_big, iv_zoom_big, iv_zoom_close and
      // rl_cover, while the fields are camelCase. If an ID is renamed in the layout, the matching
      // R.id constant here must change with it.
      id = R.id.cover_big;
      ImageView coverBig = rootView.findViewById(id);
      if (coverBig == null) {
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

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivOver1;
      ImageView ivOver1 = rootView.findViewById(id);
      if (ivOver1 == null) {
        break missingId;
      }

      id = R.id.ivOver2;
      ImageView ivOver2 = rootView.findViewById(id);
      if (ivOver2 == null) {
        break missingId;
      }

      id = R.id.ivOver3;
      ImageView ivOver3 = rootView.findViewById(id);
      if (ivOver3 == null) {
        break missingId;
      }

      id = R.id.iv_zoom_big;
      ImageView ivZoomBig = rootView.findViewById(id);
      if (ivZoomBig == null) {
        break missingId;
      }

      id = R.id.iv_zoom_close;
      ImageView ivZoomClose = rootView.findViewById(id);
      if (ivZoomClose == null) {
        break missingId;
      }

      id = R.id.llOver;
      LinearLayout llOver = rootView.findViewById(id);
      if (llOver == null) {
        break missingId;
      }

      id = R.id.mFlip;
      FlipView mFlip = rootView.findViewById(id);
      if (mFlip == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = rootView.findViewById(id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. This yields the same object as
      // clParent, so getRoot and clParent stay identical.
      return new ActivityReadFlipBinding((ConstraintLayout) rootView, clParent, coverBig, imgBgGao,
          ivBack, ivMore, ivOver1, ivOver2, ivOver3, ivZoomBig, ivZoomClose, llOver, mFlip,
          rlCover, tvPage, tvStar);
    }
    // Because id still holds the ID of the failed lookup, the message names the first missing view
    // in lookup order. getResourceName gives its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
