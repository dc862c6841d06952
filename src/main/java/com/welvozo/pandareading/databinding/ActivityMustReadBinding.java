/*
 * Gives typed access to the views of R.layout.activity_must_read: a radio group with four radio
 * buttons, a view pager, a separator view, and an included top section wrapped in its own
 * IncludeTopBinding. inflate builds the tree and calls bind, which looks every view up by id and
 * either returns a complete binding or throws naming the first missing id.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.welvozo.pandareading.R;

public final class ActivityMustReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFour;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final RadioButton rbTotal;

  /**
   * Holds the binding for the included layout rather than a view, built in bind from the view with
   * id top.
   */
  @NonNull
  public final IncludeTopBinding top;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMustReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbFour, @NonNull RadioButton rbSecond,
      @NonNull RadioButton rbThree, @NonNull RadioButton rbTotal, @NonNull IncludeTopBinding top,
      @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbFour = rbFour;
    this.rbSecond = rbSecond;
    this.rbThree = rbThree;
    this.rbTotal = rbTotal;
    this.top = top;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMustReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMustReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching, if requested, happens afterwards so
    // that bind receives the layout's own root, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_must_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMustReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow the field order, so when several ids are absent the exception names
      // radioGroup's id before any later one.
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbFour;
      RadioButton rbFour = rootView.findViewById(id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rbSecond;
      RadioButton rbSecond = rootView.findViewById(id);
      if (rbSecond == null) {
        break missingId;
      }

      id = R.id.rbThree;
      RadioButton rbThree = rootView.findViewById(id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rbTotal;
      RadioButton rbTotal = rootView.findViewById(id);
      if (rbTotal == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The included layout's root is found first so that its absence is reported under this
      // layout's id; the nested bind then checks the included layout's own views, and anything it
      // throws passes straight to the caller.
      IncludeTopBinding binding_top = IncludeTopBinding.bind(top);

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException only once every child has been found.
      return new ActivityMustReadBinding((ConstraintLayout) rootView, radioGroup, rbFour, rbSecond,
          rbThree, rbTotal, binding_top, viewLine, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
