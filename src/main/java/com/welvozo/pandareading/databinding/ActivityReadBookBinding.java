/*
 * Binds the activity_read_book layout: inflate builds the tree and hands its root to bind. bind
 * resolves nine views by ID, including the SwipeFlingView swipeCard and the plain View viewCard,
 * and the private constructor stores them. The first ID not found stops binding with a
 * NullPointerException naming it.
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
import com.zc.swiple.SwipeFlingView;

public final class ActivityReadBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final SwipeFlingView swipeCard;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvWord;

  /**
   * viewCard is typed only as View, so a caller that needs a more specific type must cast it.
   */
  @NonNull
  public final View viewCard;

  private ActivityReadBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBgGao,
      @NonNull ImageView ivBack, @NonNull ImageView ivChange, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlay, @NonNull SwipeFlingView swipeCard, @NonNull TextView tvPage,
      @NonNull TextView tvWord, @NonNull View viewCard) {
    this.rootView = rootView;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.swipeCard = swipeCard;
    this.tvPage = tvPage;
    this.tvWord = tvWord;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by the addView below,
    // which dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_read_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBookBinding bind(@NonNull View rootView) {
    int id;
    // Each findViewById searches the whole subtree under rootView. The first null result breaks
    // out with id still set to that view's ID, and no later view is looked up. For example, if
    // ivChange is absent, imgBgGao and ivBack have already been found, the break leaves id equal
    // to R.id.ivChange, and the message names ivChange.
    missingId: {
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

      id = R.id.ivChange;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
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

      // The cast requires the root of the layout to be a ConstraintLayout. It runs only after
      // every lookup has succeeded, so a wrong root type surfaces as ClassCastException rather
      // than as a missing ID.
      return new ActivityReadBookBinding((ConstraintLayout) rootView, imgBgGao, ivBack, ivChange,
          ivMore, ivPlay, swipeCard, tvPage, tvWord, viewCard);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
