/*
 * Gives typed, named access to the views of the R.layout.activity_music_detial layout. The inflate
 * methods create the view tree and hand its root to bind. bind finds each required child by id,
 * stops at the first one that is absent and throws, and otherwise passes all of them to the
 * private constructor. The resulting instance keeps one final reference per view, plus the root
 * returned by getRoot. Callers can then reach the seek bar, lyric view, lists, text fields and
 * buttons without searching the tree again.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.utils.lrcview.LrcView;
import com.welvozo.pandareading.view.MarqueTextView;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;

public final class ActivityMusicDetialBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; it is the same object as clParent,
   * because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clPopup;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgBgGao;

  @NonNull
  public final ImageView imgCollection;

  /**
   * Declared as RoundedImageView rather than ImageView, so the element with this id must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgPicture;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackPopupOne;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivPlayBefore;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlayWay;

  @NonNull
  public final ConstraintLayout llPopup;

  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final RecyclerView mRecyclerViewOne;

  @NonNull
  public final RecyclerView mRecyclerViewTwo;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final MarqueTextView tvTitle;

  @NonNull
  public final TextView tvTitlePopupOne;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView txtTimeMax;

  @NonNull
  public final TextView txtTimeProgress;

  @NonNull
  public final ConstraintLayout viewTop;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor stores them as given and checks nothing itself.
   */
  private ActivityMusicDetialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clPopup,
      @NonNull EditText etSearch, @NonNull ImageView imgBgGao, @NonNull ImageView imgCollection,
      @NonNull RoundedImageView imgPicture, @NonNull ImageView imgShare, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackPopupOne, @NonNull ImageView ivList, @NonNull ImageView ivPlayBefore,
      @NonNull ImageView ivPlayList, @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPlayWay, @NonNull ConstraintLayout llPopup, @NonNull LrcView lrcView,
      @NonNull RecyclerView mRecyclerViewOne, @NonNull RecyclerView mRecyclerViewTwo,
      @NonNull SeekBar seekbar, @NonNull MarqueTextView tvTitle,
      @NonNull TextView tvTitlePopupOne, @NonNull TextView tvTopTitle, @NonNull TextView txtTimeMax,
      @NonNull TextView txtTimeProgress, @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clPopup = clPopup;
    this.etSearch = etSearch;
    this.imgBgGao = imgBgGao;
    this.imgCollection = imgCollection;
    this.imgPicture = imgPicture;
    this.imgShare = imgShare;
    this.ivBack = ivBack;
    this.ivBackPopupOne = ivBackPopupOne;
    this.ivList = ivList;
    this.ivPlayBefore = ivPlayBefore;
    this.ivPlayList = ivPlayList;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayWay = ivPlayWay;
    this.llPopup = llPopup;
    this.lrcView = lrcView;
    this.mRecyclerViewOne = mRecyclerViewOne;
    this.mRecyclerViewTwo = mRecyclerViewTwo;
    this.seekbar = seekbar;
    this.tvTitle = tvTitle;
    this.tvTitlePopupOne = tvTitlePopupOne;
    this.tvTopTitle = tvTopTitle;
    this.txtTimeMax = txtTimeMax;
    this.txtTimeProgress = txtTimeProgress;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout parameters from a
   * container; the caller must place getRoot() itself, for example by passing it to
   * Activity.setContentView.
   */
  @NonNull
  public static ActivityMusicDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // that parent while still returning the layout's own root, which bind needs; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_music_detial, parent, false);
    // Attaching is done by hand after inflation; if attachToParent is true while parent is null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicDetialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and a complete set
    // of views returns from inside it, so reaching the code after the block always means a view
    // was missing.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails at once with
      // ClassCastException rather than with the missing-id message.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still holds the id that was not
      // found; lookups run in this fixed order, so if both imgShare and seekbar were missing only
      // imgShare would be reported.
      id = R.id.clPopup;
      // findViewById searches the root and all of its descendants; the result is cast to the
      // declared variable type, so a view with this id but of another class throws
      // ClassCastException instead of breaking out.
      ConstraintLayout clPopup = rootView.findViewById(id);
      if (clPopup == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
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

      id = R.id.ivBackPopupOne;
      ImageView ivBackPopupOne = rootView.findViewById(id);
      if (ivBackPopupOne == null) {
        break missingId;
      }

      id = R.id.ivList;
      ImageView ivList = rootView.findViewById(id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.ivPlayBefore;
      ImageView ivPlayBefore = rootView.findViewById(id);
      if (ivPlayBefore == null) {
        break missingId;
      }

      id = R.id.ivPlayList;
      ImageView ivPlayList = rootView.findViewById(id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.ivPlayNext;
      ImageView ivPlayNext = rootView.findViewById(id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPlayWay;
      ImageView ivPlayWay = rootView.findViewById(id);
      if (ivPlayWay == null) {
        break missingId;
      }

      id = R.id.llPopup;
      ConstraintLayout llPopup = rootView.findViewById(id);
      if (llPopup == null) {
        break missingId;
      }

      id = R.id.lrcView;
      LrcView lrcView = rootView.findViewById(id);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewOne;
      RecyclerView mRecyclerViewOne = rootView.findViewById(id);
      if (mRecyclerViewOne == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewTwo;
      RecyclerView mRecyclerViewTwo = rootView.findViewById(id);
      if (mRecyclerViewTwo == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MarqueTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitlePopupOne;
      TextView tvTitlePopupOne = rootView.findViewById(id);
      if (tvTitlePopupOne == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.txtTimeMax;
      TextView txtTimeMax = rootView.findViewById(id);
      if (txtTimeMax == null) {
        break missingId;
      }

      id = R.id.txtTimeProgress;
      TextView txtTimeProgress = rootView.findViewById(id);
      if (txtTimeProgress == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ConstraintLayout viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is passed twice, once as rootView and
      // once as clParent.
      return new ActivityMusicDetialBinding((ConstraintLayout) rootView, clParent, clPopup,
          etSearch, imgBgGao, imgCollection, imgPicture, imgShare, ivBack, ivBackPopupOne, ivList,
          ivPlayBefore, ivPlayList, ivPlayNext, ivPlayPause, ivPlayWay, llPopup, lrcView,
          mRecyclerViewOne, mRecyclerViewTwo, seekbar, tvTitle, tvTitlePopupOne, tvTopTitle,
          txtTimeMax, txtTimeProgress, viewTop);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although nothing was dereferenced; its message
    // carries the resource name, which ends in id/seekbar when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
