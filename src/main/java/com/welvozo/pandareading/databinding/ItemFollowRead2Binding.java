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

/**
 * Use the {@link #inflate} method to inflate and bind the
 * views in here.
 */
public final class ItemFollowRead2Binding implements ViewBinding {
  /**
   * All fields are final and assigned only in the private constructor. Instances therefore come
   * only from inflate or bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayRecording;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final RelativeLayout rlPicture;

  @NonNull
  public final TextView tvIse;

  @NonNull
  public final RelativeLayout viewParent;

  private ItemFollowRead2Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imgPicture, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayRecording, @NonNull ImageView ivRecording,
      @NonNull RelativeLayout rlPicture, @NonNull TextView tvIse, @NonNull RelativeLayout viewParent) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.ivPlay = ivPlay;
    this.ivPlayRecording = ivPlayRecording;
    this.ivRecording = ivRecording;
    this.rlPicture = rlPicture;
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
  public static ItemFollowRead2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent, so the root's layout_
    // attributes have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater} as a child of the
   * given {@link ViewGroup}.
   */
  @NonNull
  public static ItemFollowRead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the inflated root rather than the parent.
    // Attaching happens by hand below, and bind then receives that root.
    View root = inflater.inflate(R.layout.item_follow_read2, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the given {@code view} to a new instance of {@link ItemFollowRead2Binding}.
   *
   * @throws NullPointerException if any required view is not present.
   * @throws Resources.NotFoundException if the view or its resources could not be found.
   */
  @NonNull
  public static ItemFollowRead2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Lookups run in field order, and each one overwrites id. On a break, the message names only
    // the first view that is absent.
    missingId: {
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

      id = R.id.rlPicture;
      RelativeLayout rlPicture = rootView.findViewById(id);
      if (rlPicture == null) {
        break missingId;
      }

      id = R.id.tvIse;
      TextView tvIse = rootView.findViewById(id);
      if (tvIse == null) {
        break missingId;
      }

      // viewParent is not looked up by id. It is the root itself, so viewParent and getRoot() are
      // always the same object.
      RelativeLayout viewParent = (RelativeLayout) rootView;

      // This throws ClassCastException when the root of the bound view is not a RelativeLayout.
      return new ItemFollowRead2Binding((RelativeLayout) rootView, imgPicture, ivPlay,
          ivPlayRecording, ivRecording, rlPicture, tvIse, viewParent);
    }
    // The resource name is resolved only on failure. An id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
