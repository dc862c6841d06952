/*
 * Binds the fragment_home_adapter_3 layout, a ConstraintLayout with two TextViews, three
 * BookVideoView slots and a plain View, to final fields. inflate creates the hierarchy and passes
 * it to bind. bind resolves each child by id once and either returns a full instance or throws,
 * naming the first absent id.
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
import com.welvozo.pandareading.view.BookVideoView;

public final class FragmentHomeAdapter3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoMore;

  /**
   * Typed as BookVideoView, so the view under R.id.video1 must be that class or a subclass, or the
   * assignment in bind throws ClassCastException; video2 and video3 follow the same rule.
   */
  @NonNull
  public final BookVideoView video1;

  @NonNull
  public final BookVideoView video2;

  @NonNull
  public final BookVideoView video3;

  @NonNull
  public final View viewRead;

  /**
   * Private, so instances come only from bind after all six children were found.
   */
  private FragmentHomeAdapter3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoMore, @NonNull BookVideoView video1,
      @NonNull BookVideoView video2, @NonNull BookVideoView video3, @NonNull View viewRead) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvVideoMore = tvVideoMore;
    this.video1 = video1;
    this.video2 = video2;
    this.video3 = video3;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAdapter3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAdapter3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_home_adapter_3, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The TextViews are checked before the video slots, so a layout missing both tvTitle and video2
   * reports only tvTitle.
   */
  @NonNull
  public static FragmentHomeAdapter3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoMore;
      TextView tvVideoMore = rootView.findViewById(id);
      if (tvVideoMore == null) {
        break missingId;
      }

      id = R.id.video1;
      BookVideoView video1 = rootView.findViewById(id);
      if (video1 == null) {
        break missingId;
      }

      id = R.id.video2;
      BookVideoView video2 = rootView.findViewById(id);
      if (video2 == null) {
        break missingId;
      }

      id = R.id.video3;
      BookVideoView video3 = rootView.findViewById(id);
      if (video3 == null) {
        break missingId;
      }

      id = R.id.viewRead;
      View viewRead = rootView.findViewById(id);
      if (viewRead == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups passed.
      return new FragmentHomeAdapter3Binding((ConstraintLayout) rootView, tvTitle, tvVideoMore,
          video1, video2, video3, viewRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
