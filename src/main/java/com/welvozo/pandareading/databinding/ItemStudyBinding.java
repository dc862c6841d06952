/*
 * Binds the item_study layout, a ConstraintLayout root with a LinearLayout, four TextViews and a
 * plain View, to typed fields. inflate produces the tree and bind resolves every child by id in
 * declaration order. The constructor runs only when all six are found; otherwise the first missing
 * id is thrown by name.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ItemStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvBookNum;

  @NonNull
  public final TextView tvStudyTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWordNum;

  /**
   * This is typed as plain View, so the lookup succeeds for any widget with this id.
   */
  @NonNull
  public final View viewLine;

  private ItemStudyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tvBookNum, @NonNull TextView tvStudyTime, @NonNull TextView tvTime,
      @NonNull TextView tvWordNum, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvBookNum = tvBookNum;
    this.tvStudyTime = tvStudyTime;
    this.tvTime = tvTime;
    this.tvWordNum = tvWordNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The view is added after inflation so the
    // inflater returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block checks six ids in order: ll, tvBookNum, tvStudyTime, tvTime, tvWordNum, viewLine.
    // A later missing view goes unreported while an earlier one is missing.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(R.id.ll);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tvBookNum;
      TextView tvBookNum = rootView.findViewById(R.id.tvBookNum);
      if (tvBookNum == null) {
        break missingId;
      }

      id = R.id.tvStudyTime;
      TextView tvStudyTime = rootView.findViewById(R.id.tvStudyTime);
      if (tvStudyTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWordNum;
      TextView tvWordNum = rootView.findViewById(R.id.tvWordNum);
      if (tvWordNum == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new ItemStudyBinding((ConstraintLayout) rootView, ll, tvBookNum, tvStudyTime, tvTime,
          tvWordNum, viewLine);
    }
    // For example, if ll and tvBookNum resolve but tvStudyTime does not, id holds R.id.tvStudyTime
    // and the exception message ends with id/tvStudyTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
