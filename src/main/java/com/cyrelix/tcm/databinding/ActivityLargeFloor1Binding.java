/*
 * Binds the activity_large_floor1 layout, whose root is a FrameLayout, to typed fields: a title
 * bar, a FrameLayout, a horizontal scroller, an ImageView and a MarkerContainer. inflate builds
 * the tree and defers to bind. bind looks up each child by ID and throws if any is absent, so a
 * returned instance has every field set.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.MarkerContainer;

public final class ActivityLargeFloor1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Refers to the same object as rootView, so flRoot and getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flScan1;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivAnimBg;

  @NonNull
  public final MarkerContainer mc;

  private ActivityLargeFloor1Binding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull FrameLayout flRoot, @NonNull FrameLayout flScan1,
      @NonNull HorizontalScrollView hsv, @NonNull ImageView ivAnimBg, @NonNull MarkerContainer mc) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flRoot = flRoot;
    this.flScan1 = flScan1;
    this.hsv = hsv;
    this.ivAnimBg = ivAnimBg;
    this.mc = mc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeFloor1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeFloor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, which bind
    // requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_large_floor1, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so it may be null when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeFloor1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // No lookup here: flRoot is the root view itself, so it cannot be missing and id is not
      // updated; the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.flScan1;
      FrameLayout flScan1 = ViewBindings.findChildViewById(rootView, id);
      if (flScan1 == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.ivAnimBg;
      ImageView ivAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimBg == null) {
        break missingId;
      }

      id = R.id.mc;
      MarkerContainer mc = ViewBindings.findChildViewById(rootView, id);
      if (mc == null) {
        break missingId;
      }

      return new ActivityLargeFloor1Binding((FrameLayout) rootView, baseTitle, flRoot, flScan1, hsv,
          ivAnimBg, mc);
    }
    // For example, a layout without mc leaves id at R.id.mc, and the message ends with that
    // entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
