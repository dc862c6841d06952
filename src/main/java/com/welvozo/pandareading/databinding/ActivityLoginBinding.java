/*
 * Wraps the activity_login layout so callers reach its fourteen required child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, and callers that
 * already hold an inflated root can call bind directly. bind resolves every child by id and throws
 * a NullPointerException naming the first id it cannot find, so any instance that exists holds
 * only non-null references.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the view tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ivLoginwx;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final AutoLinkStyleTextView notice;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EditText wxuid;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxAgree, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView imgClose, @NonNull ImageView imgLogo, @NonNull ImageView ivLoginwx,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull AutoLinkStyleTextView notice,
      @NonNull RelativeLayout rlLogin, @NonNull TextView tv1, @NonNull TextView tvGetcode,
      @NonNull TextView tvName, @NonNull EditText wxuid) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.ivLoginwx = ivLoginwx;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.notice = notice;
    this.rlLogin = rlLogin;
    this.tv1 = tv1;
    this.tvGetcode = tvGetcode;
    this.tvName = tvName;
    this.wxuid = wxuid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes from XML get no LayoutParams, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent still supplies the root's LayoutParams,
    // and the returned view stays the layout's own root rather than the parent; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true needs a non-null parent. The one-argument overload always passes false,
    // so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.checkboxAgree;
      // findViewById searches rootView and all its descendants. A view that exists under this id
      // but has another type fails the cast with a ClassCastException instead of being reported as
      // missing.
      CheckBox checkboxAgree = (CheckBox) rootView.findViewById(id);
      if (checkboxAgree == null) {
        break missingId;
      }

      // Checks run in a fixed order and stop at the first miss. If checkboxAgree is found but
      // et_code is not, id is R.id.et_code at the break, and the message names et_code even if
      // later views are also absent.
      id = R.id.et_code;
      EditText etCode = (EditText) rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_loginwx;
      ImageView ivLoginwx = (ImageView) rootView.findViewById(id);
      if (ivLoginwx == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = (LinearLayout) rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.notice;
      AutoLinkStyleTextView notice = (AutoLinkStyleTextView) rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.rlLogin;
      RelativeLayout rlLogin = (RelativeLayout) rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = (TextView) rootView.findViewById(id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wxuid;
      EditText wxuid = (EditText) rootView.findViewById(id);
      if (wxuid == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Casting the root assumes the layout's
      // top element is a ConstraintLayout; otherwise this throws ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkboxAgree, etCode, etPhone,
          imgClose, imgLogo, ivLoginwx, ll1, ll2, notice, rlLogin, tv1, tvGetcode, tvName, wxuid);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
