/*
 * Binds the fragment_home_adapter_1 layout, a ConstraintLayout with three BookView slots, two
 * TextViews and a plain View, to final fields. inflate creates the hierarchy and passes it to
 * bind, which resolves each child once by id. Unlike the other children, clParent is not looked
 * up: it is the root itself, so clParent and getRoot return the same object.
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
import com.welvozo.pandareading.view.BookView;

public final class FragmentHomeAdapter1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookView book1;

  @NonNull
  public final BookView book2;

  @NonNull
  public final BookView book3;

  /**
   * Holds the same object as rootView, so changing padding, visibility or listeners through either
   * reference affects the whole layout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final View viewRead;

  private FragmentHomeAdapter1Binding(@NonNull ConstraintLayout rootView, @NonNull BookView book1,
      @NonNull BookView book2, @NonNull BookView book3, @NonNull ConstraintLayout clParent,
      @NonNull TextView tvMore, @NonNull TextView tvRead, @NonNull View viewRead) {
    this.rootView = rootView;
    this.book1 = book1;
    this.book2 = book2;
    this.book3 = book3;
    this.clParent = clParent;
    this.tvMore = tvMore;
    this.tvRead = tvRead;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAdapter1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAdapter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is added to parent only on the next line, when
    // requested.
    View root = inflater.inflate(R.layout.fragment_home_adapter_1, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three BookView lookups run first, so a missing book slot is reported before any missing
   * TextView or viewRead.
   */
  @NonNull
  public static FragmentHomeAdapter1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.book1;
      BookView book1 = rootView.findViewById(id);
      if (book1 == null) {
        break missingId;
      }

      id = R.id.book2;
      BookView book2 = rootView.findViewById(id);
      if (book2 == null) {
        break missingId;
      }

      id = R.id.book3;
      BookView book3 = rootView.findViewById(id);
      if (book3 == null) {
        break missingId;
      }

      // Taken from the root rather than from findViewById, so it never triggers the missing-id
      // path and id is not updated for it. A root that is not a ConstraintLayout fails here with
      // ClassCastException before tvMore is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.viewRead;
      View viewRead = rootView.findViewById(id);
      if (viewRead == null) {
        break missingId;
      }

      // Casts the root again for the private root field. It already passed the same cast for
      // clParent, so this cast cannot fail.
      return new FragmentHomeAdapter1Binding((ConstraintLayout) rootView, book1, book2, book3,
          clParent, tvMore, tvRead, viewRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
