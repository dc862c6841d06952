/*
 * Binds the activity_cash_out_detial layout. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up 22 required views, mostly TextViews plus several plain View
 * lines and two nested ConstraintLayouts, and on success passes them to the private constructor.
 * The first absent id ends the search with a NullPointerException carrying that id's resource
 * name, so every public field of a returned binding is non-null and never reassigned. getRoot
 * returns the same root ConstraintLayout that bind received.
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
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

/**
 * Implements ViewBinding, so generic code can obtain the layout root through getRoot without
 * knowing the individual fields.
 */
public final class ActivityCashOutDetialBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object the caller passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each field here is filled from the id of the same name; pairs such as tvAlipayName and
   * tvAlipayName1 are separate views with separate lookups, and both must exist.
   */
  @NonNull
  public final TextView tvAlipay1;

  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvAlipayName;

  @NonNull
  public final TextView tvAlipayName1;

  @NonNull
  public final TextView tvCashOutMoney;

  @NonNull
  public final TextView tvCashOutMoney1;

  @NonNull
  public final TextView tvReson;

  @NonNull
  public final TextView tvReson1;

  @NonNull
  public final TextView tvShenHetime;

  @NonNull
  public final TextView tvShenHetime1;

  @NonNull
  public final TextView tvTimeApplication;

  @NonNull
  public final TextView tvTimeApplication1;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Fields typed as plain View accept a view of any class under their id; only their absence makes
   * bind fail.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine21;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine31;

  /**
   * The constructor is private, so the only way to build an instance is bind, which calls it after
   * all 22 views have been found.
   */
  private ActivityCashOutDetialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBalance, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivBack, @NonNull TextView tvAlipay1, @NonNull TextView tvAlipayAccount,
      @NonNull TextView tvAlipayName, @NonNull TextView tvAlipayName1,
      @NonNull TextView tvCashOutMoney, @NonNull TextView tvCashOutMoney1,
      @NonNull TextView tvReson, @NonNull TextView tvReson1, @NonNull TextView tvShenHetime,
      @NonNull TextView tvShenHetime1, @NonNull TextView tvTimeApplication,
      @NonNull TextView tvTimeApplication1, @NonNull TextView tvTopTitle,
      @NonNull TextView tvType, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine21, @NonNull View viewLine3, @NonNull View viewLine31) {
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.tvAlipay1 = tvAlipay1;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvAlipayName = tvAlipayName;
    this.tvAlipayName1 = tvAlipayName1;
    this.tvCashOutMoney = tvCashOutMoney;
    this.tvCashOutMoney1 = tvCashOutMoney1;
    this.tvReson = tvReson;
    this.tvReson1 = tvReson1;
    this.tvShenHetime = tvShenHetime;
    this.tvShenHetime1 = tvShenHetime1;
    this.tvTimeApplication = tvTimeApplication;
    this.tvTimeApplication1 = tvTimeApplication1;
    this.tvTopTitle = tvTopTitle;
    this.tvType = tvType;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine21 = viewLine21;
    this.viewLine3 = viewLine3;
    this.viewLine31 = viewLine31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root reference itself, so every call yields the same view.
    return rootView;
  }

  @NonNull
  public static ActivityCashOutDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashOutDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root rather than the parent,
    // which is the view bind must search from.
    View root = inflater.inflate(R.layout.activity_cash_out_detial, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashOutDetialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it naming the failed view. For example, if
    // the first ten views are found and tvReson1 returns null, id is R.id.tvReson1 and the
    // remaining eleven lookups never run.
    missingId: {
      id = R.id.clBalance;
      // The view under clBalance must be a ConstraintLayout; a different class throws
      // ClassCastException at this assignment instead of counting as missing.
      ConstraintLayout clBalance = rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAlipay1;
      TextView tvAlipay1 = rootView.findViewById(id);
      if (tvAlipay1 == null) {
        break missingId;
      }

      id = R.id.tvAlipayAccount;
      TextView tvAlipayAccount = rootView.findViewById(id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.tvAlipayName;
      TextView tvAlipayName = rootView.findViewById(id);
      if (tvAlipayName == null) {
        break missingId;
      }

      id = R.id.tvAlipayName1;
      TextView tvAlipayName1 = rootView.findViewById(id);
      if (tvAlipayName1 == null) {
        break missingId;
      }

      id = R.id.tvCashOutMoney;
      TextView tvCashOutMoney = rootView.findViewById(id);
      if (tvCashOutMoney == null) {
        break missingId;
      }

      id = R.id.tvCashOutMoney1;
      TextView tvCashOutMoney1 = rootView.findViewById(id);
      if (tvCashOutMoney1 == null) {
        break missingId;
      }

      id = R.id.tvReson;
      TextView tvReson = rootView.findViewById(id);
      if (tvReson == null) {
        break missingId;
      }

      id = R.id.tvReson1;
      TextView tvReson1 = rootView.findViewById(id);
      if (tvReson1 == null) {
        break missingId;
      }

      id = R.id.tvShenHetime;
      TextView tvShenHetime = rootView.findViewById(id);
      if (tvShenHetime == null) {
        break missingId;
      }

      id = R.id.tvShenHetime1;
      TextView tvShenHetime1 = rootView.findViewById(id);
      if (tvShenHetime1 == null) {
        break missingId;
      }

      id = R.id.tvTimeApplication;
      TextView tvTimeApplication = rootView.findViewById(id);
      if (tvTimeApplication == null) {
        break missingId;
      }

      id = R.id.tvTimeApplication1;
      TextView tvTimeApplication1 = rootView.findViewById(id);
      if (tvTimeApplication1 == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      // Only presence is checked for this line view, because the declared type is plain View.
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine21;
      View viewLine21 = rootView.findViewById(id);
      if (viewLine21 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.viewLine31;
      View viewLine31 = rootView.findViewById(id);
      if (viewLine31 == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed; the cast requires the layout root itself to be
      // a ConstraintLayout.
      return new ActivityCashOutDetialBinding((ConstraintLayout) rootView, clBalance, clTop, ivBack,
          tvAlipay1, tvAlipayAccount, tvAlipayName, tvAlipayName1, tvCashOutMoney, tvCashOutMoney1,
          tvReson, tvReson1, tvShenHetime, tvShenHetime1, tvTimeApplication, tvTimeApplication1,
          tvTopTitle, tvType, viewLine1, viewLine2, viewLine21, viewLine3, viewLine31);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
