/*
 * Typed holder for activity_word_line, exposing the root ConstraintLayout, a FrameLayout, a
 * LinkLineViewH, a back button, a background image and a star text. inflate produces the tree and
 * calls bind. bind casts the root first, then resolves five ids in order and throws a
 * NullPointerException naming the first absent one; otherwise it builds the binding through the
 * private constructor.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.LinkLineViewH;

public final class ActivityWordLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it comes from casting the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flLinkLine;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LinkLineViewH, so the view with id linkLineView must be of that class, or the
   * assignment from findViewById fails with a ClassCastException.
   */
  @NonNull
  public final LinkLineViewH linkLineView;

  @NonNull
  public final TextView tvStar;

  private ActivityWordLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flLinkLine,
      @NonNull ImageView imgBgGao, @NonNull ImageView ivBack, @NonNull LinkLineViewH linkLineView,
      @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flLinkLine = flLinkLine;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.linkLineView = linkLineView;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is the explicit addView below, which requires
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_word_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordLineBinding bind(@NonNull View rootView) {
    // The cast runs before the labeled block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child is searched.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.flLinkLine;
      FrameLayout flLinkLine = rootView.findViewById(id);
      if (flLinkLine == null) {
        break missingId;
      }

      id = R.id.imgBgGao;
      ImageView imgBgGao = rootView.findViewById(id);
      if (imgBgGao == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linkLineView;
      LinkLineViewH linkLineView = rootView.findViewById(id);
      if (linkLineView == null) {
        break missingId;
      }

      // tvStar is the last of five checks; if only it is missing, the four earlier views are found
      // and then dropped as bind throws with tvStar's resource name.
      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      return new ActivityWordLineBinding((ConstraintLayout) rootView, clParent, flLinkLine,
          imgBgGao, ivBack, linkLineView, tvStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
