/*
 * Binds the view_card_recycleview layout, whose root is itself exposed as clParent alongside an
 * image view, a RecyclerView and two text views. inflate builds the tree and optionally attaches
 * it. bind casts the root first, then checks four child ids in order and either builds an
 * immutable holder or throws at the first missing id.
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

import com.welvozo.pandareading.R;

/**
 * A view binding class for the layout {@code R.layout.view_card_recycleview}.
 */
public final class ViewCardRecycleviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView, so a property set through one is seen through the
   * other.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivMore3;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewCardRecycleviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivMore3,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivMore3 = ivMore3;
    this.mRecyclerView = mRecyclerView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the returned view is the card root. A given parent supplies layout
    // params, and attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.view_card_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast comes before the labelled block, so a root that is not a ConstraintLayout fails with
   * a ClassCastException before any child lookup.
   */
  @NonNull
  public static ViewCardRecycleviewBinding bind(@NonNull View rootView) {
    // The root view is itself the clParent view.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Only four ids are looked up, because clParent needs no search.
      id = R.id.ivMore3;
      ImageView ivMore3 = rootView.findViewById(id);
      if (ivMore3 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed next to clParent, so both fields refer to the same view.
      return new ViewCardRecycleviewBinding((ConstraintLayout) rootView, clParent, ivMore3,
          mRecyclerView, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if mRecyclerView were absent, ivMore3 would already have been found, id would
    // remain R.id.mRecyclerView, and this message would name it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
