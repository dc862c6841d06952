/*
 * Holds typed references to the item_cash_out layout's three TextViews and a plain View, viewLine,
 * under a ConstraintLayout root. bind looks the children up in a fixed order and calls the private
 * constructor only when all four exist, so every public field is non-null.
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

public final class ItemCashOutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvMoney;

  public final TextView tvTime;

  public final TextView tvType;

  public final View viewLine;

  private ItemCashOutBinding(ConstraintLayout rootView, TextView tvMoney, TextView tvTime,
      TextView tvType, View viewLine) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets only the root's layout params. addView then attaches it, so attachToParent
    // true must come with a non-null parent.
    View root = inflater.inflate(R.layout.item_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Children are checked as tvMoney, tvTime, tvType, then viewLine. For example, with tvTime and
    // viewLine both absent, the exception names only tvTime.
    missingId: {
      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // viewLine is typed as View, so any view with this id passes. Only its absence stops the
      // bind.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root is checked last, after all four children are found.
      return new ItemCashOutBinding((ConstraintLayout) rootView, tvMoney, tvTime, tvType, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
