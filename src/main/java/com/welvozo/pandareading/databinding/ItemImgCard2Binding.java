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
public final class ItemImgCard2Binding implements ViewBinding {
  /**
   * All fields are final and set once by the private constructor. Callers get instances only from
   * inflate or bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final RelativeLayout rlParent;

  private ItemImgCard2Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgPicture, @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.rlParent = rlParent;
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
  public static ItemImgCard2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no layout params, and its layout_ attributes are ignored
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater} as a child of the
   * given {@link ViewGroup}.
   */
  @NonNull
  public static ItemImgCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. The parent only supplies layout
    // params, and bind runs on the root.
    View root = inflater.inflate(R.layout.item_img_card2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the given {@code view} to a new instance of {@link ItemImgCard2Binding}.
   *
   * @throws NullPointerException if any required view is not present.
   * @throws Resources.NotFoundException if the view or its resources could not be found.
   */
  @NonNull
  public static ItemImgCard2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Only one lookup is made, so after a break id is always R.id.imgPicture.
    missingId: {
      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      // rlParent is not looked up by id. It is the root itself, so rlParent and getRoot() always
      // return the same object.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      return new ItemImgCard2Binding((RelativeLayout) rootView, imgPicture, rlParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This reports only absence. A wrongly typed view fails earlier with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
