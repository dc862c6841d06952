/*
 * Wraps the item_img_card layout: it either inflates the layout or takes an existing view, finds
 * its one RoundedImageView by id, and keeps that view and the RelativeLayout root in final fields.
 * Both inflate overloads end in bind, which returns a complete binding or throws, so a caller
 * never gets a binding with a null view.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ItemImgCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  private ItemImgCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgPicture) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the
    // inflater does not attach it; attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_img_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // the image view was found.
      return new ItemImgCardBinding((RelativeLayout) rootView, imgPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
