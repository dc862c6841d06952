/*
 * Binds the activity_book_download layout. The inflate overloads inflate it and pass the root to
 * bind, which finds ten required views by id, and the private constructor keeps them in public
 * final fields. Any missing view makes bind throw NullPointerException naming that id, so a
 * returned binding never has a null field. The root returned by getRoot must be a
 * ConstraintLayout, because bind casts it.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.CircularProgressView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ActivityBookDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ImageView imgDownloadOk;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView ivBack;

  /**
   * The view under progressCircular must really be a CircularProgressView; a different class makes
   * the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  private ActivityBookDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgGao, @NonNull ImageView imgDownload, @NonNull ImageView imgDownloadOk,
      @NonNull RoundedImageView imgPicture, @NonNull ImageView ivBack,
      @NonNull CircularProgressView progressCircular, @NonNull TextView tvDown,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.imgBgGao = imgBgGao;
    this.imgDownload = imgDownload;
    this.imgDownloadOk = imgDownloadOk;
    this.imgPicture = imgPicture;
    this.ivBack = ivBack;
    this.progressCircular = progressCircular;
    this.tvDown = tvDown;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attaching the root and giving it layout params are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the inflated root; attaching happens
    // below only when asked, and attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_book_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it holds the first missing view's id. For
    // example, a null from progressCircular leaves id at R.id.progressCircular and skips the
    // remaining four lookups.
    missingId: {
      id = R.id.imgBgGao;
      ImageView imgBgGao = rootView.findViewById(id);
      if (imgBgGao == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      ImageView imgDownload = rootView.findViewById(id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgDownloadOk;
      ImageView imgDownloadOk = rootView.findViewById(id);
      if (imgDownloadOk == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      CircularProgressView progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tvDown;
      TextView tvDown = rootView.findViewById(id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here, even though all ten views were found.
      return new ActivityBookDownloadBinding((ConstraintLayout) rootView, imgBgGao, imgDownload,
          imgDownloadOk, imgPicture, ivBack, progressCircular, tvDown, tvTime, tvTitle, tvTopTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
