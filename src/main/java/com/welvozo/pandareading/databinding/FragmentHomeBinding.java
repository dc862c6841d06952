/*
 * Holds typed references to the children of the fragment_home layout so callers can reach them as
 * plain fields. inflate inflates the layout, optionally adds it to a parent, and always finishes
 * in bind. bind walks a fixed sequence of findViewById lookups under rootView, stops at the first
 * id that yields null, and reports it by resource name. Only a complete set of views reaches the
 * private constructor, so every public field is non-null once an instance exists. A layout without
 * all 41 listed ids cannot be bound at all; bind has no partial result.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.imageview_round.RoundedImageView;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner is a type from the com.youth.banner library. This holder only stores the reference and
   * sets up nothing on it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  /**
   * clTop is a ConstraintLayout nested inside the root and is distinct from rootView. It is found
   * by its own id, not by the root cast.
   */
  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Group is a ConstraintLayout helper whose visibility setting is applied to the views it
   * references. Changing one of these groups therefore changes several views without touching
   * their fields.
   */
  @NonNull
  public final Group groupChinese;

  @NonNull
  public final Group groupEnglish;

  @NonNull
  public final Group groupRead;

  @NonNull
  public final Group groupVideo;

  @NonNull
  public final Group groupVideo2;

  @NonNull
  public final Group groupVideo3;

  @NonNull
  public final ImageView imgHead;

  /**
   * RoundedImageView is the app's own ImageView type. The lookup in bind is typed to it, so a
   * plain ImageView under this id would fail with a cast error.
   */
  @NonNull
  public final RoundedImageView imgVideo1;

  @NonNull
  public final RoundedImageView imgVideo2;

  @NonNull
  public final RoundedImageView imgVideo3;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView ivChinese;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivPlay1;

  @NonNull
  public final ImageView ivPlay2;

  @NonNull
  public final ImageView ivPlay3;

  /**
   * The same R.id.mRecycleView1 constant is also looked up by FragmentHomeAdapterTopBinding,
   * because ids are shared across layouts. Each binding only searches under its own root, though.
   */
  @NonNull
  public final RecyclerView mRecycleView1;

  @NonNull
  public final RecyclerView mRecyclerViewChinese;

  @NonNull
  public final RecyclerView mRecyclerViewEnglish;

  @NonNull
  public final RecyclerView mRecyclerViewRead;

  @NonNull
  public final TextView tvChineseModular;

  @NonNull
  public final TextView tvChineseModularMore;

  @NonNull
  public final TextView tvEnglishModular;

  @NonNull
  public final TextView tvEnglishModularMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVideoMore;

  @NonNull
  public final TextView tvVideoTitle1;

  @NonNull
  public final TextView tvVideoTitle2;

  @NonNull
  public final TextView tvVideoTitle3;

  /**
   * view1 is typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewChinese;

  @NonNull
  public final View viewEnglish;

  @NonNull
  public final View viewRead;

  @NonNull
  public final View viewVideo;

  /**
   * Every argument has already been checked for null by bind, so the assignments below need no
   * checks of their own.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull CardView cardBanner, @NonNull ConstraintLayout clTop,
      @NonNull Group groupChinese, @NonNull Group groupEnglish, @NonNull Group groupRead,
      @NonNull Group groupVideo, @NonNull Group groupVideo2, @NonNull Group groupVideo3,
      @NonNull ImageView imgHead, @NonNull RoundedImageView imgVideo1,
      @NonNull RoundedImageView imgVideo2, @NonNull RoundedImageView imgVideo3,
      @NonNull ImageView imgVip, @NonNull ImageView ivChinese, @NonNull ImageView ivEnglish,
      @NonNull ImageView ivPlay1, @NonNull ImageView ivPlay2, @NonNull ImageView ivPlay3,
      @NonNull RecyclerView mRecycleView1, @NonNull RecyclerView mRecyclerViewChinese,
      @NonNull RecyclerView mRecyclerViewEnglish, @NonNull RecyclerView mRecyclerViewRead,
      @NonNull TextView tvChineseModular, @NonNull TextView tvChineseModularMore,
      @NonNull TextView tvEnglishModular, @NonNull TextView tvEnglishModularMore,
      @NonNull TextView tvName, @NonNull TextView tvRead, @NonNull TextView tvReadMore,
      @NonNull TextView tvSearch, @NonNull TextView tvVideo, @NonNull TextView tvVideoMore,
      @NonNull TextView tvVideoTitle1, @NonNull TextView tvVideoTitle2,
      @NonNull TextView tvVideoTitle3, @NonNull View view1, @NonNull View viewChinese,
      @NonNull View viewEnglish, @NonNull View viewRead, @NonNull View viewVideo) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.clTop = clTop;
    this.groupChinese = groupChinese;
    this.groupEnglish = groupEnglish;
    this.groupRead = groupRead;
    this.groupVideo = groupVideo;
    this.groupVideo2 = groupVideo2;
    this.groupVideo3 = groupVideo3;
    this.imgHead = imgHead;
    this.imgVideo1 = imgVideo1;
    this.imgVideo2 = imgVideo2;
    this.imgVideo3 = imgVideo3;
    this.imgVip = imgVip;
    this.ivChinese = ivChinese;
    this.ivEnglish = ivEnglish;
    this.ivPlay1 = ivPlay1;
    this.ivPlay2 = ivPlay2;
    this.ivPlay3 = ivPlay3;
    this.mRecycleView1 = mRecycleView1;
    this.mRecyclerViewChinese = mRecyclerViewChinese;
    this.mRecyclerViewEnglish = mRecyclerViewEnglish;
    this.mRecyclerViewRead = mRecyclerViewRead;
    this.tvChineseModular = tvChineseModular;
    this.tvChineseModularMore = tvChineseModularMore;
    this.tvEnglishModular = tvEnglishModular;
    this.tvEnglishModularMore = tvEnglishModularMore;
    this.tvName = tvName;
    this.tvRead = tvRead;
    this.tvReadMore = tvReadMore;
    this.tvSearch = tvSearch;
    this.tvVideo = tvVideo;
    this.tvVideoMore = tvVideoMore;
    this.tvVideoTitle1 = tvVideoTitle1;
    this.tvVideoTitle2 = tvVideoTitle2;
    this.tvVideoTitle3 = tvVideoTitle3;
    this.view1 = view1;
    this.viewChinese = viewChinese;
    this.viewEnglish = viewEnglish;
    this.viewRead = viewRead;
    this.viewVideo = viewVideo;
  }

  /**
   * Returns the same root view that bind received, cast once. Callers hand this to the fragment or
   * the parent as the content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent. The
    // caller must add it somewhere before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so that attaching is done only by the explicit addView below. The
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The lookups run in a fixed order, and the first null wins. If both imgVideo2 and tvName are
    // missing, only imgVideo2 is reported, since it is checked first. Reordering these steps
    // changes which id appears in the message, never whether binding fails.
    missingId: {
      id = R.id.banner;
      // Each findViewById walks the tree from rootView until it hits a match. If two views share
      // an id, the first one found in that walk is the one bound.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cardBanner;
      CardView cardBanner = rootView.findViewById(id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.clTop;
      // Because findViewById also checks rootView itself, a root carrying the clTop id would be
      // returned here as well.
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.groupChinese;
      // Each lookup's declared type drives the generic findViewById cast. A view of the wrong
      // class under this id throws ClassCastException instead of breaking out.
      Group groupChinese = rootView.findViewById(id);
      if (groupChinese == null) {
        break missingId;
      }

      id = R.id.groupEnglish;
      Group groupEnglish = rootView.findViewById(id);
      if (groupEnglish == null) {
        break missingId;
      }

      id = R.id.groupRead;
      Group groupRead = rootView.findViewById(id);
      if (groupRead == null) {
        break missingId;
      }

      id = R.id.groupVideo;
      Group groupVideo = rootView.findViewById(id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.groupVideo2;
      Group groupVideo2 = rootView.findViewById(id);
      if (groupVideo2 == null) {
        break missingId;
      }

      id = R.id.groupVideo3;
      Group groupVideo3 = rootView.findViewById(id);
      if (groupVideo3 == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgVideo1;
      RoundedImageView imgVideo1 = rootView.findViewById(id);
      if (imgVideo1 == null) {
        break missingId;
      }

      id = R.id.imgVideo2;
      RoundedImageView imgVideo2 = rootView.findViewById(id);
      if (imgVideo2 == null) {
        break missingId;
      }

      id = R.id.imgVideo3;
      RoundedImageView imgVideo3 = rootView.findViewById(id);
      if (imgVideo3 == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.ivChinese;
      // R.id.ivChinese is the same constant that FragmentHomeAdapterTopBinding uses, so renaming
      // the id in one layout affects the lookups in both bindings.
      ImageView ivChinese = rootView.findViewById(id);
      if (ivChinese == null) {
        break missingId;
      }

      id = R.id.ivEnglish;
      ImageView ivEnglish = rootView.findViewById(id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.ivPlay1;
      ImageView ivPlay1 = rootView.findViewById(id);
      if (ivPlay1 == null) {
        break missingId;
      }

      id = R.id.ivPlay2;
      ImageView ivPlay2 = rootView.findViewById(id);
      if (ivPlay2 == null) {
        break missingId;
      }

      id = R.id.ivPlay3;
      ImageView ivPlay3 = rootView.findViewById(id);
      if (ivPlay3 == null) {
        break missingId;
      }

      id = R.id.mRecycleView1;
      RecyclerView mRecycleView1 = rootView.findViewById(id);
      if (mRecycleView1 == null) {
        break missingId;
      }

      // The id names differ between mRecycleView1 and these fields, so each must match its layout
      // entry exactly. A near-miss spelling surfaces only as this method's exception.
      id = R.id.mRecyclerViewChinese;
      RecyclerView mRecyclerViewChinese = rootView.findViewById(id);
      if (mRecyclerViewChinese == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewEnglish;
      RecyclerView mRecyclerViewEnglish = rootView.findViewById(id);
      if (mRecyclerViewEnglish == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewRead;
      RecyclerView mRecyclerViewRead = rootView.findViewById(id);
      if (mRecyclerViewRead == null) {
        break missingId;
      }

      id = R.id.tvChineseModular;
      TextView tvChineseModular = rootView.findViewById(id);
      if (tvChineseModular == null) {
        break missingId;
      }

      id = R.id.tvChineseModularMore;
      TextView tvChineseModularMore = rootView.findViewById(id);
      if (tvChineseModularMore == null) {
        break missingId;
      }

      id = R.id.tvEnglishModular;
      TextView tvEnglishModular = rootView.findViewById(id);
      if (tvEnglishModular == null) {
        break missingId;
      }

      id = R.id.tvEnglishModularMore;
      TextView tvEnglishModularMore = rootView.findViewById(id);
      if (tvEnglishModularMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvReadMore;
      TextView tvReadMore = rootView.findViewById(id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvVideoMore;
      TextView tvVideoMore = rootView.findViewById(id);
      if (tvVideoMore == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle1;
      TextView tvVideoTitle1 = rootView.findViewById(id);
      if (tvVideoTitle1 == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle2;
      TextView tvVideoTitle2 = rootView.findViewById(id);
      if (tvVideoTitle2 == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle3;
      TextView tvVideoTitle3 = rootView.findViewById(id);
      if (tvVideoTitle3 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewChinese;
      View viewChinese = rootView.findViewById(id);
      if (viewChinese == null) {
        break missingId;
      }

      id = R.id.viewEnglish;
      View viewEnglish = rootView.findViewById(id);
      if (viewEnglish == null) {
        break missingId;
      }

      id = R.id.viewRead;
      View viewRead = rootView.findViewById(id);
      if (viewRead == null) {
        break missingId;
      }

      id = R.id.viewVideo;
      View viewVideo = rootView.findViewById(id);
      if (viewVideo == null) {
        break missingId;
      }

      // This point is reached only after all lookups return non-null. The root cast comes last, so
      // a non-ConstraintLayout root fails with ClassCastException only when every child is
      // present.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, cardBanner, clTop,
          groupChinese, groupEnglish, groupRead, groupVideo, groupVideo2, groupVideo3, imgHead,
          imgVideo1, imgVideo2, imgVideo3, imgVip, ivChinese, ivEnglish, ivPlay1, ivPlay2, ivPlay3,
          mRecycleView1, mRecyclerViewChinese, mRecyclerViewEnglish, mRecyclerViewRead,
          tvChineseModular, tvChineseModularMore, tvEnglishModular, tvEnglishModularMore, tvName,
          tvRead, tvReadMore, tvSearch, tvVideo, tvVideoMore, tvVideoTitle1, tvVideoTitle2,
          tvVideoTitle3, view1, viewChinese, viewEnglish, viewRead, viewVideo);
    }
    // The reported name comes from the resource id, not the field. A missing tvVideoTitle2, for
    // example, yields "Missing required view with ID: <package>:id/tvVideoTitle2".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced. Callers catching it
    // should read the message for the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
