/*
 * Binds one screen's layout, whose root is a ConstraintLayout, to typed fields so callers reach
 * its ten views without lookups of their own. Either inflate method builds the view tree from the
 * layout resource and passes its root to bind. bind finds each required child by id, stops at the
 * first one absent, and otherwise builds the immutable holder through the private constructor.
 * getRoot hands back the root for use as the screen's content.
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
import com.welvozo.pandareading.view.AGVideo;
import com.welvozo.pandareading.view.JzvdStdRound;

public final class ActivityAnimationDetialBinding implements ViewBinding {
  /**
   * The inflated or supplied root that getRoot returns; clParent refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself, so clParent and getRoot() are always the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSuo;

  @NonNull
  public final JzvdStdRound jzRound;

  @NonNull
  public final AGVideo mPlayer;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvName;

  private ActivityAnimationDetialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView imgBgGao, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull ImageView ivSuo, @NonNull JzvdStdRound jzRound,
      @NonNull AGVideo mPlayer, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivSuo = ivSuo;
    this.jzRound = jzRound;
    this.mPlayer = mPlayer;
    this.mRecyclerView = mRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are resolved from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent resolve the root's layout params
    // while leaving attachment to the step below; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_animation_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationDetialBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // absent.
    int id;
    // Each failed check breaks out of this labelled block past the return; only the first missing
    // view, in the order below, is reported.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any id is
      // checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.imgBgGao;
      ImageView imgBgGao = rootView.findViewById(id);
      if (imgBgGao == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSuo;
      ImageView ivSuo = rootView.findViewById(id);
      if (ivSuo == null) {
        break missingId;
      }

      id = R.id.jzRound;
      JzvdStdRound jzRound = rootView.findViewById(id);
      if (jzRound == null) {
        break missingId;
      }

      id = R.id.mPlayer;
      AGVideo mPlayer = rootView.findViewById(id);
      if (mPlayer == null) {
        break missingId;
      }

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

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityAnimationDetialBinding((ConstraintLayout) rootView, clParent, imgBgGao,
          ivBack, ivShare, ivSuo, jzRound, mPlayer, mRecyclerView, smartRefreshLayout, tvName);
    }
    // Reached only through a break. The message carries the full resource name, in the form
    // "com.welvozo.pandareading:id/ivSuo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
