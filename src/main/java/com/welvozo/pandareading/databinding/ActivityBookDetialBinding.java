/*
 * Holds typed references to the views of the activity_book_detial layout, so callers reach them as
 * fields instead of repeating id lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up 25 required views by id in a fixed order and stops at the first one
 * that is absent. When every view is found, bind passes the root and all the views to the private
 * constructor, so each public field is non-null and fixed for the life of the binding.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.LabelsView;
import com.welvozo.pandareading.view.QFolderTextView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

/**
 * Implements ViewBinding, so code written for any binding can still reach this layout's root
 * through getRoot.
 */
public final class ActivityBookDetialBinding implements ViewBinding {
  /**
   * Holds the view that bind received, and is exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCxt;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView imgCollection;

  /**
   * The result of the generic findViewById is assigned to this custom type, so if the view under
   * imgPicture is of another class, bind throws ClassCastException rather than treating the view
   * as missing.
   */
  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView imgRead;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same typed-lookup rule as imgPicture: the view under labs must be a LabelsView, or the
   * assignment in bind throws.
   */
  @NonNull
  public final LabelsView labs;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvBrief;

  /**
   * Typed as QFolderTextView, so the view under tvContent must be that class; a plain TextView in
   * the layout would fail the assignment in bind.
   */
  @NonNull
  public final QFolderTextView tvContent;

  @NonNull
  public final TextView tvFollowRead;

  @NonNull
  public final TextView tvLookNum;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvStudyWord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvVoiceSort;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded; the arguments are stored as given, with no further checks.
   */
  private ActivityBookDetialBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCxt, @NonNull ImageView imgBgGao,
      @NonNull ImageView imgCollection, @NonNull RoundedImageView imgPicture,
      @NonNull ImageView imgRead, @NonNull ImageView imgShare, @NonNull ImageView ivBack,
      @NonNull LabelsView labs, @NonNull RecyclerView mRecyclerView, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvBrief,
      @NonNull QFolderTextView tvContent, @NonNull TextView tvFollowRead,
      @NonNull TextView tvLookNum, @NonNull TextView tvPractice, @NonNull TextView tvRead,
      @NonNull TextView tvStudyWord, @NonNull TextView tvTitle, @NonNull TextView tvTopTitle,
      @NonNull TextView tvVoiceSort, @NonNull TextView tvWord, @NonNull View viewLine) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clBottom = clBottom;
    this.clCxt = clCxt;
    this.imgBgGao = imgBgGao;
    this.imgCollection = imgCollection;
    this.imgPicture = imgPicture;
    this.imgRead = imgRead;
    this.imgShare = imgShare;
    this.ivBack = ivBack;
    this.labs = labs;
    this.mRecyclerView = mRecyclerView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvBrief = tvBrief;
    this.tvContent = tvContent;
    this.tvFollowRead = tvFollowRead;
    this.tvLookNum = tvLookNum;
    this.tvPractice = tvPractice;
    this.tvRead = tvRead;
    this.tvStudyWord = tvStudyWord;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
    this.tvVoiceSort = tvVoiceSort;
    this.tvWord = tvWord;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because passing true makes the inflater return the parent
    // instead of the inflated root, and bind would then start its search from the wrong view; the
    // parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_book_detial, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // names that view. For example, if appBar, clBottom and clCxt are found but imgBgGao is not,
    // id is R.id.imgBgGao and only that view is reported, even if later views are missing too.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and all its descendants; if an id appears more than once,
      // whichever match the search reaches first is used.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clCxt;
      ConstraintLayout clCxt = rootView.findViewById(id);
      if (clCxt == null) {
        break missingId;
      }

      id = R.id.imgBgGao;
      ImageView imgBgGao = rootView.findViewById(id);
      if (imgBgGao == null) {
        break missingId;
      }

      id = R.id.imgCollection;
      ImageView imgCollection = rootView.findViewById(id);
      if (imgCollection == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.imgRead;
      ImageView imgRead = rootView.findViewById(id);
      if (imgRead == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.labs;
      LabelsView labs = rootView.findViewById(id);
      if (labs == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvBrief;
      TextView tvBrief = rootView.findViewById(id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvContent;
      QFolderTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvFollowRead;
      TextView tvFollowRead = rootView.findViewById(id);
      if (tvFollowRead == null) {
        break missingId;
      }

      id = R.id.tvLookNum;
      TextView tvLookNum = rootView.findViewById(id);
      if (tvLookNum == null) {
        break missingId;
      }

      id = R.id.tvPractice;
      TextView tvPractice = rootView.findViewById(id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvStudyWord;
      TextView tvStudyWord = rootView.findViewById(id);
      if (tvStudyWord == null) {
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

      id = R.id.tvVoiceSort;
      TextView tvVoiceSort = rootView.findViewById(id);
      if (tvVoiceSort == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 25 lookups have succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityBookDetialBinding((ConstraintLayout) rootView, appBar, clBottom, clCxt,
          imgBgGao, imgCollection, imgPicture, imgRead, imgShare, ivBack, labs, mRecyclerView,
          toolbar, toolbarLayout, tvBrief, tvContent, tvFollowRead, tvLookNum, tvPractice, tvRead,
          tvStudyWord, tvTitle, tvTopTitle, tvVoiceSort, tvWord, viewLine);
    }
    // getResourceName turns the int id into its full package, type and entry name, so the message
    // identifies the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding, and callers never see null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
