/*
 * Wraps the inflated fragment_home_adapter_top layout and keeps direct, final references to its
 * ConstraintLayout root and four required child views. Both inflate overloads inflate the layout
 * and pass the new root to bind. bind looks up each child by id and then either builds the holder
 * or throws, naming the first id it could not find.
 */
package com.welvozo.pandareading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;

public final class FragmentHomeAdapterTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChinese;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final RecyclerView mRecycleView1;

  @NonNull
  public final View view1;

  private FragmentHomeAdapterTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChinese, @NonNull ImageView ivEnglish,
      @NonNull RecyclerView mRecycleView1, @NonNull View view1) {
    this.rootView = rootView;
    this.ivChinese = ivChinese;
    this.ivEnglish = ivEnglish;
    this.mRecycleView1 = mRecycleView1;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAdapterTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAdapterTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view, so attaching happens only through the addView below. That means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_adapter_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAdapterTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.ivChinese;
      // findViewById checks rootView itself and then its descendants, and it returns the first
      // match. A view of another class under this id fails here with ClassCastException rather
      // than taking the missing-id path.
      ImageView ivChinese = rootView.findViewById(id);
      if (ivChinese == null) {
        break missingId;
      }

      id = R.id.ivEnglish;
      ImageView ivEnglish = rootView.findViewById(id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.mRecycleView1;
      RecyclerView mRecycleView1 = rootView.findViewById(id);
      if (mRecycleView1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentHomeAdapterTopBinding((ConstraintLayout) rootView, ivChinese, ivEnglish,
          mRecycleView1, view1);
    }
    // For example, if ivChinese is found but ivEnglish is not, id still holds R.id.ivEnglish, and
    // the message ends in the resource name "<package>:id/ivEnglish".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
