/*
 * Wraps the item_wear_first layout, a CardView holding two RecyclerViews and a TextView, so
 * callers get each child as a typed field without repeated lookups. Both inflate overloads end in
 * bind, which looks each child up by ID in a fixed order. bind either returns a complete binding
 * or throws, naming the first ID it could not find. The CardView root is kept twice: privately for
 * getRoot and publicly as itemRoot.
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

/** View binding for layout item_wear_first. */
public final class ItemWearFirstBinding implements ViewBinding {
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

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null. rootView
     * and itemRoot receive the same CardView object.
     */
    private ItemWearFirstBinding(@NonNull CardView rootView, @NonNull CardView itemRoot,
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
    public static ItemWearFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, so its own
        // width and height attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWearFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // Passing root with false lets the inflater build layout params from root without
        // attaching. Attaching is done by hand on the next line, so attachToRoot set to true
        // requires a non-null root.
        View view = inflater.inflate(R.layout.item_wear_first, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemWearFirstBinding bind(@NonNull View view) {
        int id;
        // id is rewritten before each lookup, so after a break out of this labeled block it holds
        // the exact ID that was missing.
        missing_id:
        {
            // The root is cast before any lookup, so a root that is not a CardView fails with
            // ClassCastException rather than the missing-view message.
            CardView itemRoot = (CardView) view;

            id = R.id.rv_second_item;
            RecyclerView rvSecondItem = view.findViewById(R.id.rv_second_item);
            if (rvSecondItem == null) {
                break missing_id;
            }

            id = R.id.rv_wear_item;
            RecyclerView rvWearItem = view.findViewById(R.id.rv_wear_item);
            if (rvWearItem == null) {
                break missing_id;
            }

            id = R.id.tv_title;
            TextView tvTitle = view.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missing_id;
            }

            return new ItemWearFirstBinding(itemRoot, itemRoot,
                    rvSecondItem, rvWearItem, tvTitle);
        }
        // getResourceName returns package:type/entry, so a missing tv_title gives "Missing
        // required view with ID: <package>:id/tv_title".
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
