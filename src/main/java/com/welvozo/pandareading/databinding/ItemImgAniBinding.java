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

/**
 * Use the {@link #inflate} method to inflate and bind the
 * views in here.
 */
public final class ItemImgAniBinding implements ViewBinding {
  /**
   * The fields are final and are set only by the private constructor. Instances are obtained
   * through inflate or bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvTip;

  private ItemImgAniBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgPicture, @NonNull ImageView ivPlay, @NonNull TextView tvName,
      @NonNull TextView tvPermission, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ItemImgAniBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params, and its layout_ attributes stay unused until
    // it joins a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater} as a child of the
   * given {@link ViewGroup}.
   */
  @NonNull
  public static ItemImgAniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the root itself. Attaching is done below, and
    // bind works on that root.
    View root = inflater.inflate(R.layout.item_img_ani, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the given {@code view} to a new instance of {@link ItemImgAniBinding}.
   *
   * @throws NullPointerException if any required view is not present.
   * @throws Resources.NotFoundException if the view or its resources could not be found.
   */
  @NonNull
  public static ItemImgAniBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Each lookup first stores its id. A break reports the first absent view in the order
    // imgPicture, ivPlay, tvName, tvPermission, tvTip.
    missingId: {
      id = R.id.imgPicture;
      // If the view with this id is not a RoundedImageView, the assignment throws
      // ClassCastException instead of breaking out.
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemImgAniBinding((ConstraintLayout) rootView, imgPicture, ivPlay, tvName,
          tvPermission, tvTip);
    }
    // Resolving the name can throw Resources.NotFoundException if id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
