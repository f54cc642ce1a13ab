/*
 * Wraps the layout_feedback_right_title view tree, whose root is a LinearLayout, and exposes only
 * that root; no child views are looked up. inflate builds the tree and passes it to bind, which
 * rejects null and casts.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrelix.tcm.R;

public final class LayoutFeedbackRightTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFeedbackRightTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackRightTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackRightTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feedback_right_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackRightTitleBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just "rootView", before
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutFeedbackRightTitleBinding((LinearLayout) rootView);
  }
}
