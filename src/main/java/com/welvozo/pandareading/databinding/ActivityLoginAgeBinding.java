/*
 * Binds activity_login_age's views, a LinearLayout, a NestedScrollView and three TextViews under a
 * ConstraintLayout root. inflate creates the views unattached, optionally adds them to a parent
 * and calls bind. bind finds each child by id in order and either builds the immutable binding or
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ActivityLoginAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agesLL;

  @NonNull
  public final NestedScrollView content;

  /**
   * Typed TextView, so the layout element with id imgNext must be a TextView or a subclass of it,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView imgNext;

  @NonNull
  public final TextView rlNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, after confirming each view is non-null.
   */
  private ActivityLoginAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agesLL, @NonNull NestedScrollView content, @NonNull TextView imgNext,
      @NonNull TextView rlNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.agesLL = agesLL;
    this.content = content;
    this.imgNext = imgNext;
    this.rlNext = rlNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false so inflate returns the layout root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_login_age, parent, false);
    // parent must be non-null when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // As each lookup sets id first, a break leaves it naming the missing view; e.g. if content is
    // absent, id is R.id.content, and imgNext, rlNext and tvTitle are never looked up.
    missingId: {
      id = R.id.agesLL;
      LinearLayout agesLL = rootView.findViewById(id);
      if (agesLL == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgNext;
      TextView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.rlNext;
      TextView rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes last, after all five lookups succeed.
      return new ActivityLoginAgeBinding((ConstraintLayout) rootView, agesLL, content, imgNext,
          rlNext, tvTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
