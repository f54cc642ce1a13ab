/*
 * Binds the layout_answer layout: the root FrameLayout plus three required text views. Its flRoot
 * field is the root itself, not a separate child. inflate delegates to bind, which fails on the
 * first absent text view.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class LayoutAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object that getRoot returns, because bind casts the root into it rather than searching
   * for it.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LanguageTextView tvSubmit;

  @NonNull
  public final LanguageTextView tvTip;

  @NonNull
  public final LanguageTextView tvTitle;

  private LayoutAnswerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull LanguageTextView tvSubmit, @NonNull LanguageTextView tvTip,
      @NonNull LanguageTextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done by hand, which throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before a missing child can be reported.
      FrameLayout flRoot = (FrameLayout) rootView;

      // If tvSubmit is found but tvTip is not, the block exits with id equal to R.id.tvTip, and
      // tvTitle is never looked up.
      id = R.id.tvSubmit;
      LanguageTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      LanguageTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutAnswerBinding((FrameLayout) rootView, flRoot, tvSubmit, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
