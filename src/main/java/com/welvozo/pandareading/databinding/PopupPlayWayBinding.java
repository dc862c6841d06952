/*
 * Binds the popup_play_way layout and exposes three image views found by id under a
 * ConstraintLayout root. inflate creates the view tree and optionally adds it to a parent. bind
 * performs the lookups in field order and returns an immutable holder only when all three views
 * exist.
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

/**
 * A view binding class for the layout {@code R.layout.popup_play_way}.
 */
public final class PopupPlayWayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final ImageView ivSequence;

  @NonNull
  public final ImageView ivSingleCycle;

  private PopupPlayWayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRandom,
      @NonNull ImageView ivSequence, @NonNull ImageView ivSingleCycle) {
    this.rootView = rootView;
    this.ivRandom = ivRandom;
    this.ivSequence = ivSequence;
    this.ivSingleCycle = ivSingleCycle;
  }

  /**
   * Returns the root held since construction; the binding keeps no other state.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPlayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the caller is responsible for adding the returned root. When it
   * is true, the parent must be non-null.
   */
  @NonNull
  public static PopupPlayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_play_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a popup_play_way tree inflated elsewhere, as long as its root is a
   * ConstraintLayout and all three ids are present.
   */
  @NonNull
  public static PopupPlayWayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivRandom;
      ImageView ivRandom = rootView.findViewById(id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.ivSequence;
      ImageView ivSequence = rootView.findViewById(id);
      if (ivSequence == null) {
        break missingId;
      }

      // Example: if ivSequence exists but ivSingleCycle does not, id keeps R.id.ivSingleCycle and
      // the message names that view.
      id = R.id.ivSingleCycle;
      ImageView ivSingleCycle = rootView.findViewById(id);
      if (ivSingleCycle == null) {
        break missingId;
      }

      return new PopupPlayWayBinding((ConstraintLayout) rootView, ivRandom, ivSequence,
          ivSingleCycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
