/*
 * Binds the fragment_home_adapter_banner layout, a ConstraintLayout root with a Banner and a
 * CardView, to final fields. inflate builds the hierarchy and passes it to bind. bind resolves
 * both children by id and throws, naming the first one that is missing.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.youth.banner.Banner;

public final class FragmentHomeAdapterBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cardBanner;

  private FragmentHomeAdapterBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull CardView cardBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardBanner = cardBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAdapterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAdapterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_home_adapter_banner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * banner is looked up before cardBanner, so if both are absent only banner is reported.
   */
  @NonNull
  public static FragmentHomeAdapterBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentHomeAdapterBannerBinding((ConstraintLayout) rootView, banner, cardBanner);
    }
    // Reached only after a break; the id left there is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
