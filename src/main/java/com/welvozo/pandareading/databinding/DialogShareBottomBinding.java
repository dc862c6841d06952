/*
 * Binds the dialog_share_bottom layout, a ConstraintLayout root with three TextViews, to final
 * fields so callers can attach handlers without repeated lookups. Inflation always goes through
 * bind, which resolves each child once by id. bind either yields a complete instance or throws a
 * NullPointerException naming the first missing view.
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

public final class DialogShareBottomBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatMoments;

  private DialogShareBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvWechat, @NonNull TextView tvWechatMoments) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvWechat = tvWechat;
    this.tvWechatMoments = tvWechatMoments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes yield no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root is attached below only on request and bind always
    // sees the layout's own root.
    View root = inflater.inflate(R.layout.dialog_share_bottom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order decides which id the error names. With both tvWechat and tvWechatMoments absent, only
    // tvWechat is reported, because the block exits before the third lookup.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tvWechatMoments;
      TextView tvWechatMoments = rootView.findViewById(id);
      if (tvWechatMoments == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogShareBottomBinding((ConstraintLayout) rootView, tvCancel, tvWechat,
          tvWechatMoments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
