/*
 * Holds typed references to the views of the activity_follow_paragraph layout so callers need no
 * lookups of their own. Either inflate method builds the view tree and hands its root to bind.
 * bind finds each required child by id and throws at the first one that is absent; otherwise it
 * passes all of them to the private constructor. Every field is final and set once, so views added
 * or replaced in the tree later are not reflected here.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.welvozo.pandareading.R;
import com.zc.swiple.SwipeFlingView;

public final class ActivityFollowParagraphBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot(); bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivOver1;

  @NonNull
  public final ImageView ivOver2;

  @NonNull
  public final ImageView ivOver3;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayRecording;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final LinearLayout llOver;

  @NonNull
  public final LinearLayout llVipBannerPoint;

  /**
   * Typed as the library's SwipeFlingView, so the layout element with this id must be that class
   * or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwipeFlingView swipeCard;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvWord;

  /**
   * Declared as plain View, so a view of any type carrying the viewCard id satisfies bind.
   */
  @NonNull
  public final View viewCard;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private ActivityFollowParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgBgGao, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull ImageView ivOver1, @NonNull ImageView ivOver2,
      @NonNull ImageView ivOver3, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayRecording,
      @NonNull ImageView ivRecording, @NonNull LinearLayout llOver,
      @NonNull LinearLayout llVipBannerPoint, @NonNull SwipeFlingView swipeCard,
      @NonNull TextView tvPage, @NonNull TextView tvStar, @NonNull TextView tvWord,
      @NonNull View viewCard, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivOver1 = ivOver1;
    this.ivOver2 = ivOver2;
    this.ivOver3 = ivOver3;
    this.ivPlay = ivPlay;
    this.ivPlayRecording = ivPlayRecording;
    this.ivRecording = ivRecording;
    this.llOver = llOver;
    this.llVipBannerPoint = llVipBannerPoint;
    this.swipeCard = swipeCard;
    this.tvPage = tvPage;
    this.tvStar = tvStar;
    this.tvWord = tvWord;
    this.viewCard = viewCard;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on each call: the view bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityFollowParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params generated from a parent and is
    // not attached anywhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than parent, which bind
    // needs; a given parent is still used to generate the root's layout params. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_follow_paragraph, parent, false);
    // A true flag with a null parent makes parent.addView throw a NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowParagraphBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order; e.g. if both imgBgGao and tvWord were missing, id would still
    // hold R.id.imgBgGao at the break, so the error names that one. findViewById searches the root
    // and all its descendants, so a match may sit at any depth.
    missingId: {
      id = R.id.cardView;
      // Assigning to a typed local casts the result; a view with this id but an unrelated class
      // throws ClassCastException here instead of being reported as missing.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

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

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivOver1;
      ImageView ivOver1 = rootView.findViewById(id);
      if (ivOver1 == null) {
        break missingId;
      }

      id = R.id.ivOver2;
      ImageView ivOver2 = rootView.findViewById(id);
      if (ivOver2 == null) {
        break missingId;
      }

      id = R.id.ivOver3;
      ImageView ivOver3 = rootView.findViewById(id);
      if (ivOver3 == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayRecording;
      ImageView ivPlayRecording = rootView.findViewById(id);
      if (ivPlayRecording == null) {
        break missingId;
      }

      id = R.id.ivRecording;
      ImageView ivRecording = rootView.findViewById(id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.llOver;
      LinearLayout llOver = rootView.findViewById(id);
      if (llOver == null) {
        break missingId;
      }

      id = R.id.llVipBannerPoint;
      LinearLayout llVipBannerPoint = rootView.findViewById(id);
      if (llVipBannerPoint == null) {
        break missingId;
      }

      id = R.id.swipeCard;
      SwipeFlingView swipeCard = rootView.findViewById(id);
      if (swipeCard == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.viewCard;
      View viewCard = rootView.findViewById(id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all eighteen lookups succeeded; the cast of rootView comes last and
      // fails if the layout's root is not a ConstraintLayout.
      return new ActivityFollowParagraphBinding((ConstraintLayout) rootView, cardView, imgBgGao,
          ivBack, ivMore, ivOver1, ivOver2, ivOver3, ivPlay, ivPlayRecording, ivRecording, llOver,
          llVipBannerPoint, swipeCard, tvPage, tvStar, tvWord, viewCard, viewPager);
    }
    // Turns the numeric id into its package:type/name resource name so the message identifies
    // which view the layout lacks; bind throws rather than returning null, keeping its @NonNull
    // contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
