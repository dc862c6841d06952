/*
 * Binds the activity_search layout's children, among them an EditText, two RecyclerViews and a
 * SmartRefreshLayout, to final fields of matching type. The inflate methods create the view tree
 * and defer to bind. bind resolves eleven ids in order and calls the private constructor only when
 * every one is found; otherwise it throws, naming the first missing id.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;

/**
 * Instances are immutable holders: each field is final and points at a view found under the root
 * returned by getRoot.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView mRecyclerViewChinese;

  @NonNull
  public final RecyclerView mRecyclerViewEnglish;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewTop;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull EditText etSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView mRecyclerViewChinese, @NonNull RecyclerView mRecyclerViewEnglish,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvEmpty, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llTitle = llTitle;
    this.mRecyclerViewChinese = mRecyclerViewChinese;
    this.mRecyclerViewEnglish = mRecyclerViewEnglish;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the root is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clTop;
      // findViewById searches the root and all its descendants and returns the first match, so if
      // an id occurs twice only one of those views is bound.
      ConstraintLayout clTop = (ConstraintLayout) rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      // Layout id ll_title maps to field llTitle; on failure the message reports the id name, not
      // the field name.
      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewChinese;
      RecyclerView mRecyclerViewChinese = (RecyclerView) rootView.findViewById(id);
      if (mRecyclerViewChinese == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewEnglish;
      RecyclerView mRecyclerViewEnglish = (RecyclerView) rootView.findViewById(id);
      if (mRecyclerViewEnglish == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Likewise view_top feeds field viewTop; it is fetched as a plain View, so any widget type
      // satisfies it.
      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast last, after every child is found, so a root of the wrong type surfaces as
      // ClassCastException only when no child is missing.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clTop, etSearch, ivBack, ivClear,
          llTitle, mRecyclerViewChinese, mRecyclerViewEnglish, smartRefreshLayout, tvCancel,
          tvEmpty, viewTop);
    }
    // getResourceName yields the package:id/name form. If etSearch alone were missing, id would
    // hold R.id.etSearch and the thrown message would end with id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
