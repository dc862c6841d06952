/*
 * Holds typed references to the views of the view_circle_point layout. inflate builds the view
 * tree from that layout and hands it to bind. bind looks up the image by id and wraps the views in
 * one object, and getRoot returns the top view to attach or display. Callers either inflate a new
 * tree or bind one that already exists. A missing child id ends in an exception, so no field of a
 * returned object is ever null.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ViewCirclePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgViewCircle;

  @NonNull
  public final LinearLayout llParent;

  private ViewCirclePointBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgViewCircle,
      @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.imgViewCircle = imgViewCircle;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCirclePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCirclePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater give the root layout params
    // suited to that parent but leaves it detached, so the root is added below only on request.
    View root = inflater.inflate(R.layout.view_circle_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCirclePointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before its null check, so a break leaves id naming the view that was not
    // found, and the code after the block reports that name.
    missingId: {
      id = R.id.img_view_circle;
      ImageView imgViewCircle = rootView.findViewById(id);
      if (imgViewCircle == null) {
        break missingId;
      }

      // llParent is the root view itself, cast rather than found by id, so getRoot() and llParent
      // return the same object and the root must be a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      return new ViewCirclePointBinding((LinearLayout) rootView, imgViewCircle, llParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
