/*
 * Holds a typed reference to the item_bottom_line layout's view1 under a RelativeLayout root.
 * Binding always goes through bind, which requires view1 to exist before the private constructor
 * runs.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ItemBottomLineBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View view1;

  private ItemBottomLineBinding(RelativeLayout rootView, View view1) {
    this.rootView = rootView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. addView below attaches it
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomLineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // view1 is typed as plain View, so any view with this id is accepted. The only failure here is
    // a missing id.
    missingId: {
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and this cast checks it only after view1 is found.
      return new ItemBottomLineBinding((RelativeLayout) rootView, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
