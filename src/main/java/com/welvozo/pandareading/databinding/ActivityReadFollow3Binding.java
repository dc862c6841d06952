/*
 * Gives typed, final access to the views of the activity_read_follow3 layout, mirroring the
 * follow2 binding but with a RecyclerView in place of the play control and the extra text view.
 * Both inflate overloads create the tree and delegate to bind. bind looks up seven children by id
 * in a fixed order and builds the instance only when all seven exist. Otherwise it throws, naming
 * the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.swipe.SwipeFlingView;

public final class ActivityReadFollow3Binding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind's cast fixes its type as ConstraintLayout, so any other
   * root type fails before any lookup is made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind assigns it from the same cast as rootView, so the two fields always
   * refer to one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  /**
   * Only the view is stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeFlingView swipeCard;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final View viewCard;

  private ActivityReadFollow3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView imgBgGao, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull RecyclerView mRecyclerView,
      @NonNull SwipeFlingView swipeCard, @NonNull TextView tvPage, @NonNull View viewCard) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.mRecyclerView = mRecyclerView;
    this.swipeCard = swipeCard;
    this.tvPage = tvPage;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadFollow3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadFollow3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the root's layout params, but the root is not attached at
    // this step. Attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_read_follow3, parent, false);
    // Requires a non-null parent whenever this flag is true; a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadFollow3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Views are searched in this order: imgBgGao, ivBack, ivMore, mRecyclerView, swipeCard,
    // tvPage, viewCard. Reordering the steps changes which id the exception reports when several
    // are absent.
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

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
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

      id = R.id.viewCard;
      View viewCard = rootView.findViewById(id);
      if (viewCard == null) {
        break missingId;
      }

      return new ActivityReadFollow3Binding((ConstraintLayout) rootView, clParent, imgBgGao, ivBack,
          ivMore, mRecyclerView, swipeCard, tvPage, viewCard);
    }
    // The id still holds the value of the failed step, and the exception carries its resource name
    // rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
