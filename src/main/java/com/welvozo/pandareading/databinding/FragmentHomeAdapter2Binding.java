/*
 * Binds the fragment_home_adapter_2 layout, a ConstraintLayout with six BookView slots, two
 * TextViews and a plain View, to final fields. inflate creates the hierarchy and hands it to bind,
 * which finds each child by id in declaration order. A successful bind guarantees that all nine
 * children exist. Otherwise it throws before any instance is created, so a partly filled binding
 * cannot escape.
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

public final class FragmentHomeAdapter2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * book1 to book6 are separate fields rather than an array, so code that iterates over them has
   * to list each one.
   */
  @NonNull
  public final BookView book1;

  @NonNull
  public final BookView book2;

  @NonNull
  public final BookView book3;

  @NonNull
  public final BookView book4;

  @NonNull
  public final BookView book5;

  @NonNull
  public final BookView book6;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final View viewRead;

  /**
   * Private, so the nine children reach this constructor only after bind has checked each one
   * against null.
   */
  private FragmentHomeAdapter2Binding(@NonNull ConstraintLayout rootView, @NonNull BookView book1,
      @NonNull BookView book2, @NonNull BookView book3, @NonNull BookView book4,
      @NonNull BookView book5, @NonNull BookView book6, @NonNull TextView tvMore,
      @NonNull TextView tvRead, @NonNull View viewRead) {
    this.rootView = rootView;
    this.book1 = book1;
    this.book2 = book2;
    this.book3 = book3;
    this.book4 = book4;
    this.book5 = book5;
    this.book6 = book6;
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
  public static FragmentHomeAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAdapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_home_adapter_2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: with book1 to book4 present and book5 absent, four lookups succeed and id is left
   * as R.id.book5, so the message names book5. book6, tvMore, tvRead and viewRead are never
   * checked.
   */
  @NonNull
  public static FragmentHomeAdapter2Binding bind(@NonNull View rootView) {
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

      id = R.id.book4;
      BookView book4 = rootView.findViewById(id);
      if (book4 == null) {
        break missingId;
      }

      id = R.id.book5;
      BookView book5 = rootView.findViewById(id);
      if (book5 == null) {
        break missingId;
      }

      id = R.id.book6;
      BookView book6 = rootView.findViewById(id);
      if (book6 == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentHomeAdapter2Binding((ConstraintLayout) rootView, book1, book2, book3, book4,
          book5, book6, tvMore, tvRead, viewRead);
    }
    // Runs only after a break and resolves the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
