/*
 * Binds the item_viewpager layout, a ConstraintLayout root with a com.flyco.tablayout
 * CommonTabLayout, a plain View and a ViewPager, to typed fields. inflate builds the tree and bind
 * casts the root, then requires the three children in order. It throws with the first missing id's
 * resource name otherwise.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.welvozo.pandareading.R;

public final class ItemViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets this by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  private ItemViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CommonTabLayout commonTabLayout,
      @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.commonTabLayout = commonTabLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the return value the layout root. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Because the cast precedes the lookups, a root of another type fails with
      // ClassCastException before any child is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.commonTabLayout;
      CommonTabLayout commonTabLayout = rootView.findViewById(R.id.commonTabLayout);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is checked last, so it is reported only when commonTabLayout and viewLine were both
      // found.
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemViewpagerBinding((ConstraintLayout) rootView, clParent, commonTabLayout,
          viewLine, viewPager);
    }
    // For example, if commonTabLayout resolves but viewLine does not, id holds R.id.viewLine and
    // the message ends with id/viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
