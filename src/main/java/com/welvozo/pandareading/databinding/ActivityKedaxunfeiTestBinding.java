/*
 * Binds the six child views of activity_kedaxunfei_test: five Buttons and the app's SongTextView.
 * inflate always inflates unattached, adds the root to a parent when asked, and hands it to bind.
 * bind looks the children up by id in declaration order and throws a NullPointerException naming
 * the first id it does not find. Otherwise it wraps them, with the ConstraintLayout root, in an
 * immutable binding.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.SongTextView;

public final class ActivityKedaxunfeiTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button pause;

  @NonNull
  public final Button pingce;

  @NonNull
  public final Button reset;

  @NonNull
  public final Button start;

  /**
   * Must be a SongTextView or subclass; a plain TextView with id view1 causes a ClassCastException
   * in bind rather than a missing-view error.
   */
  @NonNull
  public final SongTextView view1;

  @NonNull
  public final Button zhuanXie;

  /**
   * Stores the views bind has already verified; no checks are repeated here.
   */
  private ActivityKedaxunfeiTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button pause,
      @NonNull Button pingce, @NonNull Button reset, @NonNull Button start,
      @NonNull SongTextView view1, @NonNull Button zhuanXie) {
    this.rootView = rootView;
    this.pause = pause;
    this.pingce = pingce;
    this.reset = reset;
    this.start = start;
    this.view1 = view1;
    this.zhuanXie = zhuanXie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKedaxunfeiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKedaxunfeiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_kedaxunfei_test, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKedaxunfeiTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id first, so on a break it still names the view that was not found;
    // e.g. it holds R.id.reset if pause and pingce exist but reset does not.
    missingId: {
      id = R.id.pause;
      Button pause = rootView.findViewById(id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.pingce;
      Button pingce = rootView.findViewById(id);
      if (pingce == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.start;
      Button start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.view1;
      SongTextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.zhuanXie;
      Button zhuanXie = rootView.findViewById(id);
      if (zhuanXie == null) {
        break missingId;
      }

      // The root cast happens last, after all six lookups succeed.
      return new ActivityKedaxunfeiTestBinding((ConstraintLayout) rootView, pause, pingce, reset,
          start, view1, zhuanXie);
    }
    // Converts id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
