/*
 * Binds the item_img_tv_linear2 layout: a ConstraintLayout root with a rounded image, a play icon,
 * and name, permission and tip text views. inflate creates the tree and delegates to bind. bind
 * fetches each child by id in field order, then either builds the binding or throws, naming the
 * first child it could not find. All fields are final and set once in the private constructor.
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

public final class ItemImgTvLinear2Binding implements ViewBinding {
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

  private ItemImgTvLinear2Binding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ItemImgTvLinear2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgTvLinear2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root's layout params be resolved
    // against parent without adding the root to it. The addView below adds it only on request.
    View root = inflater.inflate(R.layout.item_img_tv_linear2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgTvLinear2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPicture;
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

      // tvTip is checked last, so its absence is reported only if all four earlier views exist.
      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The unchecked cast requires the root of the bound view to be a ConstraintLayout.
      return new ItemImgTvLinear2Binding((ConstraintLayout) rootView, imgPicture, ivPlay, tvName,
          tvPermission, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
