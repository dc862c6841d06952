/*
 * Binds the activity_my_wallet layout. inflate builds the tree and passes its root to bind, which
 * looks up six views by ID plus the viewTop include, and the private constructor stores them for
 * callers. The first missing ID aborts binding with a NullPointerException that names it.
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

public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCashout;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvUnit;

  /**
   * viewTop is a nested binding rather than a view. The included layout gets its own
   * IncludeTopBinding, and its children are reached through that object's members.
   */
  @NonNull
  public final IncludeTopBinding viewTop;

  private ActivityMyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBalance, @NonNull TextView tvBalance, @NonNull TextView tvCashout,
      @NonNull TextView tvEarnings, @NonNull TextView tvTip1, @NonNull TextView tvUnit,
      @NonNull IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.tvBalance = tvBalance;
    this.tvCashout = tvCashout;
    this.tvEarnings = tvEarnings;
    this.tvTip1 = tvTip1;
    this.tvUnit = tvUnit;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clBalance;
      ConstraintLayout clBalance = rootView.findViewById(id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCashout;
      TextView tvCashout = rootView.findViewById(id);
      if (tvCashout == null) {
        break missingId;
      }

      id = R.id.tvEarnings;
      TextView tvEarnings = rootView.findViewById(id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The include is looked up as a plain View and only its presence is checked at this point;
      // its inner views are resolved by the nested bind on the next step.
      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // IncludeTopBinding.bind resolves the views inside the included layout under viewTop. Any
      // exception it throws is not caught here, so it propagates straight out of this bind.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      return new ActivityMyWalletBinding((ConstraintLayout) rootView, clBalance, tvBalance,
          tvCashout, tvEarnings, tvTip1, tvUnit, binding_viewTop);
    }
    // When a lookup fails, id still holds the ID that was being tried, so the exception names the
    // first missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
