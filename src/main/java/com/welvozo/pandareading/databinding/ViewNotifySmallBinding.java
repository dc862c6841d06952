/*
 * Binds the eight child views of the view_notify_small layout to final fields under a LinearLayout
 * root: four images, two LinearLayouts and two text views. Callers either inflate the layout,
 * which then binds the result, or bind a view tree built elsewhere. Either way bind resolves every
 * id in a fixed order and throws at the first one that is missing, so a returned object never
 * holds a null field.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

/**
 * Fields are public and final, so callers read the views directly and the set of views cannot
 * change after bind.
 */
public final class ViewNotifySmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customSongIcon;

  @NonNull
  public final ImageView ivPlayBefore;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llCustomButton;

  @NonNull
  public final LinearLayout llCustomButton2;

  @NonNull
  public final TextView tvCustomSongName;

  @NonNull
  public final TextView tvCustomSongSinger;

  private ViewNotifySmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customSongIcon, @NonNull ImageView ivPlayBefore,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llCustomButton, @NonNull LinearLayout llCustomButton2,
      @NonNull TextView tvCustomSongName, @NonNull TextView tvCustomSongSinger) {
    this.rootView = rootView;
    this.customSongIcon = customSongIcon;
    this.ivPlayBefore = ivPlayBefore;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.llCustomButton = llCustomButton;
    this.llCustomButton2 = llCustomButton2;
    this.tvCustomSongName = tvCustomSongName;
    this.tvCustomSongSinger = tvCustomSongSinger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotifySmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not resolved against any container and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotifySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build fitting layout params; attaching is done
    // separately so that bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_notify_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotifySmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null breaks out and skips the rest, so only one id
    // is reported even when several are absent. For example, if ivPlayNext is missing, id still
    // holds R.id.ivPlayNext when the block is left, and the exception names it.
    missingId: {
      id = R.id.custom_song_icon;
      ImageView customSongIcon = rootView.findViewById(id);
      if (customSongIcon == null) {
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

      id = R.id.ll_custom_button;
      LinearLayout llCustomButton = rootView.findViewById(id);
      if (llCustomButton == null) {
        break missingId;
      }

      id = R.id.ll_custom_button2;
      LinearLayout llCustomButton2 = rootView.findViewById(id);
      if (llCustomButton2 == null) {
        break missingId;
      }

      id = R.id.tv_custom_song_name;
      TextView tvCustomSongName = rootView.findViewById(id);
      if (tvCustomSongName == null) {
        break missingId;
      }

      id = R.id.tv_custom_song_singer;
      TextView tvCustomSongSinger = rootView.findViewById(id);
      if (tvCustomSongSinger == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a layout whose root
      // has another type fails here with a ClassCastException rather than a missing-view error.
      return new ViewNotifySmallBinding((LinearLayout) rootView, customSongIcon, ivPlayBefore,
          ivPlayNext, ivPlayPause, llCustomButton, llCustomButton2, tvCustomSongName,
          tvCustomSongSinger);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
