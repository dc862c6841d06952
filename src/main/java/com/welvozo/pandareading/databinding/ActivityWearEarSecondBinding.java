/*
 * Typed holder for activity_wear_ear_second, exposing a RecyclerView and two included layouts,
 * each wrapped in its own binding class. inflate hands the new tree to bind, which resolves
 * content, rv_second_item and toolbar in that order and throws a NullPointerException naming the
 * first id it cannot find; otherwise it returns a binding with every field set.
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

public final class ActivityWearEarSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included layout whose id is content, not the view itself; its inner views are
   * reached through it.
   */
  @NonNull
  public final IncludeRecycleviewNotitleBinding content;

  @NonNull
  public final RecyclerView rvSecondItem;

  @NonNull
  public final IncludeTop2Binding toolbar;

  private ActivityWearEarSecondBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityWearEarSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearEarSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is left to the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wear_ear_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearEarSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The found include root is wrapped right away, before the next lookup; note that the id
      // constant keeps the underscore form rv_second_item while the field is rvSecondItem.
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

      return new ActivityWearEarSecondBinding((ConstraintLayout) rootView, binding_content,
          rvSecondItem, binding_toolbar);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
