/*
 * Wraps the item_img_tv_linear1 layout, holding a rounded image, a play icon, and text views for
 * name, permission and time under a ConstraintLayout root. Either inflate overload creates the
 * view tree and passes it to bind, and bind may also be given a view inflated elsewhere. Lookups
 * run in field order, and the first missing child stops the whole bind with an exception.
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

public final class ItemImgTvLinear1Binding implements ViewBinding {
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
  public final TextView tvTime;

  /**
   * The constructor is private, so instances come only from bind after every view has been found.
   */
  private ItemImgTvLinear1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgPicture, @NonNull ImageView ivPlay, @NonNull TextView tvName,
      @NonNull TextView tvPermission, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.ivPlay = ivPlay;
    this.tvName = tvName;
    this.tvPermission = tvPermission;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgTvLinear1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgTvLinear1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_tv_linear1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgTvLinear1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so the id may sit at any depth in
      // the layout.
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

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemImgTvLinear1Binding((ConstraintLayout) rootView, imgPicture, ivPlay, tvName,
          tvPermission, tvTime);
    }
    // The message carries the full resource name of the missing view, for example tvTime when the
    // other four views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
