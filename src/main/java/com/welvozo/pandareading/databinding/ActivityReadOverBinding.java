/*
 * Binds the activity_read_over layout, whose twelve required children include two ConstraintLayout
 * Group helpers alongside image and text views. inflate builds the tree and delegates to bind.
 * bind finds each child by id in a fixed order, stops at the first id that is not found, and
 * otherwise passes all twelve to the private constructor. Like the follow-over binding, it keeps
 * no extra root field and casts the root to ConstraintLayout only when creating the instance. A
 * root of any other type therefore surfaces as a ClassCastException only after every lookup has
 * passed.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ActivityReadOverBinding implements ViewBinding {
  /**
   * The root returned by getRoot. Its type is enforced by the cast in bind's final step, not at
   * the start.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper found by id like any other view. It is checked first, so if
   * it is absent bind reports it before any other view.
   */
  @NonNull
  public final Group groupAgain;

  @NonNull
  public final Group groupToWord;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  /**
   * Uses the app's RoundedImageView type. A view of a different class under R.id.ivBook causes a
   * ClassCastException during bind.
   */
  @NonNull
  public final RoundedImageView ivBook;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayTop;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToWord;

  @NonNull
  public final TextView tvToWordTop;

  /**
   * Private, with parameters in field order. bind reaches this call only once all twelve lookups
   * have produced a view.
   */
  private ActivityReadOverBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupAgain,
      @NonNull Group groupToWord, @NonNull ImageView imgBgGao, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivBook, @NonNull ImageView ivShare, @NonNull TextView tvPlay,
      @NonNull TextView tvPlayTop, @NonNull TextView tvTip1, @NonNull TextView tvTitle,
      @NonNull TextView tvToWord, @NonNull TextView tvToWordTop) {
    this.rootView = rootView;
    this.groupAgain = groupAgain;
    this.groupToWord = groupToWord;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivBook = ivBook;
    this.ivShare = ivShare;
    this.tvPlay = tvPlay;
    this.tvPlayTop = tvPlayTop;
    this.tvTip1 = tvTip1;
    this.tvTitle = tvTitle;
    this.tvToWord = tvToWord;
    this.tvToWordTop = tvToWordTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for building the tree without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. The inflater does not attach,
    // so whether to attach stays with the check below.
    View root = inflater.inflate(R.layout.activity_read_over, parent, false);
    // With this flag true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadOverBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step records its id before searching. A break therefore leaves id set to the child that
    // was not found. For example, if groupToWord and tvTitle are both missing, groupToWord comes
    // earlier and is the one reported.
    missingId: {
      id = R.id.groupAgain;
      Group groupAgain = rootView.findViewById(id);
      if (groupAgain == null) {
        break missingId;
      }

      id = R.id.groupToWord;
      Group groupToWord = rootView.findViewById(id);
      if (groupToWord == null) {
        break missingId;
      }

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

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvPlayTop;
      TextView tvPlayTop = rootView.findViewById(id);
      if (tvPlayTop == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToWord;
      TextView tvToWord = rootView.findViewById(id);
      if (tvToWord == null) {
        break missingId;
      }

      id = R.id.tvToWordTop;
      TextView tvToWordTop = rootView.findViewById(id);
      if (tvToWordTop == null) {
        break missingId;
      }

      // The cast is the last check. If every child is present but the root is not a
      // ConstraintLayout, this line throws a ClassCastException instead of the missing-view error.
      return new ActivityReadOverBinding((ConstraintLayout) rootView, groupAgain, groupToWord,
          imgBgGao, ivBack, ivBook, ivShare, tvPlay, tvPlayTop, tvTip1, tvTitle, tvToWord,
          tvToWordTop);
    }
    // Resolves the numeric id to its package:type/entry name so the exception message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
