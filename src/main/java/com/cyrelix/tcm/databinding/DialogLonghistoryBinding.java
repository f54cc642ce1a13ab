/*
 * Binds the dialog_longhistory layout to typed fields for a FrameLayout root and its children
 * ivBg, ivClose, llContainer, nsv, tvContent and tvName. The root is also published as the public
 * field flRoot, taken from the root itself rather than found by a lookup. Inflation feeds bind,
 * which resolves the six children by id in order and throws, naming the first one missing.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class DialogLonghistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, made public so callers can reach the root without going through
   * getRoot.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final LanguageTextView tvContent;

  @NonNull
  public final LanguageTextView tvName;

  private DialogLonghistoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LinearLayout llContainer,
      @NonNull NestedScrollView nsv, @NonNull LanguageTextView tvContent,
      @NonNull LanguageTextView tvName) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.nsv = nsv;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLonghistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLonghistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout parameters; attaching is a separate step, so this returns the
    // dialog root.
    View root = inflater.inflate(R.layout.dialog_longhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLonghistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // flRoot is the root itself, cast first. A root that is not a FrameLayout therefore throws
      // ClassCastException before any child lookup runs.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // A view with this id that is not a NestedScrollView throws ClassCastException here rather
      // than the missing-view error.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LanguageTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      LanguageTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast repeats the earlier one on the same object, so the private root and flRoot hold
      // one reference.
      return new DialogLonghistoryBinding((FrameLayout) rootView, flRoot, ivBg, ivClose, llContainer,
          nsv, tvContent, tvName);
    }
    // If ivClose is absent, the message ends in id/ivClose and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
