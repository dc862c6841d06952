/*
 * Holds a typed reference to the item_bottom_txt layout's tvMore TextView under a RelativeLayout
 * root. Both inflate overloads end in bind, which checks that tvMore is present before calling the
 * private constructor.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ItemBottomTxtBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvMore;

  private ItemBottomTxtBinding(RelativeLayout rootView, TextView tvMore) {
    this.rootView = rootView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params and leaves attaching to addView, which needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomTxtBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The block has a single lookup, so the only id it can report is tvMore. A view with that id
    // that is not a TextView fails at the assignment.
    missingId: {
      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, which is
      // checked after tvMore is found.
      return new ItemBottomTxtBinding((RelativeLayout) rootView, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
