/*
 * Wraps the item_read_chinese layout so callers reach its views through typed final fields instead
 * of repeated findViewById calls. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id, casts the root to RelativeLayout and hands
 * everything to the private constructor. The binding holds only view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.SongTextView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ItemReadChineseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final SongTextView tvIse;

  /**
   * bind does not find this by id. It fills it with the root itself cast to RelativeLayout, so it
   * is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewParent;

  private ItemReadChineseBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull RoundedImageView imgPicture,
      @NonNull ImageView ivChange, @NonNull ImageView ivPlay, @NonNull TextView tvChinese,
      @NonNull TextView tvContext, @NonNull SongTextView tvIse,
      @NonNull RelativeLayout viewParent) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgPicture = imgPicture;
    this.ivChange = ivChange;
    this.ivPlay = ivPlay;
    this.tvChinese = tvChinese;
    this.tvContext = tvContext;
    this.tvIse = tvIse;
    this.viewParent = viewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent while still returning the inflated root rather than parent. If attachToParent is
    // true, parent must be non-null or addView below fails.
    View root = inflater.inflate(R.layout.item_read_chinese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadChineseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below, and success returns from inside the block.
    // The throw is therefore reached only after a break, with id naming the missing view. Views
    // are checked in field order, so only the first missing one is reported.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = rootView.findViewById(R.id.clParent);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(R.id.imgPicture);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = rootView.findViewById(R.id.ivChange);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(R.id.ivPlay);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvChinese;
      TextView tvChinese = rootView.findViewById(R.id.tvChinese);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = rootView.findViewById(R.id.tvContext);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvIse;
      SongTextView tvIse = rootView.findViewById(R.id.tvIse);
      if (tvIse == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout viewParent = (RelativeLayout) rootView;

      return new ItemReadChineseBinding((RelativeLayout) rootView, clParent, imgPicture, ivChange,
          ivPlay, tvChinese, tvContext, tvIse, viewParent);
    }
    // getResourceName gives the package:type/entry form, so a missing tvIse yields a message
    // ending in id/tvIse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
