/*
 * Binds a detail layout to nineteen typed public fields, from images and text fields to a label
 * view, a list, a divider and an included top bar. Both inflate methods build the tree from the
 * layout resource and pass its root to bind. bind looks each view up by id in a fixed order inside
 * a labelled block, wraps the included bar in an IncludeTopBinding, and hands everything to the
 * private constructor. The first id not found ends the block and is reported in the exception.
 * Fields are final, so a binding never changes after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.LabelsView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ActivityBookDetial2Binding implements ViewBinding {
  /**
   * The root returned by getRoot; unlike the public fields it is not found by id but is the view
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCxt;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView imgCollection;

  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LabelsView labs;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvContent;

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
  public final TextView tvVoiceSort;

  @NonNull
  public final TextView tvWord;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field.
   */
  @NonNull
  public final View viewLine;

  /**
   * Nested binding for the included top bar, not the bar's View.
   */
  @NonNull
  public final IncludeTopBinding viewTop;

  private ActivityBookDetial2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCxt, @NonNull ImageView imgBgGao,
      @NonNull ImageView imgCollection, @NonNull RoundedImageView imgPicture,
      @NonNull ImageView imgShare, @NonNull LabelsView labs, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvBrief, @NonNull TextView tvContent, @NonNull TextView tvFollowRead,
      @NonNull TextView tvLookNum, @NonNull TextView tvPractice, @NonNull TextView tvRead,
      @NonNull TextView tvStudyWord, @NonNull TextView tvTitle, @NonNull TextView tvVoiceSort,
      @NonNull TextView tvWord, @NonNull View viewLine, @NonNull IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.clCxt = clCxt;
    this.imgBgGao = imgBgGao;
    this.imgCollection = imgCollection;
    this.imgPicture = imgPicture;
    this.imgShare = imgShare;
    this.labs = labs;
    this.mRecyclerView = mRecyclerView;
    this.tvBrief = tvBrief;
    this.tvContent = tvContent;
    this.tvFollowRead = tvFollowRead;
    this.tvLookNum = tvLookNum;
    this.tvPractice = tvPractice;
    this.tvRead = tvRead;
    this.tvStudyWord = tvStudyWord;
    this.tvTitle = tvTitle;
    this.tvVoiceSort = tvVoiceSort;
    this.tvWord = tvWord;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetial2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that adding the root is done only by the addView below; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_book_detial2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetial2Binding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this block to the throw below, skipping the return; the
    // checks run clCxt first and viewTop last, so if both are missing clCxt is the one named.
    missingId: {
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
      // The lookup is typed by the variable, so a view with this id of another class fails with
      // ClassCastException rather than reaching the null check.
      RoundedImageView imgPicture = rootView.findViewById(id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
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

      id = R.id.tvBrief;
      TextView tvBrief = rootView.findViewById(id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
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

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // viewTop is the last lookup, so this nested bind runs only once every other required view
      // has been found.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then throws ClassCastException.
      return new ActivityBookDetial2Binding((ConstraintLayout) rootView, clCxt, imgBgGao,
          imgCollection, imgPicture, imgShare, labs, mRecyclerView, tvBrief, tvContent,
          tvFollowRead, tvLookNum, tvPractice, tvRead, tvStudyWord, tvTitle, tvVoiceSort, tvWord,
          viewLine, binding_viewTop);
    }
    // id still names the lookup that failed. The name comes back as package, type and entry, such
    // as "com.welvozo.pandareading:id/tvWord".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
