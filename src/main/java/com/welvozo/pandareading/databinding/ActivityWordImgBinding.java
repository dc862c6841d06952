/*
 * Typed holder for activity_word_img: a content container, six RelativeLayouts rl1 to rl6, twelve
 * RoundedImageViews named imgNBack and imgNFront for N from 1 to 6, a back button, a background
 * image and a star text. inflate builds the tree and calls bind, which resolves 22 children one id
 * at a time in a fixed order. It throws a NullPointerException naming the first one missing, so a
 * returned binding has every field set. clParent and rootView end up referring to the same root
 * ConstraintLayout.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ActivityWordImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id inside the root, unlike clParent, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * One of twelve RoundedImageView fields, two per number from 1 to 6; each is looked up by id, so
   * an id renamed in the layout makes bind throw.
   */
  @NonNull
  public final RoundedImageView img1Back;

  @NonNull
  public final RoundedImageView img1Front;

  @NonNull
  public final RoundedImageView img2Back;

  @NonNull
  public final RoundedImageView img2Front;

  @NonNull
  public final RoundedImageView img3Back;

  @NonNull
  public final RoundedImageView img3Front;

  @NonNull
  public final RoundedImageView img4Back;

  @NonNull
  public final RoundedImageView img4Front;

  @NonNull
  public final RoundedImageView img5Back;

  @NonNull
  public final RoundedImageView img5Front;

  @NonNull
  public final RoundedImageView img6Back;

  @NonNull
  public final RoundedImageView img6Front;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView ivBack;

  /**
   * rl1 to rl6 are looked up after the image views and before tvStar; a missing one stops bind
   * with that rl id in the message.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final TextView tvStar;

  /**
   * Private, so instances come only from bind; the argument order must match the fields, since
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityWordImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clParent,
      @NonNull RoundedImageView img1Back, @NonNull RoundedImageView img1Front,
      @NonNull RoundedImageView img2Back, @NonNull RoundedImageView img2Front,
      @NonNull RoundedImageView img3Back, @NonNull RoundedImageView img3Front,
      @NonNull RoundedImageView img4Back, @NonNull RoundedImageView img4Front,
      @NonNull RoundedImageView img5Back, @NonNull RoundedImageView img5Front,
      @NonNull RoundedImageView img6Back, @NonNull RoundedImageView img6Front,
      @NonNull ImageView imgBgGao, @NonNull ImageView ivBack, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
      @NonNull RelativeLayout rl5, @NonNull RelativeLayout rl6, @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clParent = clParent;
    this.img1Back = img1Back;
    this.img1Front = img1Front;
    this.img2Back = img2Back;
    this.img2Front = img2Front;
    this.img3Back = img3Back;
    this.img3Front = img3Front;
    this.img4Back = img4Back;
    this.img4Front = img4Front;
    this.img5Back = img5Back;
    this.img5Front = img5Front;
    this.img6Back = img6Back;
    this.img6Front = img6Front;
    this.imgBgGao = imgBgGao;
    this.ivBack = ivBack;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_word_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clContent is checked first, and the root cast for clParent comes right after it, so a root
      // of the wrong type fails with ClassCastException only if clContent was found.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the clParent view, so this step can never
      // take the missing-id branch.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // From here the twelve image views are fetched in number order, back before front; id is
      // updated before each search, so a layout lacking only img3Front reports img3Front even
      // though every earlier view was found.
      id = R.id.img1Back;
      RoundedImageView img1Back = rootView.findViewById(id);
      if (img1Back == null) {
        break missingId;
      }

      id = R.id.img1Front;
      RoundedImageView img1Front = rootView.findViewById(id);
      if (img1Front == null) {
        break missingId;
      }

      id = R.id.img2Back;
      RoundedImageView img2Back = rootView.findViewById(id);
      if (img2Back == null) {
        break missingId;
      }

      id = R.id.img2Front;
      RoundedImageView img2Front = rootView.findViewById(id);
      if (img2Front == null) {
        break missingId;
      }

      id = R.id.img3Back;
      RoundedImageView img3Back = rootView.findViewById(id);
      if (img3Back == null) {
        break missingId;
      }

      id = R.id.img3Front;
      RoundedImageView img3Front = rootView.findViewById(id);
      if (img3Front == null) {
        break missingId;
      }

      id = R.id.img4Back;
      RoundedImageView img4Back = rootView.findViewById(id);
      if (img4Back == null) {
        break missingId;
      }

      id = R.id.img4Front;
      RoundedImageView img4Front = rootView.findViewById(id);
      if (img4Front == null) {
        break missingId;
      }

      id = R.id.img5Back;
      RoundedImageView img5Back = rootView.findViewById(id);
      if (img5Back == null) {
        break missingId;
      }

      id = R.id.img5Front;
      RoundedImageView img5Front = rootView.findViewById(id);
      if (img5Front == null) {
        break missingId;
      }

      id = R.id.img6Back;
      RoundedImageView img6Back = rootView.findViewById(id);
      if (img6Back == null) {
        break missingId;
      }

      id = R.id.img6Front;
      RoundedImageView img6Front = rootView.findViewById(id);
      if (img6Front == null) {
        break missingId;
      }

      id = R.id.imgBgGao;
      ImageView imgBgGao = rootView.findViewById(id);
      if (imgBgGao == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = rootView.findViewById(id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = rootView.findViewById(id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = rootView.findViewById(id);
      if (rl6 == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 22 searched ids resolved.
      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      return new ActivityWordImgBinding((ConstraintLayout) rootView, clContent, clParent, img1Back,
          img1Front, img2Back, img2Front, img3Back, img3Front, img4Back, img4Front, img5Back,
          img5Front, img6Back, img6Front, imgBgGao, ivBack, rl1, rl2, rl3, rl4, rl5, rl6, tvStar);
    }
    // Runs only after a break; id still holds the failing constant, and getResourceName turns it
    // into the full resource name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
