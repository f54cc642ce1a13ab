/*
 * Gives typed access to the views of the activity_language layout, whose root is a BgLayout: a
 * title bar, four FrameLayout rows, four ImageViews and a tip label. The inflate overloads build
 * the view tree and pass its root to bind. bind resolves every child by ID and only then calls the
 * private constructor, so a returned instance has every field set and callers need no null checks.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.BgLayout;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final BgLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout flCN;

  @NonNull
  public final FrameLayout flEN;

  @NonNull
  public final FrameLayout flMO;

  @NonNull
  public final FrameLayout flPT;

  @NonNull
  public final ImageView ivSelectCN;

  @NonNull
  public final ImageView ivSelectEN;

  @NonNull
  public final ImageView ivSelectMO;

  @NonNull
  public final ImageView ivSelectPT;

  @NonNull
  public final LanguageTextView tvTip;

  private ActivityLanguageBinding(@NonNull BgLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull FrameLayout flCN, @NonNull FrameLayout flEN, @NonNull FrameLayout flMO,
      @NonNull FrameLayout flPT, @NonNull ImageView ivSelectCN, @NonNull ImageView ivSelectEN,
      @NonNull ImageView ivSelectMO, @NonNull ImageView ivSelectPT,
      @NonNull LanguageTextView tvTip) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flCN = flCN;
    this.flEN = flEN;
    this.flMO = flMO;
    this.flPT = flPT;
    this.ivSelectCN = ivSelectCN;
    this.ivSelectEN = ivSelectEN;
    this.ivSelectMO = ivSelectMO;
    this.ivSelectPT = ivSelectPT;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public BgLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; with true the inflater would return
    // parent instead, and bind would then search under and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that already holds this layout; the root must itself be a BgLayout or the cast
   * at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the lookup that failed: if flEN is absent, the block exits with id
    // equal to R.id.flEN after baseTitle and flCN have already been found.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.flCN;
      FrameLayout flCN = ViewBindings.findChildViewById(rootView, id);
      if (flCN == null) {
        break missingId;
      }

      id = R.id.flEN;
      FrameLayout flEN = ViewBindings.findChildViewById(rootView, id);
      if (flEN == null) {
        break missingId;
      }

      id = R.id.flMO;
      FrameLayout flMO = ViewBindings.findChildViewById(rootView, id);
      if (flMO == null) {
        break missingId;
      }

      id = R.id.flPT;
      FrameLayout flPT = ViewBindings.findChildViewById(rootView, id);
      if (flPT == null) {
        break missingId;
      }

      id = R.id.ivSelectCN;
      ImageView ivSelectCN = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCN == null) {
        break missingId;
      }

      id = R.id.ivSelectEN;
      ImageView ivSelectEN = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectEN == null) {
        break missingId;
      }

      id = R.id.ivSelectMO;
      ImageView ivSelectMO = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMO == null) {
        break missingId;
      }

      id = R.id.ivSelectPT;
      ImageView ivSelectPT = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPT == null) {
        break missingId;
      }

      // The resource is named tv_tip while the field is tvTip, so field names do not always mirror
      // the IDs literally.
      id = R.id.tv_tip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((BgLayout) rootView, baseTitle, flCN, flEN, flMO, flPT,
          ivSelectCN, ivSelectEN, ivSelectMO, ivSelectPT, tvTip);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the exception
    // names the missing view, such as one ending in id/flMO.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
