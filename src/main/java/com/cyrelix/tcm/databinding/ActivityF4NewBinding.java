/*
 * Turns the activity_f4_new layout, whose root is a FrameLayout, into a binding object that holds
 * typed references to four child views and to the root. inflate builds the tree, optionally adds
 * it to a parent, and passes the root to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException that names the first one it cannot find.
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
import com.cyrelix.tcm.view.BottomTip;
import com.cyrelix.tcm.view.GameTip;

public final class ActivityF4NewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final BottomTip btTip;

  /**
   * This field is the root itself: bind fills it by casting rootView, so it is the same instance
   * that getRoot() returns.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final GameTip gt;

  @NonNull
  public final ImageView imgCompassV2;

  @NonNull
  public final FrameLayout linShakeV2;

  private ActivityF4NewBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull BottomTip btTip, @NonNull FrameLayout flRoot, @NonNull GameTip gt,
      @NonNull ImageView imgCompassV2, @NonNull FrameLayout linShakeV2) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.btTip = btTip;
    this.flRoot = flRoot;
    this.gt = gt;
    this.imgCompassV2 = imgCompassV2;
    this.linShakeV2 = linShakeV2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF4NewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF4NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand when attachToParent is true, and
    // that call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_f4_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF4NewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.btTip;
      BottomTip btTip = ViewBindings.findChildViewById(rootView, id);
      if (btTip == null) {
        break missingId;
      }

      // The root is taken as flRoot without a lookup. A root that is not a FrameLayout throws
      // ClassCastException here, once baseTitle and btTip have been found.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.gt;
      GameTip gt = ViewBindings.findChildViewById(rootView, id);
      if (gt == null) {
        break missingId;
      }

      id = R.id.img_compass_v2;
      ImageView imgCompassV2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCompassV2 == null) {
        break missingId;
      }

      id = R.id.lin_shake_v2;
      FrameLayout linShakeV2 = ViewBindings.findChildViewById(rootView, id);
      if (linShakeV2 == null) {
        break missingId;
      }

      return new ActivityF4NewBinding((FrameLayout) rootView, baseTitle, btTip, flRoot, gt,
          imgCompassV2, linShakeV2);
    }
    // For example, a layout without lin_shake_v2 leaves id at R.id.lin_shake_v2, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
