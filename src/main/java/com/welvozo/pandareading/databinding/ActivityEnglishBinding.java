/*
 * Binds the activity_english layout, which holds an included section that is exposed as a nested
 * IncludeTopBinding. bind looks up four views by id, then finds the view under viewTop and hands
 * it to IncludeTopBinding.bind, storing the nested binding rather than the raw view. Any missing
 * view makes bind throw NullPointerException carrying that id's resource name.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.youth.banner.Banner;

public final class ActivityEnglishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final RecyclerView mRecycleView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Holds a nested binding rather than a View, so the included section's views are reached through
   * this object.
   */
  @NonNull
  public final IncludeTopBinding viewTop;

  private ActivityEnglishBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull CardView cardBanner, @NonNull RecyclerView mRecycleView, @NonNull TextView tvEmpty,
      @NonNull IncludeTopBinding viewTop) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
    this.mRecycleView = mRecycleView;
    this.tvEmpty = tvEmpty;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root; attaching is done below
    // only when requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_english, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnglishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; for
    // example, a null tvEmpty reports R.id.tvEmpty and skips viewTop.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cardBanner;
      CardView cardBanner = rootView.findViewById(id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.mRecycleView;
      RecyclerView mRecycleView = rootView.findViewById(id);
      if (mRecycleView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // Looked up as a plain View because only its presence is checked here; it is then handed to
      // IncludeTopBinding.bind.
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }
      // Runs only after the viewTop view has been found, so this method never passes it null.
      IncludeTopBinding binding_viewTop = IncludeTopBinding.bind(viewTop);

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityEnglishBinding((ConstraintLayout) rootView, banner, cardBanner,
          mRecycleView, tvEmpty, binding_viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
