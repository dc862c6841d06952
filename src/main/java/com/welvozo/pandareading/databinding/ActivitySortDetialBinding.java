/*
 * Binds the activity_sort_detial layout's children (a nested ConstraintLayout, an ImageView, a
 * RecyclerView, a SmartRefreshLayout and four TextViews), along with an included top section, to
 * final fields. bind walks nine ids in order and wraps the included view in IncludeTopBinding. It
 * calls the private constructor only if all are found; a failed lookup ends in a
 * NullPointerException carrying that id's resource name.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;

public final class ActivitySortDetialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCxt;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvCxt;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvNum;

  /**
   * Typed as IncludeTopBinding, so viewTop exposes the included layout's own fields rather than a
   * single View.
   */
  @NonNull
  public final IncludeTopBinding viewTop;

  /**
   * Parameter order matches the lookup order in bind, with the root first.
   */
  private ActivitySortDetialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCxt, @NonNull ImageView imgBg,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvBrief, @NonNull TextView tvCxt, @NonNull TextView tvDifficulty,
      @NonNull TextView tvNum, @NonNull IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.clCxt = clCxt;
    this.imgBg = imgBg;
    this.mRecyclerView = mRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBrief = tvBrief;
    this.tvCxt = tvCxt;
    this.tvDifficulty = tvDifficulty;
    this.tvNum = tvNum;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_sort_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortDetialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clCxt;
      // A view of another class under clCxt fails the cast with ClassCastException, which bind
      // does not turn into the missing-view message.
      ConstraintLayout clCxt = (ConstraintLayout) rootView.findViewById(id);
      if (clCxt == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = (ImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBrief;
      TextView tvBrief = (TextView) rootView.findViewById(id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvCxt;
      TextView tvCxt = (TextView) rootView.findViewById(id);
      if (tvCxt == null) {
        break missingId;
      }

      id = R.id.tvDifficulty;
      TextView tvDifficulty = (TextView) rootView.findViewById(id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // The include is found by the id it carries in this layout, viewTop; it is handed to
      // IncludeTopBinding.bind only if present.
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      // Built only after all nine ids resolve. For example, if tvNum were missing, control would
      // leave the block with id set to R.id.tvNum and this line would not run.
      return new ActivitySortDetialBinding((ConstraintLayout) rootView, clCxt, imgBg, mRecyclerView,
          smartRefreshLayout, tvBrief, tvCxt, tvDifficulty, tvNum, binding_viewTop);
    }
    // The message is formed from the resource name, so it reports a layout id name such as tvNum
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
