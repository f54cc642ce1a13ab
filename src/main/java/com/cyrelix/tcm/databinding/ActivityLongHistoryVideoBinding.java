/*
 * Wraps an inflated activity_long_history_video view tree and keeps typed references to its
 * required children, including the four ImageViews ivL1 to ivL4 and the llVideoContainer layout.
 * inflate builds the tree and hands it to bind, or callers pass an existing tree straight to bind.
 * bind looks up each child once and builds the binding only when all ten are found; if one is
 * missing it throws, naming that view's resource ID.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;

public final class ActivityLongHistoryVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivL1;

  @NonNull
  public final ImageView ivL2;

  @NonNull
  public final ImageView ivL3;

  @NonNull
  public final ImageView ivL4;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final LinearLayout llVideoContainer;

  private ActivityLongHistoryVideoBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull FrameLayout flTip, @NonNull HorizontalScrollView hsv,
      @NonNull ImageView ivCover, @NonNull ImageView ivL1, @NonNull ImageView ivL2,
      @NonNull ImageView ivL3, @NonNull ImageView ivL4, @NonNull LinearLayout llTip,
      @NonNull LinearLayout llVideoContainer) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flTip = flTip;
    this.hsv = hsv;
    this.ivCover = ivCover;
    this.ivL1 = ivL1;
    this.ivL2 = ivL2;
    this.ivL3 = ivL3;
    this.ivL4 = ivL4;
    this.llTip = llTip;
    this.llVideoContainer = llVideoContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongHistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies the
    // root's layout parameters; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_long_history_video, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // one-argument overload passes null and false and so skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongHistoryVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is updated before every lookup, so after a break it holds the failing ID; for example, if
    // ivL3 is missing, baseTitle, flTip, hsv, ivCover, ivL1 and ivL2 are found first, id equals
    // R.id.ivL3 and that name goes into the message.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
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

      id = R.id.ivL1;
      ImageView ivL1 = ViewBindings.findChildViewById(rootView, id);
      if (ivL1 == null) {
        break missingId;
      }

      id = R.id.ivL2;
      ImageView ivL2 = ViewBindings.findChildViewById(rootView, id);
      if (ivL2 == null) {
        break missingId;
      }

      id = R.id.ivL3;
      ImageView ivL3 = ViewBindings.findChildViewById(rootView, id);
      if (ivL3 == null) {
        break missingId;
      }

      id = R.id.ivL4;
      ImageView ivL4 = ViewBindings.findChildViewById(rootView, id);
      if (ivL4 == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.llVideoContainer;
      LinearLayout llVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all ten lookups succeed, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new ActivityLongHistoryVideoBinding((FrameLayout) rootView, baseTitle, flTip, hsv,
          ivCover, ivL1, ivL2, ivL3, ivL4, llTip, llVideoContainer);
    }
    // The resource name comes back in package:id/name form and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
