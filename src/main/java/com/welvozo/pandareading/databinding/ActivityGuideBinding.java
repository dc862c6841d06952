/*
 * Binds the views of the activity_guide layout, whose root is a RelativeLayout, into final public
 * fields. inflate builds the tree without attaching it, optionally adds it to a parent, and calls
 * bind. bind looks up each of eleven child ids in turn and either constructs the binding or throws
 * for the first id it cannot find.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityGuideBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the layout; only getRoot() exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout rlXieYi;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserXy;

  @NonNull
  public final TextView tvUserYs;

  /**
   * Library BannerViewPager; the element with id viewpager must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final BannerViewPager viewpager;

  /**
   * Private; reached only through bind after every lookup has returned a non-null view.
   */
  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView imgBg, @NonNull RelativeLayout rlXieYi, @NonNull TextView textView10,
      @NonNull TextView textView12, @NonNull TextView tvCancle, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull TextView tvUserXy, @NonNull TextView tvUserYs,
      @NonNull BannerViewPager viewpager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgBg = imgBg;
    this.rlXieYi = rlXieYi;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.tvCancle = tvCancle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvUserXy = tvUserXy;
    this.tvUserYs = tvUserYs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout root; with true, inflate would
    // return parent and bind would search from the wrong root. The optional parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is updated before each lookup, the break leaves it holding exactly the id that
    // failed; e.g. a missing tvSure ends the block with id equal to R.id.tvSure, and none of the
    // later ids are looked up.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.rlXieYi;
      RelativeLayout rlXieYi = rootView.findViewById(id);
      if (rlXieYi == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // This is the one lookup in this class whose resource id, tv_title, differs from its field
      // name tvTitle, so renaming either one does not rename the other.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserXy;
      TextView tvUserXy = rootView.findViewById(id);
      if (tvUserXy == null) {
        break missingId;
      }

      id = R.id.tvUserYs;
      TextView tvUserYs = rootView.findViewById(id);
      if (tvUserYs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      BannerViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all eleven views are found; a root of
      // another type throws ClassCastException here.
      return new ActivityGuideBinding((RelativeLayout) rootView, btnStart, imgBg, rlXieYi,
          textView10, textView12, tvCancle, tvSure, tvTitle, tvUserXy, tvUserYs, viewpager);
    }
    // Resolves the failing id to its full resource name for the exception message; a
    // NullPointerException is thrown since bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
