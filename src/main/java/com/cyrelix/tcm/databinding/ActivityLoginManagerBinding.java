/*
 * Binds activity_login_manager, a FrameLayout root with a title bar, a BgLayout, one FrameLayout
 * and a tip label, to public final fields. inflate creates the tree and defers to bind. bind finds
 * the four children by ID and returns an instance only when all exist; otherwise it throws with
 * the missing ID's name.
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

public final class ActivityLoginManagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Here the BgLayout is a child found by ID, not the root, which is a FrameLayout.
   */
  @NonNull
  public final BgLayout bl;

  @NonNull
  public final FrameLayout flWeChatLogin;

  @NonNull
  public final LanguageTextView tvTip;

  private ActivityLoginManagerBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull BgLayout bl, @NonNull FrameLayout flWeChatLogin,
      @NonNull LanguageTextView tvTip) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.bl = bl;
    this.flWeChatLogin = flWeChatLogin;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attach is false; bind needs that root.
    View root = inflater.inflate(R.layout.activity_login_manager, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // A BgLayout is required at this ID; a view of another type makes the assignment throw
      // ClassCastException rather than take the break.
      id = R.id.bl;
      BgLayout bl = ViewBindings.findChildViewById(rootView, id);
      if (bl == null) {
        break missingId;
      }

      id = R.id.flWeChatLogin;
      FrameLayout flWeChatLogin = ViewBindings.findChildViewById(rootView, id);
      if (flWeChatLogin == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityLoginManagerBinding((FrameLayout) rootView, baseTitle, bl, flWeChatLogin,
          tvTip);
    }
    // For example, without flWeChatLogin, id stays R.id.flWeChatLogin and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
