/*
 * Binds the activity_main layout to eight required child views, including a RadioGroup and four
 * RadioButtons, stored in final fields, with the ConstraintLayout root exposed by getRoot. Both
 * inflate overloads end in bind. bind looks up each id in a fixed order and throws a
 * NullPointerException naming the first missing view, so a returned binding has all eight
 * references set.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout freamTotal;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFour;

  @NonNull
  public final RadioButton rbOne;

  @NonNull
  public final RadioButton rbThree;

  @NonNull
  public final RadioButton rbTwo;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView txtPoint;

  /**
   * Private; only bind calls it, after each lookup has been checked for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout freamTotal,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbFour, @NonNull RadioButton rbOne,
      @NonNull RadioButton rbThree, @NonNull RadioButton rbTwo, @NonNull RelativeLayout rlBottom,
      @NonNull TextView txtPoint) {
    this.rootView = rootView;
    this.freamTotal = freamTotal;
    this.radioGroup = radioGroup;
    this.rbFour = rbFour;
    this.rbOne = rbOne;
    this.rbThree = rbThree;
    this.rbTwo = rbTwo;
    this.rlBottom = rlBottom;
    this.txtPoint = txtPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached, and its XML layout attributes
    // produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build LayoutParams without adding the
    // view, and the return value stays the layout's root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // After a break, id still holds the value set for the lookup that failed.
    int id;
    missingId: {
      id = R.id.freamTotal;
      FrameLayout freamTotal = (FrameLayout) rootView.findViewById(id);
      if (freamTotal == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // rbFour is looked up before rbOne, rbThree and rbTwo. With rbFour and rbOne both absent,
      // the break happens at rbFour and the message names rbFour only.
      id = R.id.rbFour;
      RadioButton rbFour = (RadioButton) rootView.findViewById(id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rbOne;
      RadioButton rbOne = (RadioButton) rootView.findViewById(id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rbThree;
      RadioButton rbThree = (RadioButton) rootView.findViewById(id);
      if (rbThree == null) {
        break missingId;
      }

      id = R.id.rbTwo;
      RadioButton rbTwo = (RadioButton) rootView.findViewById(id);
      if (rbTwo == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.txtPoint;
      TextView txtPoint = (TextView) rootView.findViewById(id);
      if (txtPoint == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, freamTotal, radioGroup, rbFour,
          rbOne, rbThree, rbTwo, rlBottom, txtPoint);
    }
    // getResourceName gives the id's package:type/entry form, which is added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
