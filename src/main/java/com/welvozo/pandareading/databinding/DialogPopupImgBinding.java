/*
 * Binds the dialog_popup_img layout, a ConstraintLayout root holding a Banner and two ImageViews,
 * to final fields. inflate builds the hierarchy and passes it to bind. bind looks up each child by
 * id and either returns a complete instance or throws, naming the first child it could not find.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.youth.banner.Banner;

public final class DialogPopupImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgPicture;

  private DialogPopupImgBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView imgCancel, @NonNull ImageView imgPicture) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgCancel = imgCancel;
    this.imgPicture = imgPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater builds no LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_popup_img, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks banner, then imgCancel, then imgPicture. If only imgPicture is absent, the first two
   * lookups succeed and the exception names imgPicture.
   */
  @NonNull
  public static DialogPopupImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      ImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all three
      // children were found.
      return new DialogPopupImgBinding((ConstraintLayout) rootView, banner, imgCancel, imgPicture);
    }
    // Only reached after a break, with id holding the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
