/*
 * Binds the activity_splash_video layout to typed fields for a FrameLayout root holding four
 * required views: baseTitle, ivFullScreen, tvSkip and vv. Both inflate overloads funnel into bind.
 * bind resolves the four views by id in a fixed order and returns an instance only when all of
 * them exist. Otherwise it throws with the resource name of the first missing id.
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
import com.cyrelix.tcm.view.LanguageTextView;
import com.cyrelix.tcm.view.MyVideoView;

public final class ActivitySplashVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final LanguageTextView tvSkip;

  @NonNull
  public final MyVideoView vv;

  private ActivitySplashVideoBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull ImageView ivFullScreen, @NonNull LanguageTextView tvSkip, @NonNull MyVideoView vv) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.ivFullScreen = ivFullScreen;
    this.tvSkip = tvSkip;
    this.vv = vv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters; the false flag keeps the return value the layout
    // root, and attaching is handled next.
    View root = inflater.inflate(R.layout.activity_splash_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // baseTitle is the first lookup, so a layout lacking it is reported as baseTitle even if
      // later views are missing too.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      LanguageTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vv;
      MyVideoView vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after the four lookups succeed; a root of another type
      // fails here with ClassCastException rather than the missing-view message.
      return new ActivitySplashVideoBinding((FrameLayout) rootView, baseTitle, ivFullScreen, tvSkip,
          vv);
    }
    // The stored id is mapped back to a readable package:type/entry name, so an absent tvSkip
    // yields a message ending in id/tvSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
