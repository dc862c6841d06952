/*
 * Holds typed references to the item_ani_first layout, whose root is a CardView holding two
 * RecyclerViews and a title TextView. The root is exposed twice, as the private rootView and the
 * public itemRoot, and both point to the same object. bind is the only route to the private
 * constructor.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class ItemAniFirstBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemRoot;

  @NonNull
  public final RecyclerView rvSecondItem;

  @NonNull
  public final RecyclerView rvWearItem;

  @NonNull
  public final TextView tvTitle;

  private ItemAniFirstBinding(@NonNull CardView rootView, @NonNull CardView itemRoot,
      @NonNull RecyclerView rvSecondItem, @NonNull RecyclerView rvWearItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.rvSecondItem = rvSecondItem;
    this.rvWearItem = rvWearItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAniFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAniFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ani_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAniFirstBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // itemRoot is the root itself, cast before any lookup. A root that is not a CardView
      // therefore throws ClassCastException before any missing-child check runs.
      CardView itemRoot = (CardView) rootView;

      // Ids here use underscore names, and the order sets which child is reported when several are
      // missing: rv_second_item first, then rv_wear_item, then tv_title.
      id = R.id.rv_second_item;
      RecyclerView rvSecondItem = rootView.findViewById(id);
      if (rvSecondItem == null) {
        break missingId;
      }

      id = R.id.rv_wear_item;
      RecyclerView rvWearItem = rootView.findViewById(id);
      if (rvWearItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same CardView is passed twice, once as rootView and once as itemRoot, so getRoot() and
      // itemRoot always refer to one view.
      return new ItemAniFirstBinding((CardView) rootView, itemRoot, rvSecondItem, rvWearItem,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
