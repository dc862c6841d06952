/*
 * Exposes the item_recycleview layout, whose ConstraintLayout root holds a nested RecyclerView,
 * three TextViews and a plain View, as typed fields. Inflation always ends in bind. bind checks
 * each child id in turn and either builds the binding or throws, naming the first missing id.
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

import com.welvozo.pandareading.R;

public final class ItemRecycleviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, cast in bind rather than found by id, so it is the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RecyclerView mRecyclerViewChild;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemRecycleviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull RecyclerView mRecyclerViewChild,
      @NonNull TextView tvMore, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.mRecyclerViewChild = mRecyclerViewChild;
    this.tvMore = tvMore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching keeps the returned view as the layout root. When
    // attachToParent is true, the next step adds it as parent's last child, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-view message.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.mRecyclerViewChild;
      RecyclerView mRecyclerViewChild = rootView.findViewById(R.id.mRecyclerViewChild);
      if (mRecyclerViewChild == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(R.id.tvMore);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // This is typed only as View, so any widget carrying this id satisfies the lookup.
      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemRecycleviewBinding((ConstraintLayout) rootView, clParent, mRecyclerViewChild,
          tvMore, tvSubtitle, tvTitle, viewLine);
    }
    // Only a break reaches this line. For example, if mRecyclerViewChild and tvMore were found but
    // tvSubtitle was not, id holds R.id.tvSubtitle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
