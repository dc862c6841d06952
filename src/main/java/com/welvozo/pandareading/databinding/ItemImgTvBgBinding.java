/*
 * Binds the item_img_tv_bg layout and exposes its rounded image and its name TextView under a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order and stops at the first one it cannot find.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ItemImgTvBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final TextView tvName;

  private ItemImgTvBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgPicture, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgTvBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgTvBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here, so inflation never attaches. The root is added to
    // parent below only when requested, and its layout params still come from parent.
    View root = inflater.inflate(R.layout.item_img_tv_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgTvBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemImgTvBgBinding((ConstraintLayout) rootView, imgPicture, tvName);
    }
    // id still holds the lookup that failed. For example, if the image is found but tvName is
    // missing, the message names the tvName resource in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
