/*
 * Wraps the activity_wecome layout, which has no child views referenced by id, so the binding
 * holds only its ConstraintLayout root. inflate and bind follow the same path as the other
 * bindings, but bind looks nothing up.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ActivityWecomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWecomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWecomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWecomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wecome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWecomeBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only guard: a null root gives a
    // NullPointerException with the message rootView, and a root that is not a ConstraintLayout
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWecomeBinding((ConstraintLayout) rootView);
  }
}
