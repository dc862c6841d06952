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
public final class ItemImgCard3Binding implements ViewBinding {
  /**
   * The private constructor is the only place the fields are assigned, so instances come only from
   * inflate or bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  private ItemImgCard3Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgPicture) {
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
  public static ItemImgCard3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built for the root, and its layout_ attributes do
    // nothing until it is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater} as a child of the
   * given {@link ViewGroup}.
   */
  @NonNull
  public static ItemImgCard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the root rather than the parent. Attaching is
    // done manually below.
    View root = inflater.inflate(R.layout.item_img_card3, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the given {@code view} to a new instance of {@link ItemImgCard3Binding}.
   *
   * @throws NullPointerException if any required view is not present.
   * @throws Resources.NotFoundException if the view or its resources could not be found.
   */
  @NonNull
  public static ItemImgCard3Binding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // A single lookup means that id is always R.id.imgPicture when the break is taken.
    missingId: {
      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemImgCard3Binding((RelativeLayout) rootView, imgPicture);
    }
    // getResourceName can throw Resources.NotFoundException if id has no entry in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
