/*
 * Maps the activity_my_server layout to typed fields: two images, four text views, a plain
 * background view and the included top bar. The inflate overloads create the tree and hand it to
 * bind, and bind checks the eight required views in a fixed order. The first missing view ends the
 * lookup with an exception that carries its resource name.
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

public final class ActivityMyServerBinding implements ViewBinding {
  /**
   * The tree root given to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final IncludeTopBinding viewTop;

  @NonNull
  public final View viewbg;

  private ActivityMyServerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCode, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvPhone, @NonNull TextView tvServer, @NonNull IncludeTopBinding viewTop,
      @NonNull View viewbg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCode = ivCode;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPhone = tvPhone;
    this.tvServer = tvServer;
    this.viewTop = viewTop;
    this.viewbg = viewbg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so the returned root
    // stays the layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyServerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves this block early with id set to the missing view's ID for the
    // message below.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = rootView.findViewById(id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // Unlike the other steps, the nested binding is built before viewbg is checked, so
      // IncludeTopBinding.bind runs even when the method then throws for a missing viewbg.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      id = R.id.viewbg;
      View viewbg = rootView.findViewById(id);
      if (viewbg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMyServerBinding((ConstraintLayout) rootView, ivBg, ivCode, tv1, tv2,
          tvPhone, tvServer, binding_viewTop, viewbg);
    }
    // If, say, ivCode is absent, id is R.id.ivCode here and the message ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
