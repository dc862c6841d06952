/*
 * Holds typed references to the include_recycleview_notitle layout's RecyclerView,
 * SmartRefreshLayout and TextView, with no nested top bar. Both inflate overloads end in bind,
 * which is the only caller of the private constructor, so each instance has all three children
 * found and non-null.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;

public final class IncludeRecycleviewNotitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView mRecyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvEmpty;

  private IncludeRecycleviewNotitleBinding(ConstraintLayout rootView, RecyclerView mRecyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvEmpty) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecycleviewNotitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecycleviewNotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_recycleview_notitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecycleviewNotitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The block is left early at the first null lookup with id still naming that child.
    // findViewById also checks rootView itself before its descendants, and a view found under an
    // id but of another class fails at the assignment with ClassCastException.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The ConstraintLayout cast of the root
      // is checked here, after the children.
      return new IncludeRecycleviewNotitleBinding((ConstraintLayout) rootView, mRecyclerView,
          smartRefreshLayout, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
