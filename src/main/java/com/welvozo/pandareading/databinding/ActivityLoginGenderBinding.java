/*
 * Binds the activity_login_gender layout, exposing seven required child views as typed final
 * fields beside the ConstraintLayout returned by getRoot. Both inflate overloads funnel into bind.
 * bind looks up each id in turn and throws a NullPointerException naming the first one absent, so
 * a constructed binding never holds a null view.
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

public final class ActivityLoginGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, like rlNext. bind casts the views under both ids to TextView, so the layout
   * elements must be TextView or a subclass of it.
   */
  @NonNull
  public final TextView imgNext;

  @NonNull
  public final ImageView imgSelectBoy;

  @NonNull
  public final ImageView imgSelectGirl;

  @NonNull
  public final TextView rlNext;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final TextView tvTitle;

  private ActivityLoginGenderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imgNext,
      @NonNull ImageView imgSelectBoy, @NonNull ImageView imgSelectGirl, @NonNull TextView rlNext,
      @NonNull TextView tvBoy, @NonNull TextView tvGirl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.imgSelectBoy = imgSelectBoy;
    this.imgSelectGirl = imgSelectGirl;
    this.rlNext = rlNext;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent nothing is attached, and getRoot() must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent build the root's LayoutParams
    // while still returning the layout's own root.
    View root = inflater.inflate(R.layout.activity_login_gender, parent, false);
    // A true flag with a null parent would fail at addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGenderBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. A break leaves the block with it still set, and the
    // message code after the block reads it.
    int id;
    missingId: {
      id = R.id.imgNext;
      TextView imgNext = (TextView) rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgSelectBoy;
      ImageView imgSelectBoy = (ImageView) rootView.findViewById(id);
      if (imgSelectBoy == null) {
        break missingId;
      }

      id = R.id.imgSelectGirl;
      ImageView imgSelectGirl = (ImageView) rootView.findViewById(id);
      if (imgSelectGirl == null) {
        break missingId;
      }

      id = R.id.rlNext;
      TextView rlNext = (TextView) rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tvBoy;
      TextView tvBoy = (TextView) rootView.findViewById(id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tvGirl;
      TextView tvGirl = (TextView) rootView.findViewById(id);
      if (tvGirl == null) {
        break missingId;
      }

      // Last check; a miss here means the six views above were all found.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element must be a ConstraintLayout.
      return new ActivityLoginGenderBinding((ConstraintLayout) rootView, imgNext, imgSelectBoy,
          imgSelectGirl, rlNext, tvBoy, tvGirl, tvTitle);
    }
    // Reached only through a break. id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
