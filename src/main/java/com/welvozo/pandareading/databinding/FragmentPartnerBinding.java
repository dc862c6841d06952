/*
 * Binds the fragment_partner layout: either inflate method creates the view tree and passes its
 * root to bind, which looks up thirteen child views by id and hands them, with the root, to the
 * private constructor. The lookups run in field order, botHeader through tvTopTitle, and the first
 * one to return null ends the search. The exception therefore reports that view's resource name,
 * and a later missing view goes unreported until the earlier one is present. Each found view is
 * assigned to a variable of its declared type, such as SmartRefreshLayout or
 * CollapsingToolbarLayout, so a view with the right id but an incompatible class fails with
 * ClassCastException instead.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.ResizableImageView;

public final class FragmentPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout botHeader;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView erWeiMa;

  @NonNull
  public final ResizableImageView image;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView share;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopTitle;

  private FragmentPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout botHeader, @NonNull ConstraintLayout bottom,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView erWeiMa,
      @NonNull ResizableImageView image, @NonNull ImageView ivBack, @NonNull RecyclerView list,
      @NonNull ImageView share, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topLayout, @NonNull TextView tvTip,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.botHeader = botHeader;
    this.bottom = bottom;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.erWeiMa = erWeiMa;
    this.image = image;
    this.ivBack = ivBack;
    this.list = list;
    this.share = share;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
    this.tvTip = tvTip;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the root's layout_ attributes from the XML
    // are then not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partner, parent, false);
    // Attaching after inflation, rather than through attachToRoot, keeps root pointing at the
    // inflated layout root instead of at parent, which is the view bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labeled block acts as an early exit: break leaves it with id set to the failing lookup,
    // and reaching the end means every view was found.
    missingId: {
      id = R.id.botHeader;
      ConstraintLayout botHeader = rootView.findViewById(id);
      if (botHeader == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.erWeiMa;
      ImageView erWeiMa = rootView.findViewById(id);
      if (erWeiMa == null) {
        break missingId;
      }

      id = R.id.image;
      ResizableImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind accepts only a view whose root is that
      // class, even when all thirteen children are present.
      return new FragmentPartnerBinding((ConstraintLayout) rootView, botHeader, bottom,
          collapsingToolbarLayout, erWeiMa, image, ivBack, list, share, smartRefreshLayout, toolbar,
          topLayout, tvTip, tvTopTitle);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in id/share,
    // and that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
