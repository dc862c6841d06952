/*
 * Binds the item_img_tv_grid layout: a ConstraintLayout root holding a rounded image, a rating
 * bar, a level text, a name text and an AutoLinkStyleTextView tip. bind collects the five children
 * by id and builds the binding; inflate only creates the tree first. The root is stored twice, as
 * the private root and as the public clParent field, so both refer to the same view.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ItemImgTvGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView tvLevelNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AutoLinkStyleTextView tvTip;

  private ItemImgTvGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull RoundedImageView imgPicture,
      @NonNull RatingBar ratingbar, @NonNull TextView tvLevelNum, @NonNull TextView tvName,
      @NonNull AutoLinkStyleTextView tvTip) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgPicture = imgPicture;
    this.ratingbar = ratingbar;
    this.tvLevelNum = tvLevelNum;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgTvGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgTvGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_tv_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgTvGridBinding bind(@NonNull View rootView) {
    int id;
    // The cast of the root to clParent at the top of this block runs before any lookup. A root of
    // another type therefore fails with ClassCastException before any missing-id check runs.
    missingId: {
      // The root view itself is the clParent layout
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = rootView.findViewById(id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.tvLevelNum;
      TextView tvLevelNum = rootView.findViewById(id);
      if (tvLevelNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      // findViewById's result is cast to AutoLinkStyleTextView on assignment. A plain TextView
      // under this id would throw ClassCastException rather than reach the null check.
      AutoLinkStyleTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root and clParent arguments are the same object, so getRoot() returns the same view as
      // clParent.
      return new ItemImgTvGridBinding((ConstraintLayout) rootView, clParent, imgPicture, ratingbar,
          tvLevelNum, tvName, tvTip);
    }
    // This line is reached only through a break. For example, if ratingbar is absent after
    // imgPicture was found, id is R.id.ratingbar and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
