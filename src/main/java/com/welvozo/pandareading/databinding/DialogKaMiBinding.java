/*
 * Gives typed access to the views of the dialog_ka_mi layout, whose root is a LinearLayout.
 * inflate creates the tree and passes its root to bind. bind finds two EditText views and one
 * TextView by id, then returns a binding or throws an exception naming the first one missing.
 * Unlike the other bindings here, it keeps no separate public field for the root.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

/**
 * The constructor is private, so instances are made only by bind. All fields are final.
 */
public final class DialogKaMiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final EditText edtPwd;

    @NonNull
    public final TextView txtSure;

    /**
     * bind calls this only after all three lookups have succeeded.
     */
    private DialogKaMiBinding(@NonNull LinearLayout rootView, @NonNull EditText edtContent,
                              @NonNull EditText edtPwd, @NonNull TextView txtSure) {
        this.rootView = rootView;
        this.edtContent = edtContent;
        this.edtPwd = edtPwd;
        this.txtSure = txtSure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogKaMiBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no container, leaving the root detached and without parent
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogKaMiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // false keeps the returned view as this layout's root, which bind casts to LinearLayout. A
        // given parent only supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.dialog_ka_mi, parent, false);
        // A true flag calls addView on parent, so parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogKaMiBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each step sets id before searching the whole subtree and breaks on null. The root type
        // is not checked until the return.
        missingId: {
            id = R.id.edtContent;
            EditText edtContent = rootView.findViewById(R.id.edtContent);
            if (edtContent == null) {
                break missingId;
            }

            id = R.id.edtPwd;
            EditText edtPwd = rootView.findViewById(R.id.edtPwd);
            if (edtPwd == null) {
                break missingId;
            }

            id = R.id.txtSure;
            TextView txtSure = rootView.findViewById(R.id.txtSure);
            if (txtSure == null) {
                break missingId;
            }

            // The LinearLayout cast happens only at this point, after all lookups. A root of
            // another type therefore fails with ClassCastException only when all three children
            // exist.
            return new DialogKaMiBinding((LinearLayout) rootView, edtContent, edtPwd, txtSure);
        }
        // Only a break reaches this line. If edtPwd and txtSure are both missing, id holds
        // R.id.edtPwd and only that view is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
