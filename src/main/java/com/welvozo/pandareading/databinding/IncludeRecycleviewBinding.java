/*
 * Holds typed references to the views of the include_recycleview layout: a RecyclerView, a
 * SmartRefreshLayout, a TextView and a nested top bar wrapped in IncludeTopBinding. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * has all four children found and non-null. The top bar is bound in two steps: bind finds its root
 * by id, then hands that root to IncludeTopBinding.bind, which checks the bar's own children.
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

public final class IncludeRecycleviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView mRecyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvEmpty;

  public final IncludeTopBinding viewTop;

  private IncludeRecycleviewBinding(ConstraintLayout rootView, RecyclerView mRecyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvEmpty, IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params match that container, but the inflater
    // never attaches; addView below does it instead. When attachToParent is true the parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.include_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecycleviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Lookups run in a fixed order, and each failed one breaks out of this labeled block with id
    // still holding the view that was missing. For example, if smartRefreshLayout is absent, id
    // stays R.id.smartRefreshLayout, and the message below names that resource.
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

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // The nested bind does its own checks, so if the top bar lacks ivBack or tvTopTitle, that
      // inner exception propagates from here, naming the inner id rather than viewTop.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      // The root cast runs only after every child is found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new IncludeRecycleviewBinding((ConstraintLayout) rootView, mRecyclerView,
          smartRefreshLayout, tvEmpty, binding_viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
