/*
 * Binds the download_tip layout, a LinearLayout root with six TextViews, so code can update their
 * text directly through fields. inflate creates the hierarchy and delegates to bind. bind looks up
 * the six children in declaration order and fails fast on the first absent id. Each field is named
 * after the id it is looked up by; for example, txtCancle uses R.id.txtCancle.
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

public final class DownloadTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view under R.id.progress must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtCancle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpdate;

  @NonNull
  public final TextView txtUpdateContent;

  /**
   * Private, so instances exist only after bind has found all six children.
   */
  private DownloadTipBinding(@NonNull LinearLayout rootView, @NonNull TextView progress,
      @NonNull TextView textView2, @NonNull TextView txtCancle, @NonNull TextView txtTitle,
      @NonNull TextView txtUpdate, @NonNull TextView txtUpdateContent) {
    this.rootView = rootView;
    this.progress = progress;
    this.textView2 = textView2;
    this.txtCancle = txtCancle;
    this.txtTitle = txtTitle;
    this.txtUpdate = txtUpdate;
    this.txtUpdateContent = txtUpdateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.download_tip, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if txtUpdate is absent, the first four lookups succeed, id ends as R.id.txtUpdate,
   * and txtUpdateContent is never looked up.
   */
  @NonNull
  public static DownloadTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress;
      TextView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtCancle;
      TextView txtCancle = rootView.findViewById(id);
      if (txtCancle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUpdate;
      TextView txtUpdate = rootView.findViewById(id);
      if (txtUpdate == null) {
        break missingId;
      }

      id = R.id.txtUpdateContent;
      TextView txtUpdateContent = rootView.findViewById(id);
      if (txtUpdateContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new DownloadTipBinding((LinearLayout) rootView, progress, textView2, txtCancle,
          txtTitle, txtUpdate, txtUpdateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
