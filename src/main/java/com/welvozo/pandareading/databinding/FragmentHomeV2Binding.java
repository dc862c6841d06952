/*
 * Binds the fragment_home_v2 layout, whose ConstraintLayout root holds a SmartRefreshLayout, a
 * RecyclerView and header views, and exposes each one as a final field. inflate creates the view
 * tree and always hands it to bind. bind resolves the children in a fixed order by id and throws
 * on the first one that is missing. Two of the ids use underscores (ll_title and view_top) while
 * their fields use camel case, so the field names are not a guide to the layout ids.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.CircleImageView;

public final class FragmentHomeV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewToVip;

  @NonNull
  public final View viewTop;

  private FragmentHomeV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull CircleImageView imgHead, @NonNull ImageView imgVip,
      @NonNull RecyclerView list, @NonNull LinearLayout llTitle,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvEmpty,
      @NonNull TextView tvName, @NonNull TextView tvSearch, @NonNull View viewToVip,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.imgHead = imgHead;
    this.imgVip = imgVip;
    this.list = list;
    this.llTitle = llTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvSearch = tvSearch;
    this.viewToVip = viewToVip;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view joins it just through the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imgHead;
      // CircleImageView is the app's own type. A view of another class under imgHead fails the
      // typed lookup with ClassCastException.
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The layout id is ll_title even though the field is llTitle. A renamed layout entry must be
      // matched here, not in the field name.
      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // SmartRefreshLayout comes from the com.scwang.smartrefresh library; only the reference is
      // stored, and nothing is configured on it.
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewToVip;
      View viewToVip = rootView.findViewById(id);
      if (viewToVip == null) {
        break missingId;
      }

      // Like ll_title, this id keeps its underscore, so a missing view is reported as view_top
      // rather than viewTop.
      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root cast comes only after all eleven lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new FragmentHomeV2Binding((ConstraintLayout) rootView, clTop, imgHead, imgVip, list,
          llTitle, smartRefreshLayout, tvEmpty, tvName, tvSearch, viewToVip, viewTop);
    }
    // For example, if every view up to smartRefreshLayout is found but tvEmpty is absent, id holds
    // R.id.tvEmpty and the message ends in "<package>:id/tvEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
