/*
 * Binds the activity_three layout's RecyclerView, NestedScrollView and two Toolbars to final
 * fields. The inflate methods inflate detached and defer to bind, which resolves the four ids in
 * order and builds the instance only when every one is present.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ActivityThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final NestedScrollView myScrollView;

  @NonNull
  public final Toolbar toolBarHome;

  /**
   * Separate from toolBarHome: each Toolbar is looked up under its own id, so both must exist in
   * the layout.
   */
  @NonNull
  public final Toolbar toolBarHome1;

  private ActivityThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull NestedScrollView myScrollView,
      @NonNull Toolbar toolBarHome, @NonNull Toolbar toolBarHome1) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.myScrollView = myScrollView;
    this.toolBarHome = toolBarHome;
    this.toolBarHome1 = toolBarHome1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root receive the parent's layout
    // parameters, while attachment is left to the flag below.
    View root = inflater.inflate(R.layout.activity_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.myScrollView;
      // An androidx NestedScrollView is expected here; a view of another scroll class under this
      // id fails the cast.
      NestedScrollView myScrollView = (NestedScrollView) rootView.findViewById(id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.toolBarHome;
      Toolbar toolBarHome = (Toolbar) rootView.findViewById(id);
      if (toolBarHome == null) {
        break missingId;
      }

      id = R.id.toolBarHome1;
      Toolbar toolBarHome1 = (Toolbar) rootView.findViewById(id);
      if (toolBarHome1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four children are found.
      return new ActivityThreeBinding((ConstraintLayout) rootView, mRecyclerView, myScrollView,
          toolBarHome, toolBarHome1);
    }
    // For example, with toolBarHome present but toolBarHome1 absent, id holds R.id.toolBarHome1
    // and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
