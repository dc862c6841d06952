/*
 * Binds the view_card_tv layout and exposes a TextView and a SongTextView found under a
 * ConstraintLayout root. inflate creates the tree and optionally attaches it. bind checks both ids
 * in order and throws at the first absent one instead of returning a partial holder.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.SongTextView;

/**
 * A view binding class for the layout {@code R.layout.view_card_tv}.
 */
public final class ViewCardTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final SongTextView tvContext;

  /**
   * This constructor is private and only bind calls it, so both text fields are non-null whenever
   * an instance exists.
   */
  private ViewCardTvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvChinese,
      @NonNull SongTextView tvContext) {
    this.rootView = rootView;
    this.tvChinese = tvChinese;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns the card root. The parent, if any, gives layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_card_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardTvBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvChinese;
      TextView tvChinese = rootView.findViewById(id);
      if (tvChinese == null) {
        break missingId;
      }

      // The assignment casts to SongTextView, so a plain TextView under this id throws a
      // ClassCastException rather than counting as missing.
      id = R.id.tvContext;
      SongTextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      return new ViewCardTvBinding((ConstraintLayout) rootView, tvChinese, tvContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
