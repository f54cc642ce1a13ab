/*
 * Wraps an inflated activity_long_history view tree and keeps typed references to its required
 * children, so callers read them as fields instead of searching by ID. Callers either go through
 * inflate, which builds the tree from the layout and hands it to bind, or pass an existing tree
 * straight to bind. bind looks up every child once and builds the binding only when all of them
 * are found; otherwise it throws, naming the first ID it could not find.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;

public final class ActivityLongHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout flPointContainer;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLongHistory;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final FrameLayout relLongHistory;

  /**
   * Not looked up by ID: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ActivityLongHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull FrameLayout flPointContainer,
      @NonNull FrameLayout flTip, @NonNull HorizontalScrollView hsv, @NonNull ImageView ivCover,
      @NonNull ImageView ivLongHistory, @NonNull LinearLayout llTip,
      @NonNull FrameLayout relLongHistory, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flPointContainer = flPointContainer;
    this.flTip = flTip;
    this.hsv = hsv;
    this.ivCover = ivCover;
    this.ivLongHistory = ivLongHistory;
    this.llTip = llTip;
    this.relLongHistory = relLongHistory;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies the root's layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_long_history, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the one-argument overload passes null and false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id on the ID that
    // failed; for example, if hsv is absent, the three earlier lookups succeed, id equals R.id.hsv
    // and the error names that resource.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.flPointContainer;
      FrameLayout flPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPointContainer == null) {
        break missingId;
      }

      id = R.id.flTip;
      FrameLayout flTip = ViewBindings.findChildViewById(rootView, id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLongHistory;
      ImageView ivLongHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivLongHistory == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.relLongHistory;
      FrameLayout relLongHistory = ViewBindings.findChildViewById(rootView, id);
      if (relLongHistory == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ActivityLongHistoryBinding((RelativeLayout) rootView, baseTitle, flPointContainer,
          flTip, hsv, ivCover, ivLongHistory, llTip, relLongHistory, rlRoot);
    }
    // getResourceName returns the qualified package:id/name form, so the message ends with
    // something like ":id/hsv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
