/*
 * Wraps the layout_img_child view tree, a FrameLayout root holding a BottomTip and an ImageView
 * that bind finds by id. Both inflate overloads inflate the layout and call bind, which returns
 * the binding or throws a NullPointerException naming the missing id.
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
import com.cyrelix.tcm.view.BottomTip;

public final class LayoutImgChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomTip btTip;

  @NonNull
  public final ImageView ivImg;

  private LayoutImgChildBinding(@NonNull FrameLayout rootView, @NonNull BottomTip btTip,
      @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.btTip = btTip;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImgChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImgChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.layout_img_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImgChildBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // btTip is checked before ivImg, so if both are absent only the btTip id is reported.
    missingId: {
      id = R.id.btTip;
      BottomTip btTip = ViewBindings.findChildViewById(rootView, id);
      if (btTip == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new LayoutImgChildBinding((FrameLayout) rootView, btTip, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
