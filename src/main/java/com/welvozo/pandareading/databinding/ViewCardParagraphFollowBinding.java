/*
 * Binds the view_card_paragraph_follow layout: an image view, a TextView and a SongTextView found
 * by id under a ConstraintLayout root. inflate creates the tree and optionally attaches it. bind
 * then checks the three ids in order and wraps the views in an immutable holder, throwing at the
 * first absent one.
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
import androidx.viewbinding.ViewBinding;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.view.SongTextView;

/**
 * A view binding class for the layout {@code R.layout.view_card_paragraph_follow}.
 */
public final class ViewCardParagraphFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The private constructor sets these fields once, and they never change.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvContext;

  /**
   * This field is declared as SongTextView, so the view under tvIse in the layout must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final SongTextView tvIse;

  private ViewCardParagraphFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlay, @NonNull TextView tvContext, @NonNull SongTextView tvIse) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvContext = tvContext;
    this.tvIse = tvIse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardParagraphFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation and, when attachToParent is true,
   * for addView, which then requires it to be non-null.
   */
  @NonNull
  public static ViewCardParagraphFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_paragraph_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardParagraphFollowBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvIse;
      SongTextView tvIse = rootView.findViewById(id);
      if (tvIse == null) {
        break missingId;
      }

      // Example: with ivPlay and tvContext present but tvIse missing, control never reaches here
      // and the exception names tvIse.
      return new ViewCardParagraphFollowBinding((ConstraintLayout) rootView, ivPlay, tvContext,
          tvIse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
