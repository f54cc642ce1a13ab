/*
 * Binds the layout_bg layout, which exposes no child views. The binding only wraps its FrameLayout
 * root, which inflate creates and bind casts.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrelix.tcm.R;

public final class LayoutBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutBgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens manually, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgBinding bind(@NonNull View rootView) {
    // There are no child lookups here to surface a bad root, so a null root is rejected
    // explicitly, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new LayoutBgBinding((FrameLayout) rootView);
  }
}
