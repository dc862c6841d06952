/*
 * Binds activity_animation to typed fields. inflate builds the tree, and bind finds fifteen child
 * views by id plus one included layout, which it wraps through IncludeTopBinding. Lookups run in a
 * fixed order and stop at the first missing id, which becomes a NullPointerException naming that
 * resource. As a result, a returned binding has every field set. The root view is cast to
 * ConstraintLayout, and clRecommend is a separate ConstraintLayout found inside it.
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
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ActivityAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommend;

  /**
   * The three pictures, play icons and tips are separate numbered fields, not arrays, so each has
   * its own lookup and constructor argument.
   */
  @NonNull
  public final RoundedImageView imgPicture1;

  @NonNull
  public final RoundedImageView imgPicture2;

  @NonNull
  public final RoundedImageView imgPicture3;

  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final ImageView ivPlay2;

  @NonNull
  public final ImageView ivPlay3;

  /**
   * Three RecyclerViews are bound here; each needs its own adapter and layout manager set by the
   * caller before it shows anything.
   */
  @NonNull
  public final RecyclerView mRecycleView;

  @NonNull
  public final RecyclerView mRecycleViewTitle;

  @NonNull
  public final RecyclerView rvLately;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a nested binding rather than a View, so callers reach the included layout's children
   * through viewTop's own fields.
   */
  @NonNull
  public final IncludeTopBinding viewTop;

  /**
   * Private, so the only way to get an instance is through bind. Its seventeen arguments must
   * follow the field order used in the return statement below.
   */
  private ActivityAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommend, @NonNull RoundedImageView imgPicture1,
      @NonNull RoundedImageView imgPicture2, @NonNull RoundedImageView imgPicture3,
      @NonNull ImageView ivPlay1, @NonNull ImageView ivPlay2, @NonNull ImageView ivPlay3,
      @NonNull RecyclerView mRecycleView, @NonNull RecyclerView mRecycleViewTitle,
      @NonNull RecyclerView rvLately, @NonNull TextView tvChange, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull TextView tvTitle,
      @NonNull IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.clRecommend = clRecommend;
    this.imgPicture1 = imgPicture1;
    this.imgPicture2 = imgPicture2;
    this.imgPicture3 = imgPicture3;
    this.ivPlay1 = ivPlay1;
    this.ivPlay2 = ivPlay2;
    this.ivPlay3 = ivPlay3;
    this.mRecycleView = mRecycleView;
    this.mRecycleViewTitle = mRecycleViewTitle;
    this.rvLately = rvLately;
    this.tvChange = tvChange;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so any layout params on the root element are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so root is always the layout's own ConstraintLayout; with
    // true the inflater would return parent. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses bind, so inflating a layout that lacks any of the sixteen ids throws before a binding
    // is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityAnimationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Because clRecommend is checked first, it is the id reported when it is missing along with
      // others further down.
      id = R.id.clRecommend;
      ConstraintLayout clRecommend = rootView.findViewById(id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.imgPicture1;
      RoundedImageView imgPicture1 = rootView.findViewById(id);
      if (imgPicture1 == null) {
        break missingId;
      }

      id = R.id.imgPicture2;
      RoundedImageView imgPicture2 = rootView.findViewById(id);
      if (imgPicture2 == null) {
        break missingId;
      }

      id = R.id.imgPicture3;
      RoundedImageView imgPicture3 = rootView.findViewById(id);
      if (imgPicture3 == null) {
        break missingId;
      }

      id = R.id.ivPlay1;
      ImageView ivPlay1 = rootView.findViewById(id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.ivPlay2;
      ImageView ivPlay2 = rootView.findViewById(id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.ivPlay3;
      ImageView ivPlay3 = rootView.findViewById(id);
      if (ivPlay3 == null) {
        break missingId;
      }

      id = R.id.mRecycleView;
      RecyclerView mRecycleView = rootView.findViewById(id);
      if (mRecycleView == null) {
        break missingId;
      }

      id = R.id.mRecycleViewTitle;
      RecyclerView mRecycleViewTitle = rootView.findViewById(id);
      if (mRecycleViewTitle == null) {
        break missingId;
      }

      id = R.id.rvLately;
      RecyclerView rvLately = rootView.findViewById(id);
      if (rvLately == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = rootView.findViewById(id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = rootView.findViewById(id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // Found as a plain View, since only its presence is checked here; its children are resolved
      // in the next step.
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // Delegates to IncludeTopBinding.bind on the included subtree. This runs only after all
      // fifteen lookups above have succeeded.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      // The cast assumes the layout root is a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new ActivityAnimationBinding((ConstraintLayout) rootView, clRecommend, imgPicture1,
          imgPicture2, imgPicture3, ivPlay1, ivPlay2, ivPlay3, mRecycleView, mRecycleViewTitle,
          rvLately, tvChange, tvTip1, tvTip2, tvTip3, tvTitle, binding_viewTop);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
