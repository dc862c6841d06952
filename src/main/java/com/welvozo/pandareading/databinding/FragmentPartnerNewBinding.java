/*
 * Binds the fragment_partner_new layout, whose root must be a ConstraintLayout, to twelve typed
 * view fields. inflate creates the tree and delegates to bind. bind resolves each child by id in a
 * fixed order, botHeader first and tvTopTitle last, and on the first null result throws a
 * NullPointerException naming that id. All fields are final and set once in the private
 * constructor, so the binding holds the views found at bind time; views replaced in the tree later
 * are not reflected.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.ResizableImageView;

public final class FragmentPartnerNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout botHeader;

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

  /**
   * Typed as NestedScrollView, so the view with id topLayout in this layout must be a
   * NestedScrollView or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView topLayout;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopTitle;

  private FragmentPartnerNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout botHeader,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView erWeiMa,
      @NonNull ResizableImageView image, @NonNull ImageView ivBack, @NonNull RecyclerView list,
      @NonNull ImageView share, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull NestedScrollView topLayout, @NonNull TextView tvTip,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.botHeader = botHeader;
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
  public static FragmentPartnerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): with no parent, the root gets no layout
    // parameters from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters; this call never attaches
    // the view, because attachToRoot is false.
    View root = inflater.inflate(R.layout.fragment_partner_new, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, including a root inflated elsewhere;
   * findViewById checks rootView itself and its descendants.
   */
  @NonNull
  public static FragmentPartnerNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order matters only for error reporting: when several views are missing, the one
      // earliest in this sequence is the one named.
      id = R.id.botHeader;
      ConstraintLayout botHeader = rootView.findViewById(id);
      if (botHeader == null) {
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
      NestedScrollView topLayout = rootView.findViewById(id);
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

      // Reached only when all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentPartnerNewBinding((ConstraintLayout) rootView, botHeader,
          collapsingToolbarLayout, erWeiMa, image, ivBack, list, share, smartRefreshLayout, toolbar,
          topLayout, tvTip, tvTopTitle);
    }
    // For example, if the layout lacks a view with id share, id still equals R.id.share here, and
    // the message ends with its resource name, id/share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
