/*
 * Binds the activity_ads layout to typed fields. inflate builds the view tree, then bind looks up
 * six child views by id and stores them. A missing view stops binding with a NullPointerException
 * that names the resource, so every field of a returned binding is non-null. The root is cast to
 * RelativeLayout, so the layout's top element must be one.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.youth.banner.Banner;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgWecome;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BannerViewPager viewpager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAdsBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull Button btnStart, @NonNull ImageView imgWecome, @NonNull LinearLayout llSkip,
      @NonNull TextView tvTime, @NonNull BannerViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnStart = btnStart;
    this.imgWecome = imgWecome;
    this.llSkip = llSkip;
    this.tvTime = tvTime;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so any layout params on the root element are dropped by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent's layout params are
    // still applied but root stays the layout's own top view. Passing true would return parent
    // instead. The view is then added to the parent explicitly below.
    View root = inflater.inflate(R.layout.activity_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Goes through the same checked lookups as a direct bind call, so a layout missing a view
    // fails here too.
    return bind(root);
  }

  @NonNull
  public static ActivityAdsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // The checks run in this fixed order. If both banner and tvTime are missing, only banner is
      // named in the error.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imgWecome;
      ImageView imgWecome = rootView.findViewById(id);
      if (imgWecome == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewpager;
      BannerViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAdsBinding((RelativeLayout) rootView, banner, btnStart, imgWecome,
          llSkip, tvTime, viewpager);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
