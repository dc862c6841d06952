/*
 * Wraps the layout_notification22 layout, a LinearLayout root with four image controls, a title
 * and a close image, into typed final fields. The inflate overloads funnel into bind, which finds
 * each child by ID in a fixed order. bind either builds the binding or throws, naming the first
 * absent ID. The root needs no lookup: it is cast and used twice, as the private rootView and as
 * the public notice field.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

/** View binding for layout layout_notification22, rooted in a LinearLayout. */
public final class LayoutNotification22Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgPicture;
    @NonNull
    public final ImageView ivPlayBefore;
    @NonNull
    public final ImageView ivPlayNext;
    @NonNull
    public final ImageView ivPlayPause;
    /**
     * Refers to the same LinearLayout as rootView; it is the root exposed under a public name.
     */
    @NonNull
    public final LinearLayout notice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView widgetClose;

    /**
     * Only bind calls this, after all six lookups have succeeded, so every argument is non-null.
     */
    private LayoutNotification22Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgPicture,
            @NonNull ImageView ivPlayBefore, @NonNull ImageView ivPlayNext,
            @NonNull ImageView ivPlayPause, @NonNull LinearLayout notice,
            @NonNull TextView tvTitle, @NonNull ImageView widgetClose) {
        this.rootView = rootView;
        this.imgPicture = imgPicture;
        this.ivPlayBefore = ivPlayBefore;
        this.ivPlayNext = ivPlayNext;
        this.ivPlayPause = ivPlayPause;
        this.notice = notice;
        this.tvTitle = tvTitle;
        this.widgetClose = widgetClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotification22Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotification22Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Passing root with false lets the inflater take layout params from root without
        // attaching. Attaching is done manually next, so attachToRoot set to true requires a
        // non-null root.
        View view = inflater.inflate(R.layout.layout_notification22, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutNotification22Binding bind(@NonNull View view) {
        int id;
        missing_id:
        {
            // id is reassigned before each lookup, so after a break it names the view that was
            // missing. The four image lookups run before the root cast.
            id = R.id.imgPicture;
            ImageView imgPicture = view.findViewById(R.id.imgPicture);
            if (imgPicture == null) {
                break missing_id;
            }

            id = R.id.ivPlayBefore;
            ImageView ivPlayBefore = view.findViewById(R.id.ivPlayBefore);
            if (ivPlayBefore == null) {
                break missing_id;
            }

            id = R.id.ivPlayNext;
            ImageView ivPlayNext = view.findViewById(R.id.ivPlayNext);
            if (ivPlayNext == null) {
                break missing_id;
            }

            id = R.id.ivPlayPause;
            ImageView ivPlayPause = view.findViewById(R.id.ivPlayPause);
            if (ivPlayPause == null) {
                break missing_id;
            }

            // The root becomes notice without a lookup and is cast here, between the ivPlayPause
            // and tvTitle checks. A root that is not a LinearLayout therefore throws
            // ClassCastException only after the first four children were found.
            LinearLayout notice = (LinearLayout) view;

            id = R.id.tvTitle;
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missing_id;
            }

            id = R.id.widgetClose;
            ImageView widgetClose = view.findViewById(R.id.widgetClose);
            if (widgetClose == null) {
                break missing_id;
            }

            // notice is passed twice, filling both rootView and the public notice field with the
            // same object.
            return new LayoutNotification22Binding(notice, imgPicture,
                    ivPlayBefore, ivPlayNext, ivPlayPause, notice,
                    tvTitle, widgetClose);
        }
        // If widgetClose is absent, the message reads "Missing required view with ID:
        // <package>:id/widgetClose", since getResourceName returns package:type/entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
