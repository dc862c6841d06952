/*
 * Gives typed access to the activity_wear_ear layout: a list, a refresh layout, an empty-state
 * text and an included top bar. inflate builds the tree and delegates to bind, which checks the
 * four ids in order and throws on the first missing one. The included bar is found as a plain View
 * and wrapped by IncludeTop2Binding.bind before the next lookup runs.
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

public final class ActivityWearEarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Holds a binding object for the included layout rather than a view, so the views inside it are
   * reached through that object.
   */
  @NonNull
  public final IncludeTop2Binding tabbar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityWearEarBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull IncludeTop2Binding tabbar,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabbar = tabbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearEarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearEarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but the inflater does not attach; attaching, when asked for,
    // is the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wear_ear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearEarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabbar;
      // Fetched as a plain View because this id marks the included layout's root;
      // IncludeTop2Binding.bind then wraps it.
      View tabbar = rootView.findViewById(id);
      if (tabbar == null) {
        break missingId;
      }
      IncludeTop2Binding binding_tabbar = IncludeTop2Binding.bind(tabbar);

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found, so a wrong
      // root type surfaces as a ClassCastException only when all ids resolve.
      return new ActivityWearEarBinding((ConstraintLayout) rootView, list, smartRefreshLayout,
          binding_tabbar, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
