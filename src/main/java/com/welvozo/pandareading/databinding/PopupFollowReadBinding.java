/*
 * Gives typed, non-null access to the views of the popup_follow_read layout. The inflate overloads
 * build the layout, optionally add it to a parent, and then pass the root to bind. bind looks up
 * thirteen children by id and stops at the first one that is absent. Otherwise it wraps the root
 * and the children in one immutable object, whose fields and getRoot point into the same view
 * tree.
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
 * A view binding class for the layout {@code R.layout.popup_follow_read}.
 */
public final class PopupFollowReadBinding implements ViewBinding {
  /**
   * This is also the view that bind was given. Because bind casts it, a layout whose root is not a
   * ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills each public view field only after a null check, so none of them is null for the
   * object's lifetime.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroupRecord;

  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbCloseRecord;

  @NonNull
  public final RadioButton rbOpen;

  @NonNull
  public final RadioButton rbOpenRecord;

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
  public final TextView tvSubtitleRecord;

  @NonNull
  public final TextView tvTitle;

  private PopupFollowReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioGroup radioGroupRecord,
      @NonNull RadioButton rbClose, @NonNull RadioButton rbCloseRecord,
      @NonNull RadioButton rbOpen, @NonNull RadioButton rbOpenRecord, @NonNull SeekBar sbNormal,
      @NonNull TextView tvKuai, @NonNull TextView tvMan, @NonNull TextView tvSpeed,
      @NonNull TextView tvSubtitle, @NonNull TextView tvSubtitleRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.radioGroupRecord = radioGroupRecord;
    this.rbClose = rbClose;
    this.rbCloseRecord = rbCloseRecord;
    this.rbOpen = rbOpen;
    this.rbOpenRecord = rbOpenRecord;
    this.sbNormal = sbNormal;
    this.tvKuai = tvKuai;
    this.tvMan = tvMan;
    this.tvSpeed = tvSpeed;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleRecord = tvSubtitleRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root carries no layout params from a container until
   * someone adds it.
   */
  @NonNull
  public static PopupFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static PopupFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent, and adding happens only in the next step. A non-null parent still supplies the
    // layout params for the root.
    View root = inflater.inflate(R.layout.popup_follow_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFollowReadBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Storing id before each lookup is what lets the throw below name the missing view.
      // findViewById searches rootView itself and all its descendants.
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroupRecord;
      RadioGroup radioGroupRecord = rootView.findViewById(id);
      if (radioGroupRecord == null) {
        break missingId;
      }

      id = R.id.rbClose;
      RadioButton rbClose = rootView.findViewById(id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rbCloseRecord;
      RadioButton rbCloseRecord = rootView.findViewById(id);
      if (rbCloseRecord == null) {
        break missingId;
      }

      id = R.id.rbOpen;
      RadioButton rbOpen = rootView.findViewById(id);
      if (rbOpen == null) {
        break missingId;
      }

      id = R.id.rbOpenRecord;
      RadioButton rbOpenRecord = rootView.findViewById(id);
      if (rbOpenRecord == null) {
        break missingId;
      }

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

      id = R.id.tvSubtitleRecord;
      TextView tvSubtitleRecord = rootView.findViewById(id);
      if (tvSubtitleRecord == null) {
        break missingId;
      }

      // Example: if tvSubtitleRecord were missing, id would still equal R.id.tvSubtitleRecord,
      // this lookup would never run, and the eleven views found before it would be discarded.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only when all thirteen lookups succeeded, and nothing else calls the
      // private constructor.
      return new PopupFollowReadBinding((ConstraintLayout) rootView, radioGroup, radioGroupRecord,
          rbClose, rbCloseRecord, rbOpen, rbOpenRecord, sbNormal, tvKuai, tvMan, tvSpeed,
          tvSubtitle, tvSubtitleRecord, tvTitle);
    }
    // The message shows the resource name, not the number, in the form
    // "com.welvozo.pandareading:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null makes a layout that lacks one of these ids fail at bind
    // time, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
