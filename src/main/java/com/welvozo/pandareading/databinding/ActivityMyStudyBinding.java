/*
 * Gives typed, direct access to the views of the activity_my_study layout, so callers do not have
 * to look them up by ID themselves. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. Callers can also call bind directly on a tree inflated elsewhere.
 * bind resolves every required ID under the root and hands the results to the private constructor,
 * and the instance never changes after that. Binding fails as a whole: if any one ID is absent, an
 * exception is thrown before an instance exists.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.CircleImageView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

/**
 * Every public field is final and is set once in the constructor. A binding therefore always
 * refers to the tree it was built from, and a re-inflated hierarchy needs a new binding from bind
 * or inflate.
 */
public final class ActivityMyStudyBinding implements ViewBinding {
  /**
   * The root stays private and is reachable only through getRoot. It is the same view that was
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final RoundedImageView imgPicture1;

  @NonNull
  public final RoundedImageView imgPicture2;

  @NonNull
  public final RoundedImageView imgPicture3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * This is the CoordinatorLayout found under R.id.parent inside the tree. It has nothing to do
   * with the ViewGroup parameter of the same name taken by inflate.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final RadioButton rbMouth;

  @NonNull
  public final RadioButton rbTotal;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tvBookNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvStudyTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime11;

  @NonNull
  public final TextView tvTime21;

  @NonNull
  public final TextView tvTime31;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvWordNum;

  /**
   * Only bind calls this constructor, and only after checking that none of the looked-up views is
   * null, which is what backs the NonNull annotations on the fields.
   */
  private ActivityMyStudyBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout cl2, @NonNull ConstraintLayout clTop, @NonNull CircleImageView imgHead,
      @NonNull RoundedImageView imgPicture1, @NonNull RoundedImageView imgPicture2,
      @NonNull RoundedImageView imgPicture3, @NonNull ImageView ivBack,
      @NonNull RecyclerView mRecyclerView, @NonNull CoordinatorLayout parent,
      @NonNull RadioButton rbMouth, @NonNull RadioButton rbTotal, @NonNull RadioGroup rgTab,
      @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tv11, @NonNull TextView tv21,
      @NonNull TextView tv31, @NonNull TextView tvBookNum, @NonNull TextView tvName,
      @NonNull TextView tvRead, @NonNull TextView tvStudyTime, @NonNull TextView tvTime,
      @NonNull TextView tvTime11, @NonNull TextView tvTime21, @NonNull TextView tvTime31,
      @NonNull TextView tvTip1, @NonNull TextView tvTopTitle, @NonNull TextView tvWordNum) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cl2 = cl2;
    this.clTop = clTop;
    this.imgHead = imgHead;
    this.imgPicture1 = imgPicture1;
    this.imgPicture2 = imgPicture2;
    this.imgPicture3 = imgPicture3;
    this.ivBack = ivBack;
    this.mRecyclerView = mRecyclerView;
    this.parent = parent;
    this.rbMouth = rbMouth;
    this.rbTotal = rbTotal;
    this.rgTab = rgTab;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.tv11 = tv11;
    this.tv21 = tv21;
    this.tv31 = tv31;
    this.tvBookNum = tvBookNum;
    this.tvName = tvName;
    this.tvRead = tvRead;
    this.tvStudyTime = tvStudyTime;
    this.tvTime = tvTime;
    this.tvTime11 = tvTime11;
    this.tvTime21 = tvTime21;
    this.tvTime31 = tvTime31;
    this.tvTip1 = tvTip1;
    this.tvTopTitle = tvTopTitle;
    this.tvWordNum = tvWordNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static ActivityMyStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is left
    // to the explicit addView below, so inflate returns the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_my_study, parent, false);
    if (attachToParent) {
      // Here parent is dereferenced, so attachToParent set to true requires a non-null parent;
      // with a null parent this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup calls findViewById on rootView, which searches rootView and all its descendants,
   * so a view may sit at any depth. The order of lookups only decides which missing ID is reported
   * first.
   */
  @NonNull
  public static ActivityMyStudyBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried, so after a break it names exactly the
    // first view that could not be found.
    int id;
    // A break leaves this labeled block, skipping the constructor call and falling through to the
    // exception below. The only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // For example, if app_bar is found but cl2 is not, id equals R.id.cl2 when the break runs.
      // The thrown message then ends with cl2's full resource name, in the package:id/cl2 form.
      id = R.id.cl2;
      LinearLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imgHead;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.parent;
      CoordinatorLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rbMouth;
      RadioButton rbMouth = rootView.findViewById(id);
      if (rbMouth == null) {
        break missingId;
      }

      id = R.id.rbTotal;
      RadioButton rbTotal = rootView.findViewById(id);
      if (rbTotal == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = rootView.findViewById(id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tvBookNum;
      TextView tvBookNum = rootView.findViewById(id);
      if (tvBookNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvStudyTime;
      TextView tvStudyTime = rootView.findViewById(id);
      if (tvStudyTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTime11;
      TextView tvTime11 = rootView.findViewById(id);
      if (tvTime11 == null) {
        break missingId;
      }

      id = R.id.tvTime21;
      TextView tvTime21 = rootView.findViewById(id);
      if (tvTime21 == null) {
        break missingId;
      }

      id = R.id.tvTime31;
      TextView tvTime31 = rootView.findViewById(id);
      if (tvTime31 == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvWordNum;
      TextView tvWordNum = rootView.findViewById(id);
      if (tvWordNum == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a ConstraintLayout. Passing any other view to
      // bind throws ClassCastException here, after all lookups have already succeeded.
      return new ActivityMyStudyBinding((ConstraintLayout) rootView, appBar, cl2, clTop, imgHead,
          imgPicture1, imgPicture2, imgPicture3, ivBack, mRecyclerView, parent, rbMouth, rbTotal,
          rgTab, smartRefreshLayout, toolbarLayout, tv11, tv21, tv31, tvBookNum, tvName, tvRead,
          tvStudyTime, tvTime, tvTime11, tvTime21, tvTime31, tvTip1, tvTopTitle, tvWordNum);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller must catch that type to
    // intercept a failed binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
