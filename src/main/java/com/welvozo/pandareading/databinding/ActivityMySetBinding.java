/*
 * Exposes the views of the activity_my_set layout as typed fields: ten text views, seven plain
 * views and the included top bar. Both inflate overloads create the layout and pass it to bind,
 * which can also wrap a tree inflated elsewhere. bind looks up all eighteen required views in a
 * fixed order, stops at the first ID it cannot find and throws with that ID's resource name. An
 * instance exists only when every lookup succeeded, so no public field is ever null.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ActivityMySetBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateNew;

  @NonNull
  public final TextView tvUserXy;

  @NonNull
  public final TextView tvUserYs;

  @NonNull
  public final TextView tvnym;

  /**
   * Typed only as View, like view2 through view5, so bind checks only that the ID exists, not the
   * kind of view.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view31;

  @NonNull
  public final View view32;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * A nested binding for the included top bar, whose own children are reached through it.
   */
  @NonNull
  public final IncludeTopBinding viewTop;

  private ActivityMySetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAboutUs,
      @NonNull TextView tvExit, @NonNull TextView tvLogout, @NonNull TextView tvServer,
      @NonNull TextView tvTip, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateNew,
      @NonNull TextView tvUserXy, @NonNull TextView tvUserYs, @NonNull TextView tvnym,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view31,
      @NonNull View view32, @NonNull View view4, @NonNull View view5,
      @NonNull IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.tvAboutUs = tvAboutUs;
    this.tvExit = tvExit;
    this.tvLogout = tvLogout;
    this.tvServer = tvServer;
    this.tvTip = tvTip;
    this.tvUpdate = tvUpdate;
    this.tvUpdateNew = tvUpdateNew;
    this.tvUserXy = tvUserXy;
    this.tvUserYs = tvUserYs;
    this.tvnym = tvnym;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view31 = view31;
    this.view32 = view32;
    this.view4 = view4;
    this.view5 = view5;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false leaves the new root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; the manual addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySetBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labeled block, leaving id set to the ID that
    // was not found; falling through to the return means all eighteen views exist.
    missingId: {
      id = R.id.tvAboutUs;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = rootView.findViewById(id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateNew;
      TextView tvUpdateNew = rootView.findViewById(id);
      if (tvUpdateNew == null) {
        break missingId;
      }

      id = R.id.tvUserXy;
      TextView tvUserXy = rootView.findViewById(id);
      if (tvUserXy == null) {
        break missingId;
      }

      id = R.id.tvUserYs;
      TextView tvUserYs = rootView.findViewById(id);
      if (tvUserYs == null) {
        break missingId;
      }

      id = R.id.tvnym;
      TextView tvnym = rootView.findViewById(id);
      if (tvnym == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants; since these plain views are stored as
      // View, any view kind under the ID is accepted.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view31;
      View view31 = rootView.findViewById(id);
      if (view31 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = rootView.findViewById(id);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // Only the included root is found in this method; IncludeTopBinding.bind handles that bar's
      // own children.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      // The constructor receives rootView cast to ConstraintLayout, which throws
      // ClassCastException if the layout root is another type.
      return new ActivityMySetBinding((ConstraintLayout) rootView, tvAboutUs, tvExit, tvLogout,
          tvServer, tvTip, tvUpdate, tvUpdateNew, tvUserXy, tvUserYs, tvnym, view1, view2, view3,
          view31, view32, view4, view5, binding_viewTop);
    }
    // For example, if tvUpdateNew is absent, the block ends with id equal to R.id.tvUpdateNew, and
    // getResourceName turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
