/*
 * Wraps the layout_interactive_device view tree in a binding holding its FrameLayout root and five
 * child views reached by id. The inflate overloads build the tree and pass it to bind. bind casts
 * the root first, then resolves ivBg, ivPic, llScan, tvContent and tvName in that order, stopping
 * at the first missing one.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutInteractiveDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root view itself, so it and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LanguageTextView tvContent;

  @NonNull
  public final LanguageTextView tvName;

  private LayoutInteractiveDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivBg, @NonNull RoundedImageView ivPic,
      @NonNull LinearLayout llScan, @NonNull LanguageTextView tvContent,
      @NonNull LanguageTextView tvName) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBg = ivBg;
    this.ivPic = ivPic;
    this.llScan = llScan;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInteractiveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInteractiveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned for bind; attaching
    // happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_interactive_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInteractiveDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // before a missing child could be reported; id gets its first value at the ivBg lookup, and
      // every break comes after that.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LanguageTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      LanguageTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutInteractiveDeviceBinding((FrameLayout) rootView, flRoot, ivBg, ivPic, llScan,
          tvContent, tvName);
    }
    // For example, with ivBg and ivPic present but llScan absent, id still holds R.id.llScan here
    // and the message ends in id/llScan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
