/*
 * Binds the item_img_tv_linear_anim layout, which holds two RoundedImageViews (imgPicture and
 * ivCoverAlpha), a play ImageView, and name, permission and type text views under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind resolves the six children by
 * id in field order and returns a binding only when all are found. A missing child stops the
 * lookup and raises NullPointerException with that child's resource name.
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

public final class ItemImgTvLinearAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  /**
   * This is a second RoundedImageView, separate from imgPicture, and bind looks it up by its own
   * id.
   */
  @NonNull
  public final RoundedImageView ivCoverAlpha;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvType;

  private ItemImgTvLinearAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgPicture, @NonNull RoundedImageView ivCoverAlpha,
      @NonNull ImageView ivPlay, @NonNull TextView tvName, @NonNull TextView tvPermission,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.ivCoverAlpha = ivCoverAlpha;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgTvLinearAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgTvLinearAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater; the flag below
    // decides whether it is added.
    View root = inflater.inflate(R.layout.item_img_tv_linear_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgTvLinearAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      // If the view with this id is not a RoundedImageView, the cast on assignment throws
      // ClassCastException instead of the missing-id error.
      id = R.id.ivCoverAlpha;
      RoundedImageView ivCoverAlpha = rootView.findViewById(id);
      if (ivCoverAlpha == null) {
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

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six lookups have succeeded.
      return new ItemImgTvLinearAnimBinding((ConstraintLayout) rootView, imgPicture, ivCoverAlpha,
          ivPlay, tvName, tvPermission, tvType);
    }
    // For example, a layout without tvType passes five lookups and then fails with id equal to
    // R.id.tvType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
