/*
 * Wraps an inflated activity_protocol_list view tree and keeps typed references to its title bar,
 * a BgLayout, two FrameLayouts named flAgreement1 and flAgreement2, and a tip text view. inflate
 * builds the tree and passes it to bind, or callers pass an existing tree to bind directly. bind
 * resolves each required child once and throws, naming the ID, at the first one it cannot find.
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
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.BgLayout;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivityProtocolListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final BgLayout bl;

  @NonNull
  public final FrameLayout flAgreement1;

  @NonNull
  public final FrameLayout flAgreement2;

  /**
   * Not looked up by ID: bind sets it to the root view itself, the same object as rootView.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LanguageTextView tvTip;

  private ActivityProtocolListBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull BgLayout bl, @NonNull FrameLayout flAgreement1, @NonNull FrameLayout flAgreement2,
      @NonNull FrameLayout flRoot, @NonNull LanguageTextView tvTip) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.bl = bl;
    this.flAgreement1 = flAgreement1;
    this.flAgreement2 = flAgreement2;
    this.flRoot = flRoot;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching is done below, and addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_protocol_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id holds the ID of the lookup in progress, so a break leaves it on the missing view; if
    // flAgreement2 is missing, id equals R.id.flAgreement2.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.bl;
      BgLayout bl = ViewBindings.findChildViewById(rootView, id);
      if (bl == null) {
        break missingId;
      }

      id = R.id.flAgreement1;
      FrameLayout flAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (flAgreement1 == null) {
        break missingId;
      }

      id = R.id.flAgreement2;
      FrameLayout flAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (flAgreement2 == null) {
        break missingId;
      }

      // This cast runs before the tv_tip lookup, so a root that is not a FrameLayout fails here
      // with ClassCastException even when tv_tip is missing too.
      FrameLayout flRoot = (FrameLayout) rootView;

      // The layout ID is tv_tip while the field is tvTip; a missing view is reported by the layout
      // name.
      id = R.id.tv_tip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityProtocolListBinding((FrameLayout) rootView, baseTitle, bl, flAgreement1,
          flAgreement2, flRoot, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
