/*
 * Binds the views of the activity_read_paragraph layout to typed fields so callers reach them
 * without lookups of their own. Both inflate methods end in bind, which is also the entry point
 * for a root inflated elsewhere. bind finds each required child by id in a fixed order, casts it,
 * and hands all of them to the private constructor. Once an instance exists every field is set and
 * non-null, since bind throws rather than build a binding with a child absent.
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

public final class ActivityReadParagraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llVipBannerPoint;

  @NonNull
  public final SwipeFlingView swipeCard;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View viewCard;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to build an instance and the non-null guarantee on each field
   * cannot be bypassed.
   */
  private ActivityReadParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgBgGao, @NonNull ImageView ivBack,
      @NonNull ImageView ivChange, @NonNull ImageView ivMore, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llVipBannerPoint, @NonNull SwipeFlingView swipeCard,
      @NonNull TextView tvPage, @NonNull TextView tvWord, @NonNull View viewCard,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.llVipBannerPoint = llVipBannerPoint;
    this.swipeCard = swipeCard;
    this.tvPage = tvPage;
    this.tvWord = tvWord;
    this.viewCard = viewCard;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityReadParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; false
    // keeps attaching under this method's control.
    View root = inflater.inflate(R.layout.activity_read_paragraph, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers that
    // attach must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadParagraphBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      // Each cast assumes the view under this id has the stated type; a different widget throws
      // ClassCastException instead of taking the missing-view path.
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgBgGao;
      ImageView imgBgGao = (ImageView) rootView.findViewById(id);
      if (imgBgGao == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = (ImageView) rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llVipBannerPoint;
      LinearLayout llVipBannerPoint = (LinearLayout) rootView.findViewById(id);
      if (llVipBannerPoint == null) {
        break missingId;
      }

      id = R.id.swipeCard;
      SwipeFlingView swipeCard = (SwipeFlingView) rootView.findViewById(id);
      if (swipeCard == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = (TextView) rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = (TextView) rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.viewCard;
      // Kept as a plain View with no cast, so any widget type under this id is accepted.
      View viewCard = rootView.findViewById(id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root itself must be a ConstraintLayout
      // or this cast throws.
      return new ActivityReadParagraphBinding((ConstraintLayout) rootView, cardView, imgBgGao,
          ivBack, ivChange, ivMore, ivPlay, llVipBannerPoint, swipeCard, tvPage, tvWord, viewCard,
          viewPager);
    }
    // Turns the id left by the failed lookup into its package:id/name resource name. For example,
    // if every view through ivPlay was found but llVipBannerPoint was not, id still holds
    // R.id.llVipBannerPoint and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
