/*
 * Binds the activity_lock_screen layout: a RelativeLayout root holding the app's RoundedImageView,
 * three ImageViews and two TextViews. inflate builds the tree unattached, attaches it to a parent
 * on request, and passes it to bind. bind looks each child up by id in a fixed order and throws a
 * NullPointerException naming the first absent id. Otherwise it returns an immutable binding of
 * all six.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ActivityLockScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the app's RoundedImageView type, so the layout element with this id must be of
   * that class or a subclass.
   */
  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView ivPlayBefore;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once every reference is known to be non-null.
   */
  private ActivityLockScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgPicture, @NonNull ImageView ivPlayBefore,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.ivPlayBefore = ivPlayBefore;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root view bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root; attaching through the inflater would return
    // parent instead, and bind would search from it.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    // Dereferences parent, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup; e.g. with ivPlayNext missing, the break leaves id at
    // R.id.ivPlayNext, and tvTip and tvTitle are never looked up.
    missingId: {
      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.ivPlayBefore;
      ImageView ivPlayBefore = rootView.findViewById(id);
      if (ivPlayBefore == null) {
        break missingId;
      }

      id = R.id.ivPlayNext;
      ImageView ivPlayNext = rootView.findViewById(id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups pass.
      return new ActivityLockScreenBinding((RelativeLayout) rootView, imgPicture, ivPlayBefore,
          ivPlayNext, ivPlayPause, tvTip, tvTitle);
    }
    // Builds the exception message from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
