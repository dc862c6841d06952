/*
 * Binds the item_second_tag layout, a LinearLayout root with one TextView child, to typed fields.
 * inflate builds the tree and defers to bind, which casts the root first and then requires the
 * tv_child view.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ItemSecondTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, cast in bind, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvChild;

  private ItemSecondTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TextView tvChild) {
    this.rootView = rootView;
    this.root = root;
    this.tvChild = tvChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_second_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondTagBinding bind(@NonNull View rootView) {
    // Casting before the lookup means a root of the wrong type fails with ClassCastException
    // before tv_child is searched.
    LinearLayout root = (LinearLayout) rootView;

    int id;
    missingId: {
      TextView tvChild = rootView.findViewById(R.id.tv_child);
      if (tvChild == null) {
        // id is set only on the failure path. The compiler still accepts the throw below because
        // the throw is reachable only through this break.
        id = R.id.tv_child;
        break missingId;
      }

      return new ItemSecondTagBinding((LinearLayout) rootView, root, tvChild);
    }
    // The only possible name here is the one for R.id.tv_child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
