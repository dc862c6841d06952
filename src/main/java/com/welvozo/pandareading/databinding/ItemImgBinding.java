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

/**
 * Use the {@link #inflate} method to inflate and bind the
 * views in here.
 */
public final class ItemImgBinding implements ViewBinding {
  /**
   * Fields are final and assigned only in the private constructor, so every instance comes from
   * inflate or bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  private ItemImgBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView imgPicture) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params, so its layout_ attributes have no
    // effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater} as a child of the
   * given {@link ViewGroup}.
   */
  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the inflated root is returned for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_img, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the given {@code view} to a new instance of {@link ItemImgBinding}.
   *
   * @throws NullPointerException if any required view is not present.
   * @throws Resources.NotFoundException if the view or its resources could not be found.
   */
  @NonNull
  public static ItemImgBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Only imgPicture is checked, so on a break id is always R.id.imgPicture.
    missingId: {
      id = R.id.imgPicture;
      // A view with this id that is not a RoundedImageView throws ClassCastException here rather
      // than breaking out.
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      // This throws ClassCastException if the root of the bound view is not a RelativeLayout.
      return new ItemImgBinding((RelativeLayout) rootView, imgPicture);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
