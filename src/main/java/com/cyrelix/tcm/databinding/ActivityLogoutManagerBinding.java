/*
 * Maps the activity_logout_manager layout to typed fields: a title bar, a BgLayout, two
 * FrameLayout children, the root itself as flRoot, and a tip label. inflate builds the views and
 * defers to bind. bind looks up each child by ID, takes flRoot straight from the root, and throws
 * naming the first ID that is absent.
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

public final class ActivityLogoutManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final BgLayout bl;

  @NonNull
  public final FrameLayout flDestroyAccount;

  @NonNull
  public final FrameLayout flLogout;

  /**
   * The same object as rootView, so it is never null and getRoot() returns it too.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LanguageTextView tvTip;

  private ActivityLogoutManagerBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull BgLayout bl,
      @NonNull FrameLayout flDestroyAccount, @NonNull FrameLayout flLogout,
      @NonNull FrameLayout flRoot, @NonNull LanguageTextView tvTip) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.bl = bl;
    this.flDestroyAccount = flDestroyAccount;
    this.flLogout = flLogout;
    this.flRoot = flRoot;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the call returns the layout root for bind; attaching follows separately.
    View root = inflater.inflate(R.layout.activity_logout_manager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides which ID is reported: if both flLogout and tv_tip are absent, the
    // message names flLogout.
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

      id = R.id.flDestroyAccount;
      FrameLayout flDestroyAccount = ViewBindings.findChildViewById(rootView, id);
      if (flDestroyAccount == null) {
        break missingId;
      }

      id = R.id.flLogout;
      FrameLayout flLogout = ViewBindings.findChildViewById(rootView, id);
      if (flLogout == null) {
        break missingId;
      }

      // Not looked up, so it cannot trigger the break; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.tv_tip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityLogoutManagerBinding((FrameLayout) rootView, baseTitle, bl,
          flDestroyAccount, flLogout, flRoot, tvTip);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
