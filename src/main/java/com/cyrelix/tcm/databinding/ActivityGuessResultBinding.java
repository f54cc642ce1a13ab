/*
 * Wraps the activity_guess_result layout in a holder with three typed text views. inflate builds
 * the tree and delegates to bind. bind returns the holder only if all three children exist.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivityGuessResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned as a RelativeLayout by getRoot.
   */
  private final RelativeLayout rootView;

  public final LanguageTextView tvExit;

  public final LanguageTextView tvResult;

  public final LanguageTextView tvScore;

  private ActivityGuessResultBinding(RelativeLayout rootView, LanguageTextView tvExit,
      LanguageTextView tvResult, LanguageTextView tvScore) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvResult = tvResult;
    this.tvScore = tvScore;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityGuessResultBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityGuessResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params. The view is attached separately below, so it
    // is added at most once.
    View root = inflater.inflate(R.layout.activity_guess_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGuessResultBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvExit;
      LanguageTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvResult;
      LanguageTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvScore;
      LanguageTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is only cast here, after all three lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityGuessResultBinding((RelativeLayout) rootView, tvExit, tvResult, tvScore);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
