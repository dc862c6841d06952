/*
 * Binds the popup_pingce layout. inflate builds it and may attach it to a parent, and bind
 * resolves three image views and one linear layout by id before wrapping them with the root in an
 * immutable object. Any absent id makes bind throw, so it never returns a partly filled binding.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

/**
 * A view binding class for the layout {@code R.layout.popup_pingce}.
 */
public final class PopupPingceBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOver1;

  @NonNull
  public final ImageView ivOver2;

  @NonNull
  public final ImageView ivOver3;

  @NonNull
  public final LinearLayout llOver;

  private PopupPingceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOver1,
      @NonNull ImageView ivOver2, @NonNull ImageView ivOver3, @NonNull LinearLayout llOver) {
    this.rootView = rootView;
    this.ivOver1 = ivOver1;
    this.ivOver2 = ivOver2;
    this.ivOver3 = ivOver3;
    this.llOver = llOver;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPingceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPingceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout root. Adding to the
    // parent, when asked, happens right after, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.popup_pingce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPingceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // A view found under this id but of a class other than ImageView fails with a
      // ClassCastException at this assignment, not with the missing-view error.
      id = R.id.ivOver1;
      ImageView ivOver1 = rootView.findViewById(id);
      if (ivOver1 == null) {
        break missingId;
      }

      id = R.id.ivOver2;
      ImageView ivOver2 = rootView.findViewById(id);
      if (ivOver2 == null) {
        break missingId;
      }

      id = R.id.ivOver3;
      ImageView ivOver3 = rootView.findViewById(id);
      if (ivOver3 == null) {
        break missingId;
      }

      id = R.id.llOver;
      LinearLayout llOver = rootView.findViewById(id);
      if (llOver == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PopupPingceBinding((ConstraintLayout) rootView, ivOver1, ivOver2, ivOver3,
          llOver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
