/*
 * Binds a layout holding two included sections and a RecyclerView to typed fields, with the root
 * cast to ConstraintLayout. bind checks content, rv_second_item and toolbar in that order,
 * wrapping each include in its own binding, and throws naming the first id it cannot find.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ActivityAnimationSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding over the included content section; its inner views are reached through it.
   */
  @NonNull
  public final IncludeRecycleviewNotitleBinding content;

  @NonNull
  public final RecyclerView rvSecondItem;

  @NonNull
  public final IncludeTop2Binding toolbar;

  private ActivityAnimationSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeRecycleviewNotitleBinding content, @NonNull RecyclerView rvSecondItem,
      @NonNull IncludeTop2Binding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.rvSecondItem = rvSecondItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only resolves layout params; attaching is done by addView below,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_animation_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // Wrapped right after its lookup, so this nested bind runs before rv_second_item or toolbar
      // is checked.
      IncludeRecycleviewNotitleBinding binding_content = IncludeRecycleviewNotitleBinding.bind(content);

      id = R.id.rv_second_item;
      RecyclerView rvSecondItem = rootView.findViewById(id);
      if (rvSecondItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeTop2Binding binding_toolbar = IncludeTop2Binding.bind(toolbar);

      return new ActivityAnimationSecondBinding((ConstraintLayout) rootView, binding_content,
          rvSecondItem, binding_toolbar);
    }
    // id still holds the failed lookup; for example, with rv_second_item absent it is
    // R.id.rv_second_item and toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
