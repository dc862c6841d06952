/*
 * Holds typed references to the item_animation3 layout: three RoundedImageViews, three play
 * ImageViews and two TextViews, under a ConstraintLayout root that is also exposed as clParent.
 * bind runs eight lookups in order and builds the instance only if all succeed. Because the
 * private constructor is called only from bind, every public field is non-null.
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
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ItemAnimation3Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clParent;

  public final RoundedImageView imgPicture1;

  public final RoundedImageView imgPicture2;

  public final RoundedImageView imgPicture3;

  public final ImageView ivPlay1;

  public final ImageView ivPlay2;

  public final ImageView ivPlay3;

  public final TextView tvChange;

  public final TextView tvTitle;

  private ItemAnimation3Binding(ConstraintLayout rootView, ConstraintLayout clParent,
      RoundedImageView imgPicture1, RoundedImageView imgPicture2, RoundedImageView imgPicture3,
      ImageView ivPlay1, ImageView ivPlay2, ImageView ivPlay3, TextView tvChange,
      TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgPicture1 = imgPicture1;
    this.imgPicture2 = imgPicture2;
    this.imgPicture3 = imgPicture3;
    this.ivPlay1 = ivPlay1;
    this.ivPlay2 = ivPlay2;
    this.ivPlay3 = ivPlay3;
    this.tvChange = tvChange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimation3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimation3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from the parent, but only addView attaches it. A null
    // parent with attachToParent true reaches addView on null.
    View root = inflater.inflate(R.layout.item_animation3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimation3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The eight lookups go pictures 1–3, play icons 1–3, then tvChange and tvTitle. If imgPicture2
    // and tvTitle are both missing, the block exits at imgPicture2, and only that id appears in
    // the message.
    missingId: {
      // clParent is the root itself, cast before any lookup. A root of another type throws
      // ClassCastException before any child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.imgPicture1;
      // A view registered under this id but not a RoundedImageView fails at this assignment with
      // ClassCastException, since findViewById casts to the declared type.
      RoundedImageView imgPicture1 = rootView.findViewById(id);
      if (imgPicture1 == null) {
        break missingId;
      }

      id = R.id.imgPicture2;
      RoundedImageView imgPicture2 = rootView.findViewById(id);
      if (imgPicture2 == null) {
        break missingId;
      }

      id = R.id.imgPicture3;
      RoundedImageView imgPicture3 = rootView.findViewById(id);
      if (imgPicture3 == null) {
        break missingId;
      }

      id = R.id.ivPlay1;
      ImageView ivPlay1 = rootView.findViewById(id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.ivPlay2;
      ImageView ivPlay2 = rootView.findViewById(id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.ivPlay3;
      ImageView ivPlay3 = rootView.findViewById(id);
      if (ivPlay3 == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and clParent are the same object, so getRoot() and clParent are interchangeable.
      return new ItemAnimation3Binding((ConstraintLayout) rootView, clParent, imgPicture1,
          imgPicture2, imgPicture3, ivPlay1, ivPlay2, ivPlay3, tvChange, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
