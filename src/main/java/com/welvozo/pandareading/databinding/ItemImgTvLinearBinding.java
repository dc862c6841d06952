/*
 * Binds the item_img_tv_linear layout: a ConstraintLayout root with a rounded image, a
 * level-number text, a name text and an AutoLinkStyleTextView tip. inflate creates the tree, adds
 * it to a parent if asked, and passes it to bind; bind can also wrap a view inflated elsewhere.
 * The four children are fetched by id in field order, and the first missing one ends the bind with
 * an exception that names it.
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
import com.welvozo.pandareading.view.AutoLinkStyleTextView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ItemImgTvLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final TextView tvLevelNum;

  @NonNull
  public final TextView tvName;

  /**
   * Because this field is typed as AutoLinkStyleTextView, bind requires the view under this id to
   * be that class or a subclass.
   */
  @NonNull
  public final AutoLinkStyleTextView tvTip;

  private ItemImgTvLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgPicture, @NonNull TextView tvLevelNum, @NonNull TextView tvName,
      @NonNull AutoLinkStyleTextView tvTip) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.tvLevelNum = tvLevelNum;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgTvLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgTvLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_tv_linear, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, with its layout params already built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgTvLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.tvLevelNum;
      TextView tvLevelNum = rootView.findViewById(id);
      if (tvLevelNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AutoLinkStyleTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemImgTvLinearBinding((ConstraintLayout) rootView, imgPicture, tvLevelNum, tvName,
          tvTip);
    }
    // id is the last id tried, which is the missing one. For example, if tvLevelNum is absent, id
    // is R.id.tvLevelNum and tvName and tvTip are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
