/*
 * Holds typed references to the views of the dialog_pay layout: a LinearLayout root with two
 * payment rows, two selection markers, four labels and actions, and two divider views. Callers get
 * an instance through inflate, which builds the layout and hands it to bind, or they call bind
 * directly on a view already inflated from that layout. bind resolves every child once, so later
 * code reads the public fields instead of searching the hierarchy again. Every reference is final
 * and stays fixed for the life of the instance.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class DialogPayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView selectAli;

  @NonNull
  public final TextView selectWx;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked that
   * every argument was found and is non-null.
   */
  private DialogPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llWechat, @NonNull TextView selectAli, @NonNull TextView selectWx,
      @NonNull TextView tvAlipay, @NonNull TextView tvCancel, @NonNull TextView tvPay,
      @NonNull TextView tvWechat, @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.selectAli = selectAli;
    this.selectWx = selectWx;
    this.tvAlipay = tvAlipay;
    this.tvCancel = tvCancel;
    this.tvPay = tvPay;
    this.tvWechat = tvWechat;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until the caller adds the view somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent. A non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If llAlipay and llWechat exist but selectAli does not, the block
   * ends with id set to R.id.selectAli and no later view is checked.
   */
  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llAlipay;
      LinearLayout llAlipay = rootView.findViewById(id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.selectAli;
      TextView selectAli = rootView.findViewById(id);
      if (selectAli == null) {
        break missingId;
      }

      id = R.id.selectWx;
      TextView selectWx = rootView.findViewById(id);
      if (selectWx == null) {
        break missingId;
      }

      id = R.id.tvAlipay;
      TextView tvAlipay = rootView.findViewById(id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Binding a view whose root has
      // another type fails here with ClassCastException, even when all ids were found.
      return new DialogPayBinding((LinearLayout) rootView, llAlipay, llWechat, selectAli, selectWx,
          tvAlipay, tvCancel, tvPay, tvWechat, viewLine2, viewLine3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
