/*
 * Binds a layout with a list, a refresh container, an included top bar and an empty-state text to
 * typed fields. inflate builds the tree and defers to bind, which looks up each view by id in a
 * fixed order, wraps the included bar in its own binding, and throws on the first absent id.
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

public final class ActivityAnimationFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * A nested binding over the included bar's root rather than the view itself, so the bar's
   * children are reached through this field.
   */
  @NonNull
  public final IncludeTop2Binding tabbar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityAnimationFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull IncludeTop2Binding tabbar, @NonNull TextView tvEmpty) {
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
  public static ActivityAnimationFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only supplies layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_animation_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationFirstBinding bind(@NonNull View rootView) {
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
      // Found as a plain View because the include's root is handed on to IncludeTop2Binding.bind
      // rather than stored directly.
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

      // The cast succeeds only for a ConstraintLayout root; by this point every required view has
      // been found.
      return new ActivityAnimationFirstBinding((ConstraintLayout) rootView, list,
          smartRefreshLayout, binding_tabbar, tvEmpty);
    }
    // Reached only by a break, with id left at the failed lookup, such as R.id.tabbar when the bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
