/*
 * Wraps the layout_common_interactive_device view tree in an object whose final fields hold its
 * FrameLayout root and six child views, so callers reach them without their own lookups. Both
 * inflate overloads build the tree and hand its root to bind. bind looks the children up in a
 * fixed order and either returns the filled binding or throws, naming the first id it could not
 * find.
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
import com.cyrelix.tcm.view.LanguageTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import www.linwg.org.lib.LCardView;

public final class LayoutCommonInteractiveDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LCardView flGet;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for a
   * child.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final LanguageTextView tvContent;

  @NonNull
  public final LanguageTextView tvName;

  @NonNull
  public final LanguageTextView tvScore;

  private LayoutCommonInteractiveDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull LCardView flGet, @NonNull FrameLayout flRoot, @NonNull ImageView ivBg,
      @NonNull RoundedImageView ivPic, @NonNull LanguageTextView tvContent,
      @NonNull LanguageTextView tvName, @NonNull LanguageTextView tvScore) {
    this.rootView = rootView;
    this.flGet = flGet;
    this.flRoot = flRoot;
    this.ivBg = ivBg;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonInteractiveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonInteractiveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but returns the
    // layout's own root rather than parent, which is the view bind needs; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_common_interactive_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonInteractiveDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id on the
    // first missing view; e.g. if flGet and ivBg are found but ivPic is not, lookups stop there,
    // tvContent onward are never checked and the message names ivPic.
    missingId: {
      id = R.id.flGet;
      LCardView flGet = ViewBindings.findChildViewById(rootView, id);
      if (flGet == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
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

      id = R.id.tvScore;
      LanguageTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new LayoutCommonInteractiveDeviceBinding((FrameLayout) rootView, flGet, flRoot, ivBg,
          ivPic, tvContent, tvName, tvScore);
    }
    // getResourceName returns the full package:id/entry form, e.g. ending in id/ivPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
