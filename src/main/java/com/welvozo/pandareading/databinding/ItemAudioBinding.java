/*
 * Holds typed references to the item_audio layout's ImageView and two TextViews under a
 * ConstraintLayout root. inflate always goes through bind, and bind is the only caller of the
 * private constructor, so no instance exists with a missing child. The @NonNull annotations on the
 * fields record that guarantee for callers.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAnim;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvTime;

  private ItemAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAnim,
      @NonNull TextView tvBg, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgAnim = imgAnim;
    this.tvBg = tvBg;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root has no container-specific layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true requires a non-null parent
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The lookup order is imgAnim, tvBg, then tvTime, and the first null leaves id on that child
    // for the message below.
    missingId: {
      id = R.id.imgAnim;
      ImageView imgAnim = rootView.findViewById(id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.tvBg;
      TextView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is checked only here, after all three children are
      // found.
      return new ItemAudioBinding((ConstraintLayout) rootView, imgAnim, tvBg, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
