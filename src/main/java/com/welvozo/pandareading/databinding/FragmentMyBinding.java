/*
 * Holds typed references to the views of the fragment_my layout so callers need no lookups of
 * their own. Either inflate method builds the view tree and hands its root to bind. bind finds
 * nine child views by id in a fixed order and passes them, with the root cast to ConstraintLayout,
 * to the private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id, so a finished binding never holds a null field.
 * getRoot returns the same root view that bind received.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.CircleImageView;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * The view that bind received, stored as a ConstraintLayout; bind's cast throws
   * ClassCastException if the layout's root is some other class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvWrong;

  private FragmentMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgHead, @NonNull ImageView ivEdit, @NonNull TextView tvCollection,
      @NonNull TextView tvName, @NonNull TextView tvPoints, @NonNull TextView tvSet,
      @NonNull TextView tvStudy, @NonNull TextView tvWallet, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.ivEdit = ivEdit;
    this.tvCollection = tvCollection;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvSet = tvSet;
    this.tvStudy = tvStudy;
    this.tvWallet = tvWallet;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root element's layout_ attributes into
    // layout parameters, so the returned root carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters.
    // Attaching is done by addView below, which throws NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgHead;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tvStudy;
      TextView tvStudy = rootView.findViewById(id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = rootView.findViewById(id);
      if (tvWrong == null) {
        break missingId;
      }

      return new FragmentMyBinding((ConstraintLayout) rootView, imgHead, ivEdit, tvCollection,
          tvName, tvPoints, tvSet, tvStudy, tvWallet, tvWrong);
    }
    // id holds the last id tried, which is the missing one. For example, a layout without ivEdit
    // breaks out at the second lookup, and the message ends with that id's resource name in
    // package:type/entry form, ending in id/ivEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
