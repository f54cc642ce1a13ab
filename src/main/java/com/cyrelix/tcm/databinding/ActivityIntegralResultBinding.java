/*
 * Binds the activity_integral_result layout, rooted in a FrameLayout, to typed public fields.
 * Either inflate method creates the view tree and ends in bind. bind looks up seven descendants in
 * a fixed order and aborts with the resource name of the first that is absent. Otherwise it
 * returns an immutable holder whose fields all come from the tree getRoot returns.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivityIntegralResultBinding implements ViewBinding {
  /**
   * The inflated root. flShoot is a separate descendant found by ID, not this view.
   */
  private final FrameLayout rootView;

  public final BaseTitle baseTitle;

  public final FrameLayout flShoot;

  public final LinearLayout linShareMenu;

  public final LanguageTextView tvDownload;

  public final LanguageTextView tvIntegral;

  public final LanguageTextView tvTime;

  public final LanguageTextView tvWx;

  /**
   * Reachable only through bind, so every field is guaranteed non-null.
   */
  private ActivityIntegralResultBinding(FrameLayout rootView, BaseTitle baseTitle,
      FrameLayout flShoot, LinearLayout linShareMenu, LanguageTextView tvDownload,
      LanguageTextView tvIntegral, LanguageTextView tvTime, LanguageTextView tvWx) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flShoot = flShoot;
    this.linShareMenu = linShareMenu;
    this.tvDownload = tvDownload;
    this.tvIntegral = tvIntegral;
    this.tvTime = tvTime;
    this.tvWx = tvWx;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityIntegralResultBinding inflate(LayoutInflater inflater) {
    // Used when there is no parent: the root stays unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityIntegralResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in the inflater call. A given parent only shapes the layout params,
    // and attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_integral_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIntegralResultBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.flShoot;
      FrameLayout flShoot = ViewBindings.findChildViewById(rootView, id);
      if (flShoot == null) {
        break missingId;
      }

      id = R.id.linShareMenu;
      LinearLayout linShareMenu = ViewBindings.findChildViewById(rootView, id);
      if (linShareMenu == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      LanguageTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      LanguageTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvTime;
      LanguageTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWx;
      LanguageTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here. Casting a root that is not a FrameLayout throws
      // ClassCastException.
      return new ActivityIntegralResultBinding((FrameLayout) rootView, baseTitle, flShoot,
          linShareMenu, tvDownload, tvIntegral, tvTime, tvWx);
    }
    // After a break, id holds the ID whose lookup returned null, and getResourceName turns it into
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
