/*
 * Binds the views of the activity_my_info layout to typed public fields, so callers reach them
 * without looking each one up by ID. Both inflate overloads build the view tree and end in bind,
 * and bind can also be given a tree that is already inflated. bind resolves the thirteen required
 * views in a fixed order, and the first one it cannot find stops the lookup with an exception
 * naming that ID. The included top bar is wrapped in its own IncludeTopBinding rather than kept as
 * a bare view.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.CircleImageView;

public final class ActivityMyInfoBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, kept private and handed out only through getRoot as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthday1;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Nested binding for the included top bar; its child views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final IncludeTopBinding viewTop;

  private ActivityMyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull EditText etName, @NonNull CircleImageView imgHead, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthday1, @NonNull TextView tvGender, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneNum, @NonNull IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etName = etName;
    this.imgHead = imgHead;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.tvBirthday = tvBirthday;
    this.tvBirthday1 = tvBirthday1;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneNum = tvPhoneNum;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is left
    // detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root; LayoutInflater would return
    // the parent instead if it attached here, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block knows which view was absent; reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.btnSure;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID; the result is cast to Button on assignment, so a view of another type under this ID
      // throws ClassCastException.
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imgHead;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = rootView.findViewById(id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = rootView.findViewById(id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rgGender;
      RadioGroup rgGender = rootView.findViewById(id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthday1;
      TextView tvBirthday1 = rootView.findViewById(id);
      if (tvBirthday1 == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // Only the included root is found here; resolving the top bar's children is left to
      // IncludeTopBinding.bind.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyInfoBinding((ConstraintLayout) rootView, btnSure, etName, imgHead,
          rbFemale, rbMale, rgGender, tvBirthday, tvBirthday1, tvGender, tvName, tvPhone,
          tvPhoneNum, binding_viewTop);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name; for example, if
    // tvPhone is absent the block stops with id equal to R.id.tvPhone and the message ends with
    // that name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
