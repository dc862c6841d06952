/*
 * Binds the activity_read_follow layout, the largest of these screens, to fourteen looked-up views
 * plus the root. inflate creates the tree and forwards it to bind. bind walks the ids in a fixed
 * order, stopping at the first one that is not found, and then calls the private constructor with
 * every view. Underscored ids such as cover_big, iv_zoom_big, iv_zoom_close and rl_cover are
 * stored in camel-case fields (coverBig, ivZoomBig, ivZoomClose, rlCover). To find a view by its
 * layout id, match the field assigned in bind rather than relying on the spelling.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ActivityReadFollowBinding implements ViewBinding {
  /**
   * The layout's top view. It must be a ConstraintLayout, because bind casts to that type on its
   * very first step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its object with rootView: bind sets it from the root cast, not from a child id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Looked up under R.id.cover_big, not under an id spelled like this field.
   */
  @NonNull
  public final ImageView coverBig;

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
  public final ImageView ivZoomBig;

  @NonNull
  public final ImageView ivZoomClose;

  /**
   * Declared as a LinearLayout, so bind throws a ClassCastException if the view under R.id.llOver
   * is some other layout type.
   */
  @NonNull
  public final LinearLayout llOver;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvStar;

  /**
   * Private, with sixteen parameters in the same order as the fields. bind is the only caller, and
   * it passes a view for every parameter.
   */
  private ActivityReadFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView coverBig, @NonNull ImageView imgBgGao,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivOver1,
      @NonNull ImageView ivOver2, @NonNull ImageView ivOver3, @NonNull ImageView ivZoomBig,
      @NonNull ImageView ivZoomClose, @NonNull LinearLayout llOver,
      @NonNull RecyclerView mRecyclerView, @NonNull RelativeLayout rlCover,
      @NonNull TextView tvPage, @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.coverBig = coverBig;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivOver1 = ivOver1;
    this.ivOver2 = ivOver2;
    this.ivOver3 = ivOver3;
    this.ivZoomBig = ivZoomBig;
    this.ivZoomClose = ivZoomClose;
    this.llOver = llOver;
    this.mRecyclerView = mRecyclerView;
    this.rlCover = rlCover;
    this.tvPage = tvPage;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. This lets the parent provide layout params
    // while the decision to attach stays with the flag checked next.
    View root = inflater.inflate(R.layout.activity_read_follow, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadFollowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The variable id is set before each search. After any break, it names the view that was not
    // found. For example, if ivOver2 and tvStar are both absent, the loop stops at ivOver2 and
    // never reaches tvStar.
    missingId: {
      // Casting first means a root of the wrong type fails with a ClassCastException before any
      // lookup runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cover_big;
      ImageView coverBig = rootView.findViewById(id);
      if (coverBig == null) {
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

      // The underscored resource name is kept in the id, and the result is stored in ivZoomBig.
      id = R.id.iv_zoom_big;
      ImageView ivZoomBig = rootView.findViewById(id);
      if (ivZoomBig == null) {
        break missingId;
      }

      id = R.id.iv_zoom_close;
      ImageView ivZoomClose = rootView.findViewById(id);
      if (ivZoomClose == null) {
        break missingId;
      }

      id = R.id.llOver;
      LinearLayout llOver = rootView.findViewById(id);
      if (llOver == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = rootView.findViewById(id);
      if (rlCover == null) {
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

      // The cast repeats the one made for clParent; both refer to the same root object.
      return new ActivityReadFollowBinding((ConstraintLayout) rootView, clParent, coverBig,
          imgBgGao, ivBack, ivMore, ivOver1, ivOver2, ivOver3, ivZoomBig, ivZoomClose, llOver,
          mRecyclerView, rlCover, tvPage, tvStar);
    }
    // Converts the failing numeric id to its package:type/entry name so the message identifies the
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
