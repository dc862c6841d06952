package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.SongTextView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

/**
 * Use the {@link #inflate} method to inflate and bind the
 * views in here.
 */
public final class ItemFollowReadBinding implements ViewBinding {
  /**
   * Fields are final and set once in the private constructor. Callers obtain instances only
   * through inflate or bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayRecording;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final SongTextView tvIse;

  @NonNull
  public final RelativeLayout viewParent;

  private ItemFollowReadBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull RoundedImageView imgPicture,
      @NonNull ImageView ivPlay, @NonNull ImageView ivPlayRecording, @NonNull ImageView ivRecording,
      @NonNull TextView tvContext, @NonNull SongTextView tvIse, @NonNull RelativeLayout viewParent) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgPicture = imgPicture;
    this.ivPlay = ivPlay;
    this.ivPlayRecording = ivPlayRecording;
    this.ivRecording = ivRecording;
    this.tvContext = tvContext;
    this.tvIse = tvIse;
    this.viewParent = viewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater}.
   */
  @NonNull
  public static ItemFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes get no layout params until the root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater} as a child of the
   * given {@link ViewGroup}.
   */
  @NonNull
  public static ItemFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent. The parent
    // is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_follow_read, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true requires a non-null parent or throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the given {@code view} to a new instance of {@link ItemFollowReadBinding}.
   *
   * @throws NullPointerException if any required view is not present.
   * @throws Resources.NotFoundException if the view or its resources could not be found.
   */
  @NonNull
  public static ItemFollowReadBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Each step stores its id before the lookup. A break therefore reports the first missing view
    // in the order clParent, imgPicture, ivPlay, ivPlayRecording, ivRecording, tvContext, tvIse.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayRecording;
      ImageView ivPlayRecording = rootView.findViewById(id);
      if (ivPlayRecording == null) {
        break missingId;
      }

      id = R.id.ivRecording;
      ImageView ivRecording = rootView.findViewById(id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvIse;
      // If the view with this id is not a SongTextView, the assignment throws ClassCastException
      // rather than taking the missing-view path.
      SongTextView tvIse = rootView.findViewById(id);
      if (tvIse == null) {
        break missingId;
      }

      // viewParent is the root cast again, not a separate lookup, so it is always identical to
      // getRoot().
      RelativeLayout viewParent = (RelativeLayout) rootView;

      return new ItemFollowReadBinding((RelativeLayout) rootView, clParent, imgPicture, ivPlay,
          ivPlayRecording, ivRecording, tvContext, tvIse, viewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only absence is reported here. A view of the wrong type fails earlier with
    // ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
