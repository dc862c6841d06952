/*
 * Holds direct references to the views of the activity_read_follow2 layout so callers can reach
 * each one without doing their own lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind finds every required child by id, stops if one is absent, and hands the
 * complete set to the private constructor. bind can also be called by itself on a tree that is
 * already inflated. The references are final, so one instance keeps pointing at the same views for
 * as long as it lives.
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
import com.welvozo.pandareading.view.swipe.SwipeFlingView;

public final class ActivityReadFollow2Binding implements ViewBinding {
  /**
   * The layout root. bind casts whatever view it receives to ConstraintLayout, so a root of
   * another type fails with a ClassCastException before any id is looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the cast root rather than from
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Custom view class from the app's swipe package. If the view found under this id is not a
   * SwipeFlingView, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SwipeFlingView swipeCard;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final View viewCard;

  /**
   * Private, so the only way to get an instance is through bind, and only after every lookup has
   * succeeded. As a result, no field is ever null.
   */
  private ActivityReadFollow2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView imgBgGao, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlay, @NonNull SwipeFlingView swipeCard,
      @NonNull TextView tvBefore, @NonNull TextView tvPage, @NonNull View viewCard) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.swipeCard = swipeCard;
    this.tvBefore = tvBefore;
    this.tvPage = tvPage;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent. The result has no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityReadFollow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadFollow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when a parent is given. The parent still supplies layout params for
    // the root, but attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_read_follow2, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadFollow2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the resource
    // that was absent. For example, if both ivBack and tvPage are missing, ivBack is checked first
    // and is the one named in the exception.
    missingId: {
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.tvBefore;
      TextView tvBefore = rootView.findViewById(id);
      if (tvBefore == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.viewCard;
      View viewCard = rootView.findViewById(id);
      if (viewCard == null) {
        break missingId;
      }

      return new ActivityReadFollow2Binding((ConstraintLayout) rootView, clParent, imgBgGao, ivBack,
          ivMore, ivPlay, swipeCard, tvBefore, tvPage, viewCard);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
