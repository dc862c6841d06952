/*
 * Gives typed access to the views of R.layout.activity_my_cash_out: three ConstraintLayout
 * sections, three text inputs, a RecyclerView, a SmartRefreshLayout, several text and separator
 * views, and an included top section. inflate creates the tree and passes it to bind. bind finds
 * each view by id in a fixed order and wraps the included section in an IncludeTopBinding. It
 * returns a binding whose final fields point into that one view tree.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;

public final class ActivityMyCashOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final EditText etAlipayAccount;

  @NonNull
  public final EditText etAlipayName;

  @NonNull
  public final EditText etCashOut;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Typed as SmartRefreshLayout, so the layout element with this id must be that class or a
   * subclass, otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCashOutTotal;

  @NonNull
  public final TextView tvCashout;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine31;

  @NonNull
  public final View viewLine32;

  /**
   * Despite the name, this holds IncludeTopBinding and not a view; the included root is reached
   * through viewTop.getRoot(), which the ViewBinding interface provides.
   */
  @NonNull
  public final IncludeTopBinding viewTop;

  /**
   * Only bind calls this, after every argument has been found non-null; the fields are final, so
   * one binding never points at views from a different inflation.
   */
  private ActivityMyCashOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull EditText etAlipayAccount, @NonNull EditText etAlipayName, @NonNull EditText etCashOut,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvBalance, @NonNull TextView tvCashOutTotal, @NonNull TextView tvCashout,
      @NonNull TextView tvRecord, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine31, @NonNull View viewLine32, @NonNull IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.etAlipayAccount = etAlipayAccount;
    this.etAlipayName = etAlipayName;
    this.etCashOut = etCashOut;
    this.mRecyclerView = mRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBalance = tvBalance;
    this.tvCashOutTotal = tvCashOutTotal;
    this.tvCashout = tvCashout;
    this.tvRecord = tvRecord;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine31 = viewLine31;
    this.viewLine32 = viewLine32;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityMyCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind; parent, when
    // given, only shapes the layout parameters, and a manual addView follows if attaching was
    // requested.
    View root = inflater.inflate(R.layout.activity_my_cash_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCashOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every view here is required: the first failed lookup leaves its id in id and breaks to the
    // throw, so no partly filled binding is ever returned.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.etAlipayAccount;
      EditText etAlipayAccount = rootView.findViewById(id);
      if (etAlipayAccount == null) {
        break missingId;
      }

      id = R.id.etAlipayName;
      EditText etAlipayName = rootView.findViewById(id);
      if (etAlipayName == null) {
        break missingId;
      }

      id = R.id.etCashOut;
      EditText etCashOut = rootView.findViewById(id);
      if (etCashOut == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCashOutTotal;
      TextView tvCashOutTotal = rootView.findViewById(id);
      if (tvCashOutTotal == null) {
        break missingId;
      }

      id = R.id.tvCashout;
      TextView tvCashout = rootView.findViewById(id);
      if (tvCashout == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine31;
      View viewLine31 = rootView.findViewById(id);
      if (viewLine31 == null) {
        break missingId;
      }

      id = R.id.viewLine32;
      View viewLine32 = rootView.findViewById(id);
      if (viewLine32 == null) {
        break missingId;
      }

      // Here the id viewTop names the included layout's root, looked up as a plain View and
      // wrapped only after the null check.
      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // Because the null check comes first, IncludeTopBinding.bind never receives null; any
      // exception it raises for its own views is not caught here.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      // The root cast comes last, so a root of another type shows up as ClassCastException only
      // after all children were found.
      return new ActivityMyCashOutBinding((ConstraintLayout) rootView, cl1, cl2, cl3,
          etAlipayAccount, etAlipayName, etCashOut, mRecyclerView, smartRefreshLayout, tvBalance,
          tvCashOutTotal, tvCashout, tvRecord, viewLine1, viewLine2, viewLine31, viewLine32,
          binding_viewTop);
    }
    // getResourceName gives the package-qualified name of the last id tried, which is the missing
    // one, so the message names the exact layout element to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
