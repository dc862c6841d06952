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
public final class ItemFollowReadChineseBinding implements ViewBinding {
  /**
   * The private constructor is the only place the fields are assigned. Every instance comes from
   * inflate or bind, and its views never change afterwards.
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

  private ItemFollowReadChineseBinding(@NonNull RelativeLayout rootView,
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
  public static ItemFollowReadChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params, and its layout_ attributes stay unused
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater} as a child of the
   * given {@link ViewGroup}.
   */
  @NonNull
  public static ItemFollowReadChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. That way the inflater returns the root, which bind
    // expects, while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_follow_read_chinese, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the given {@code view} to a new instance of {@link ItemFollowReadChineseBinding}.
   *
   * @throws NullPointerException if any required view is not present.
   * @throws Resources.NotFoundException if the view or its resources could not be found.
   */
  @NonNull
  public static ItemFollowReadChineseBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // id is overwritten before each lookup. A break reports the first absent view in the order
    // clParent, imgPicture, ivPlay, ivPlayRecording, ivRecording, tvContext, tvIse.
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
      // If this id belongs to a view that is not a SongTextView, the assignment throws
      // ClassCastException instead of breaking out.
      SongTextView tvIse = rootView.findViewById(id);
      if (tvIse == null) {
        break missingId;
      }

      // viewParent reuses the root view, so it and getRoot() always refer to the same object.
      RelativeLayout viewParent = (RelativeLayout) rootView;

      // This throws ClassCastException if the root of the bound view is not a RelativeLayout.
      return new ItemFollowReadChineseBinding((RelativeLayout) rootView, clParent, imgPicture,
          ivPlay, ivPlayRecording, ivRecording, tvContext, tvIse, viewParent);
    }
    // getResourceName throws Resources.NotFoundException if id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
