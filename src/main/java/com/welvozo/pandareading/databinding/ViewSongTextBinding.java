/*
 * Binds the view_song_text layout, whose ConstraintLayout root holds a LinearLayout with the id
 * parent and a NestedScrollView. Callers inflate and then bind, or bind a tree that already
 * exists. bind checks both ids and throws, naming the first one that is absent.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ViewSongTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a child view found by id; it is not the ViewGroup passed to inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final NestedScrollView scrollView;

  private ViewSongTextBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout parent,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.parent = parent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSongTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSongTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inside this method, parent is the ViewGroup argument, which shadows the field of the same
    // name and is used only for layout params and the optional addView.
    View root = inflater.inflate(R.layout.view_song_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSongTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // parent is checked before scrollView, so if both are missing the message names parent.
    missingId: {
      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children have resolved.
      return new ViewSongTextBinding((ConstraintLayout) rootView, parent, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
