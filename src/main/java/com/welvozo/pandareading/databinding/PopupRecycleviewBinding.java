/*
 * Binds the popup_recycleview layout, which holds a search field, a close image, a RecyclerView, a
 * SmartRefreshLayout and two text views. inflate builds the tree and optionally attaches it. bind
 * resolves six ids in a fixed order and either returns an immutable holder or throws at the first
 * absent id.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;

/**
 * A view binding class for the layout {@code R.layout.popup_recycleview}.
 */
public final class PopupRecycleviewBinding implements ViewBinding {
  /**
   * findViewById found every field below inside this view, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView mRecyclerViewPlaying;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private PopupRecycleviewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClose, @NonNull RecyclerView mRecyclerViewPlaying,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.mRecyclerViewPlaying = mRecyclerViewPlaying;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent throws on addView. With a parent and false, the parent
   * only supplies layout params.
   */
  @NonNull
  public static PopupRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout and must contain all six ids, each on a view of the
   * matching class.
   */
  @NonNull
  public static PopupRecycleviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewPlaying;
      RecyclerView mRecyclerViewPlaying = rootView.findViewById(id);
      if (mRecyclerViewPlaying == null) {
        break missingId;
      }

      // The typed lookup casts to SmartRefreshLayout, so this id on a view of another class throws
      // a ClassCastException instead of breaking out.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Example: if the layout had no tvEmpty, id would be left at R.id.tvEmpty, tvTitle would not
      // be looked up, and the exception would name tvEmpty.
      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupRecycleviewBinding((ConstraintLayout) rootView, etSearch, ivClose,
          mRecyclerViewPlaying, smartRefreshLayout, tvEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing id ends here, so a successful return always carries six non-null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
