/*
 * Exposes the views of the activity_read_follow_over layout, including a RatingBar and a custom
 * rounded image, as final public fields. The inflate overloads build the tree and pass it to bind.
 * bind then searches for eight ids in order and constructs the object only when every one is
 * found. Unlike the three reading-screen bindings, this one keeps no separate handle on the root;
 * it casts the root only when constructing the instance.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ActivityReadFollowOverBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is cast to ConstraintLayout only at the end of bind, after
   * all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the app's RoundedImageView. If the view found under R.id.ivBook is a plain ImageView,
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivBook;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after each of the eight lookups has returned a view.
   */
  private ActivityReadFollowOverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgGao, @NonNull ImageView ivBack, @NonNull RoundedImageView ivBook,
      @NonNull RatingBar ratingbar, @NonNull TextView tvAgain, @NonNull TextView tvExpand,
      @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivBook = ivBook;
    this.ratingbar = ratingbar;
    this.tvAgain = tvAgain;
    this.tvExpand = tvExpand;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadFollowOverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is free-standing until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadFollowOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent is used only for layout params, and the root is
    // added below when requested.
    View root = inflater.inflate(R.layout.activity_read_follow_over, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadFollowOverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Search order is imgBgGao, ivBack, ivBook, ratingbar, tvAgain, tvExpand, tvShare, tvTitle.
    // When several are missing, the earliest one in this order is the one reported.
    missingId: {
      id = R.id.imgBgGao;
      ImageView imgBgGao = rootView.findViewById(id);
      if (imgBgGao == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBook;
      RoundedImageView ivBook = rootView.findViewById(id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = rootView.findViewById(id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.tvAgain;
      TextView tvAgain = rootView.findViewById(id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only when all eight views exist. Otherwise the missing-view exception
      // is thrown first.
      return new ActivityReadFollowOverBinding((ConstraintLayout) rootView, imgBgGao, ivBack,
          ivBook, ratingbar, tvAgain, tvExpand, tvShare, tvTitle);
    }
    // Maps the stored id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
