/*
 * Binds the fragment_vip layout to nineteen typed child views plus its ConstraintLayout root.
 * Callers get an instance from inflate, which creates the tree, or from bind on an existing root.
 * bind looks the views up by id in alphabetical field order, from avatar to tvVipType, and stops
 * at the first missing one with a NullPointerException naming its resource id. The views come in
 * several classes, including CheckBox, AppCompatButton and CircleImageView. Each lookup is
 * assigned to a variable of its declared class, so a view of a different class throws
 * ClassCastException.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.CircleImageView;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * bg2 and bg3 are CheckBox views, so they carry checked state as well as click handling; bind
   * requires both to exist.
   */
  @NonNull
  public final CheckBox bg2;

  @NonNull
  public final CheckBox bg3;

  @NonNull
  public final TextView lab1;

  @NonNull
  public final TextView lab2;

  @NonNull
  public final TextView msg1;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatButton openVip;

  @NonNull
  public final TextView openVipByNum;

  @NonNull
  public final TextView priceNew;

  @NonNull
  public final TextView priceNew2;

  @NonNull
  public final TextView priceOld;

  @NonNull
  public final TextView priceOld2;

  @NonNull
  public final ImageView select1;

  @NonNull
  public final ImageView select2;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvMes2;

  @NonNull
  public final TextView tvVipType;

  /**
   * Private, so instances come only from bind, which has already ensured that no argument is null.
   */
  private FragmentVipBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull CheckBox bg2, @NonNull CheckBox bg3, @NonNull TextView lab1, @NonNull TextView lab2,
      @NonNull TextView msg1, @NonNull TextView name, @NonNull AppCompatButton openVip,
      @NonNull TextView openVipByNum, @NonNull TextView priceNew, @NonNull TextView priceNew2,
      @NonNull TextView priceOld, @NonNull TextView priceOld2, @NonNull ImageView select1,
      @NonNull ImageView select2, @NonNull TextView title, @NonNull ImageView topBg,
      @NonNull TextView tvMes2, @NonNull TextView tvVipType) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.lab1 = lab1;
    this.lab2 = lab2;
    this.msg1 = msg1;
    this.name = name;
    this.openVip = openVip;
    this.openVipByNum = openVipByNum;
    this.priceNew = priceNew;
    this.priceNew2 = priceNew2;
    this.priceOld = priceOld;
    this.priceOld2 = priceOld2;
    this.select1 = select1;
    this.select2 = select2;
    this.title = title;
    this.topBg = topBg;
    this.tvMes2 = tvMes2;
    this.tvVipType = tvVipType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no layout parameters until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself. Passing true would
    // return parent instead, and bind would then search parent's subtree and cast parent.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but this call needs it to be non-null whenever attachToParent is
      // true, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every check breaks to the same place, so a missing view anywhere in the list skips the
    // constructor and leads to the exception below.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg2;
      CheckBox bg2 = rootView.findViewById(id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      CheckBox bg3 = rootView.findViewById(id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.lab1;
      TextView lab1 = rootView.findViewById(id);
      if (lab1 == null) {
        break missingId;
      }

      id = R.id.lab2;
      TextView lab2 = rootView.findViewById(id);
      if (lab2 == null) {
        break missingId;
      }

      id = R.id.msg1;
      TextView msg1 = rootView.findViewById(id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // openVip must be an AppCompatButton or a subclass; a view of another class with this id
      // throws ClassCastException here.
      id = R.id.openVip;
      AppCompatButton openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.openVipByNum;
      TextView openVipByNum = rootView.findViewById(id);
      if (openVipByNum == null) {
        break missingId;
      }

      id = R.id.priceNew;
      TextView priceNew = rootView.findViewById(id);
      if (priceNew == null) {
        break missingId;
      }

      id = R.id.priceNew2;
      TextView priceNew2 = rootView.findViewById(id);
      if (priceNew2 == null) {
        break missingId;
      }

      id = R.id.priceOld;
      TextView priceOld = rootView.findViewById(id);
      if (priceOld == null) {
        break missingId;
      }

      id = R.id.priceOld2;
      TextView priceOld2 = rootView.findViewById(id);
      if (priceOld2 == null) {
        break missingId;
      }

      id = R.id.select1;
      ImageView select1 = rootView.findViewById(id);
      if (select1 == null) {
        break missingId;
      }

      id = R.id.select2;
      ImageView select2 = rootView.findViewById(id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvMes2;
      TextView tvMes2 = rootView.findViewById(id);
      if (tvMes2 == null) {
        break missingId;
      }

      id = R.id.tvVipType;
      TextView tvVipType = rootView.findViewById(id);
      if (tvVipType == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root is cast to ConstraintLayout,
      // which must match the layout's root class.
      return new FragmentVipBinding((ConstraintLayout) rootView, avatar, bg2, bg3, lab1, lab2, msg1,
          name, openVip, openVipByNum, priceNew, priceNew2, priceOld, priceOld2, select1, select2,
          title, topBg, tvMes2, tvVipType);
    }
    // id still holds the failing lookup's id. For instance, a layout missing priceOld2 leaves id
    // equal to R.id.priceOld2, and the message ends with its resource name, id/priceOld2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
