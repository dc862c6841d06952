/*
 * Binds the activity_shoppingcart layout, whose root is a RelativeLayout, to a LinearLayout child,
 * the root itself and a nested binding for an included top view. Only two ids are looked up,
 * because the root needs no lookup. The included view is wrapped by IncludeTopBinding.bind, so
 * callers reach its children through the top field.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ActivityShoppingcartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * Holds a binding object for the included layout, not the included view itself.
   */
  @NonNull
  public final IncludeTopBinding top;

  private ActivityShoppingcartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llParent, @NonNull RelativeLayout rlParent,
      @NonNull IncludeTopBinding top) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.rlParent = rlParent;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingcartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingcartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shoppingcart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingcartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llParent;
      LinearLayout llParent = (LinearLayout) rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      // The root doubles as rlParent without a findViewById call, so it cannot be reported missing
      // and id is not updated for it.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The included view is bound to its own binding before this one is built, so any failure
      // inside that bind propagates from here.
      IncludeTopBinding binding_top = IncludeTopBinding.bind(top);

      return new ActivityShoppingcartBinding((RelativeLayout) rootView, llParent, rlParent,
          binding_top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
