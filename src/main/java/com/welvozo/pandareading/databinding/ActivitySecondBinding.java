/*
 * Binds the activity_second layout's eight required children, from a Button and three ImageViews
 * to a ChangeAlphaScrollView, a RecyclerView and a Toolbar, to final public fields. Callers get an
 * instance from either inflate method or from bind on an existing root. All routes converge on
 * bind, which checks each id before the private constructor runs and raises a NullPointerException
 * naming the first absent one.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.ChangeAlphaScrollView;

public final class ActivitySecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgAnim;

  @NonNull
  public final ChangeAlphaScrollView myScrollView;

  @NonNull
  public final TextView record;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final Toolbar toolBarHome;

  /**
   * All arguments arrive already checked by bind, so the constructor stores them without
   * validation.
   */
  private ActivitySecondBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPlay,
      @NonNull ImageView img1, @NonNull ImageView imgAnim,
      @NonNull ChangeAlphaScrollView myScrollView, @NonNull TextView record,
      @NonNull ImageView recordIcon, @NonNull RecyclerView rvAudio, @NonNull Toolbar toolBarHome) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.img1 = img1;
    this.imgAnim = imgAnim;
    this.myScrollView = myScrollView;
    this.record = record;
    this.recordIcon = recordIcon;
    this.rvAudio = rvAudio;
    this.toolBarHome = toolBarHome;
  }

  /**
   * Returns the same root object that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnPlay;
      // Lookups run in the same order as the constructor parameters, so the first missing view in
      // that order is the one reported.
      Button btnPlay = (Button) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgAnim;
      ImageView imgAnim = (ImageView) rootView.findViewById(id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.myScrollView;
      // The cast to ChangeAlphaScrollView requires the layout to declare that class or a subclass
      // under this id.
      ChangeAlphaScrollView myScrollView = (ChangeAlphaScrollView) rootView.findViewById(id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = (TextView) rootView.findViewById(id);
      if (record == null) {
        break missingId;
      }

      id = R.id.recordIcon;
      ImageView recordIcon = (ImageView) rootView.findViewById(id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.rvAudio;
      RecyclerView rvAudio = (RecyclerView) rootView.findViewById(id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.toolBarHome;
      // Last check; a failure here means all seven earlier views were present and the message
      // names toolBarHome.
      Toolbar toolBarHome = (Toolbar) rootView.findViewById(id);
      if (toolBarHome == null) {
        break missingId;
      }

      return new ActivitySecondBinding((ConstraintLayout) rootView, btnPlay, img1, imgAnim,
          myScrollView, record, recordIcon, rvAudio, toolBarHome);
    }
    // Only reached through a break, with id holding the failed lookup; the name is resolved from
    // the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
