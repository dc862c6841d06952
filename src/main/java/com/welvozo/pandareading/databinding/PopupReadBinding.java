/*
 * Gives typed access to the views of the popup_read layout: one radio group with open and close
 * buttons, a seek bar and five text views. inflate creates the tree and optionally attaches it,
 * then hands the root to bind. bind checks nine ids in order and either builds an immutable holder
 * or throws at the first absent one.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

/**
 * A view binding class for the layout {@code R.layout.popup_read}.
 */
public final class PopupReadBinding implements ViewBinding {
  /**
   * This is the same object as the view given to bind, so callers reach children either through
   * the fields or through this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbOpen;

  @NonNull
  public final SeekBar sbNormal;

  @NonNull
  public final TextView tvKuai;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private PopupReadBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbClose, @NonNull RadioButton rbOpen, @NonNull SeekBar sbNormal,
      @NonNull TextView tvKuai, @NonNull TextView tvMan, @NonNull TextView tvSpeed,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbClose = rbClose;
    this.rbOpen = rbOpen;
    this.sbNormal = sbNormal;
    this.tvKuai = tvKuai;
    this.tvMan = tvMan;
    this.tvSpeed = tvSpeed;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no container layout params at inflation.
   */
  @NonNull
  public static PopupReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the layout root itself. The parent, if given, only
    // provides layout params until the addView call below.
    View root = inflater.inflate(R.layout.popup_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReadBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Views found before a break are local to this block and are dropped, so a failed bind leaves
    // nothing half built.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbClose;
      RadioButton rbClose = rootView.findViewById(id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rbOpen;
      RadioButton rbOpen = rootView.findViewById(id);
      if (rbOpen == null) {
        break missingId;
      }

      // findViewById is generic, so a view with this id that is not a SeekBar fails here with a
      // ClassCastException rather than being treated as missing.
      id = R.id.sbNormal;
      SeekBar sbNormal = rootView.findViewById(id);
      if (sbNormal == null) {
        break missingId;
      }

      id = R.id.tvKuai;
      TextView tvKuai = rootView.findViewById(id);
      if (tvKuai == null) {
        break missingId;
      }

      id = R.id.tvMan;
      TextView tvMan = rootView.findViewById(id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupReadBinding((ConstraintLayout) rootView, radioGroup, rbClose, rbOpen,
          sbNormal, tvKuai, tvMan, tvSpeed, tvSubtitle, tvTitle);
    }
    // Example: if only tvTitle is missing, the eight earlier lookups succeed and the message ends
    // with the resource name of tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
