/*
 * Binds the views of the activity_select_floor_kt layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, and a caller holding an
 * already inflated tree can call bind directly. bind looks up each required child by resource ID
 * in a fixed order and throws on the first one that is absent, so a returned binding never holds a
 * null field. The root must be a FrameLayout, because it is cast to one both for getRoot and for
 * the public flRoot field.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;

public final class ActivitySelectFloorKtBinding implements ViewBinding {
  /**
   * Root of the inflated tree; when built through bind it is the very same object as flRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final RelativeLayout fl1b;

  @NonNull
  public final RelativeLayout fl1f;

  @NonNull
  public final RelativeLayout fl2f;

  @NonNull
  public final RelativeLayout fl3f;

  @NonNull
  public final RelativeLayout fl4f;

  @NonNull
  public final FrameLayout flFloor;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flTitle1b;

  @NonNull
  public final FrameLayout flTitle1f;

  @NonNull
  public final FrameLayout flTitle2f;

  @NonNull
  public final FrameLayout flTitle3f;

  @NonNull
  public final FrameLayout flTitle4f;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView iv1b;

  @NonNull
  public final ImageView iv1f;

  @NonNull
  public final ImageView iv2f;

  @NonNull
  public final ImageView iv3f;

  @NonNull
  public final ImageView iv4f;

  @NonNull
  public final ImageView ivAnimBg;

  /**
   * Only bind calls this private constructor, and it passes views it has already checked for null,
   * so no field needs checks of its own.
   */
  private ActivitySelectFloorKtBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull RelativeLayout fl1b, @NonNull RelativeLayout fl1f,
      @NonNull RelativeLayout fl2f, @NonNull RelativeLayout fl3f, @NonNull RelativeLayout fl4f,
      @NonNull FrameLayout flFloor, @NonNull FrameLayout flRoot, @NonNull FrameLayout flTitle1b,
      @NonNull FrameLayout flTitle1f, @NonNull FrameLayout flTitle2f,
      @NonNull FrameLayout flTitle3f, @NonNull FrameLayout flTitle4f,
      @NonNull HorizontalScrollView hsv, @NonNull ImageView iv1b, @NonNull ImageView iv1f,
      @NonNull ImageView iv2f, @NonNull ImageView iv3f, @NonNull ImageView iv4f,
      @NonNull ImageView ivAnimBg) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.fl1b = fl1b;
    this.fl1f = fl1f;
    this.fl2f = fl2f;
    this.fl3f = fl3f;
    this.fl4f = fl4f;
    this.flFloor = flFloor;
    this.flRoot = flRoot;
    this.flTitle1b = flTitle1b;
    this.flTitle1f = flTitle1f;
    this.flTitle2f = flTitle2f;
    this.flTitle3f = flTitle3f;
    this.flTitle4f = flTitle4f;
    this.hsv = hsv;
    this.iv1b = iv1b;
    this.iv1f = iv1f;
    this.iv2f = iv2f;
    this.iv3f = iv3f;
    this.iv4f = iv4f;
    this.ivAnimBg = ivAnimBg;
  }

  /**
   * No lookup happens here; it hands back the FrameLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must attach it itself.
   */
  @NonNull
  public static ActivitySelectFloorKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFloorKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which bind needs in order to cast it to FrameLayout; parent is still passed so layout params
    // are generated from it.
    View root = inflater.inflate(R.layout.activity_select_floor_kt, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFloorKtBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // The labeled block gives every failed lookup one shared exit: each null result breaks out to
    // the error path after the block instead of repeating the throw.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // reported, for example baseTitle before hsv.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.fl1b;
      RelativeLayout fl1b = ViewBindings.findChildViewById(rootView, id);
      if (fl1b == null) {
        break missingId;
      }

      id = R.id.fl1f;
      RelativeLayout fl1f = ViewBindings.findChildViewById(rootView, id);
      if (fl1f == null) {
        break missingId;
      }

      id = R.id.fl2f;
      RelativeLayout fl2f = ViewBindings.findChildViewById(rootView, id);
      if (fl2f == null) {
        break missingId;
      }

      id = R.id.fl3f;
      RelativeLayout fl3f = ViewBindings.findChildViewById(rootView, id);
      if (fl3f == null) {
        break missingId;
      }

      id = R.id.fl4f;
      RelativeLayout fl4f = ViewBindings.findChildViewById(rootView, id);
      if (fl4f == null) {
        break missingId;
      }

      id = R.id.flFloor;
      FrameLayout flFloor = ViewBindings.findChildViewById(rootView, id);
      if (flFloor == null) {
        break missingId;
      }

      // flRoot is the root itself, so it is taken by a cast rather than by findChildViewById,
      // which searches only below rootView; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.flTitle1b;
      FrameLayout flTitle1b = ViewBindings.findChildViewById(rootView, id);
      if (flTitle1b == null) {
        break missingId;
      }

      id = R.id.flTitle1f;
      FrameLayout flTitle1f = ViewBindings.findChildViewById(rootView, id);
      if (flTitle1f == null) {
        break missingId;
      }

      id = R.id.flTitle2f;
      FrameLayout flTitle2f = ViewBindings.findChildViewById(rootView, id);
      if (flTitle2f == null) {
        break missingId;
      }

      id = R.id.flTitle3f;
      FrameLayout flTitle3f = ViewBindings.findChildViewById(rootView, id);
      if (flTitle3f == null) {
        break missingId;
      }

      id = R.id.flTitle4f;
      FrameLayout flTitle4f = ViewBindings.findChildViewById(rootView, id);
      if (flTitle4f == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.iv1b;
      ImageView iv1b = ViewBindings.findChildViewById(rootView, id);
      if (iv1b == null) {
        break missingId;
      }

      id = R.id.iv1f;
      ImageView iv1f = ViewBindings.findChildViewById(rootView, id);
      if (iv1f == null) {
        break missingId;
      }

      id = R.id.iv2f;
      ImageView iv2f = ViewBindings.findChildViewById(rootView, id);
      if (iv2f == null) {
        break missingId;
      }

      id = R.id.iv3f;
      ImageView iv3f = ViewBindings.findChildViewById(rootView, id);
      if (iv3f == null) {
        break missingId;
      }

      id = R.id.iv4f;
      ImageView iv4f = ViewBindings.findChildViewById(rootView, id);
      if (iv4f == null) {
        break missingId;
      }

      id = R.id.ivAnimBg;
      ImageView ivAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimBg == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so getRoot() and flRoot return one and the
      // same view.
      return new ActivitySelectFloorKtBinding((FrameLayout) rootView, baseTitle, fl1b, fl1f, fl2f,
          fl3f, fl4f, flFloor, flRoot, flTitle1b, flTitle1f, flTitle2f, flTitle3f, flTitle4f, hsv,
          iv1b, iv1f, iv2f, iv3f, iv4f, ivAnimBg);
    }
    // Only reached through a break. It reports the first missing view by its full resource name,
    // such as com.cyrelix.tcm:id/hsv, rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers of bind and both inflate overloads use the
    // result without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
