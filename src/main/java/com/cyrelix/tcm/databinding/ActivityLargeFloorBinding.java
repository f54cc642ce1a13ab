/*
 * Exposes the views of the activity_large_floor layout as typed final fields: a title bar, several
 * FrameLayout containers, a ZoomLayout, a horizontal scroller, two ImageViews and a scan label.
 * inflate creates the tree and passes its root to bind. bind resolves each child by ID in a fixed
 * order; if one is missing it stops at that ID and throws, otherwise it calls the private
 * constructor with all references. flRoot is not looked up but taken from the root itself.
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
import com.cyrelix.tcm.view.LanguageTextView;
import com.otaliastudios.zoom.ZoomLayout;

public final class ActivityLargeFloorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout flChildContainer;

  @NonNull
  public final FrameLayout flGame;

  /**
   * The view with this ID must be a ZoomLayout or a subclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ZoomLayout flLargeContainer;

  /**
   * Same object as rootView and as getRoot().
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flScan;

  @NonNull
  public final FrameLayout flScan1;

  @NonNull
  public final FrameLayout flSimple;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivAnimBg;

  @NonNull
  public final ImageView ivLarge;

  @NonNull
  public final LanguageTextView tvScan;

  /**
   * Called only from bind, after all eleven lookups have succeeded.
   */
  private ActivityLargeFloorBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull FrameLayout flChildContainer, @NonNull FrameLayout flGame,
      @NonNull ZoomLayout flLargeContainer, @NonNull FrameLayout flRoot,
      @NonNull FrameLayout flScan, @NonNull FrameLayout flScan1, @NonNull FrameLayout flSimple,
      @NonNull HorizontalScrollView hsv, @NonNull ImageView ivAnimBg, @NonNull ImageView ivLarge,
      @NonNull LanguageTextView tvScan) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flChildContainer = flChildContainer;
    this.flGame = flGame;
    this.flLargeContainer = flLargeContainer;
    this.flRoot = flRoot;
    this.flScan = flScan;
    this.flScan1 = flScan1;
    this.flSimple = flSimple;
    this.hsv = hsv;
    this.ivAnimBg = ivAnimBg;
    this.ivLarge = ivLarge;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, since bind casts
    // it to FrameLayout and searches under it.
    View root = inflater.inflate(R.layout.activity_large_floor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeFloorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the one that returned
    // null; for example, a missing flScan stops the search with id set to R.id.flScan, and flScan1
    // onward are never looked up.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.flChildContainer;
      FrameLayout flChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChildContainer == null) {
        break missingId;
      }

      id = R.id.flGame;
      FrameLayout flGame = ViewBindings.findChildViewById(rootView, id);
      if (flGame == null) {
        break missingId;
      }

      id = R.id.flLargeContainer;
      ZoomLayout flLargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLargeContainer == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps its previous value and this step can
      // never trigger the break.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.flScan;
      FrameLayout flScan = ViewBindings.findChildViewById(rootView, id);
      if (flScan == null) {
        break missingId;
      }

      id = R.id.flScan1;
      FrameLayout flScan1 = ViewBindings.findChildViewById(rootView, id);
      if (flScan1 == null) {
        break missingId;
      }

      id = R.id.flSimple;
      FrameLayout flSimple = ViewBindings.findChildViewById(rootView, id);
      if (flSimple == null) {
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

      id = R.id.ivLarge;
      ImageView ivLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivLarge == null) {
        break missingId;
      }

      id = R.id.tvScan;
      LanguageTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      return new ActivityLargeFloorBinding((FrameLayout) rootView, baseTitle, flChildContainer,
          flGame, flLargeContainer, flRoot, flScan, flScan1, flSimple, hsv, ivAnimBg, ivLarge,
          tvScan);
    }
    // getResourceName yields the full package:type/entry form, which is what the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
