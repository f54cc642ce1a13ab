/*
 * Wraps the layout_select_pic_launch view tree in a binding holding its FrameLayout root and three
 * LanguageTextView children found by id. Both inflate overloads inflate the layout and then call
 * bind. bind casts the root, then resolves tvCancel, tvSelectAlbum and tvTakePhoto in that order,
 * throwing a NullPointerException naming the first missing id.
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
import com.cyrelix.tcm.view.LanguageTextView;

public final class LayoutSelectPicLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root view itself, so flRoot and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LanguageTextView tvCancel;

  @NonNull
  public final LanguageTextView tvSelectAlbum;

  @NonNull
  public final LanguageTextView tvTakePhoto;

  private LayoutSelectPicLaunchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull LanguageTextView tvCancel,
      @NonNull LanguageTextView tvSelectAlbum, @NonNull LanguageTextView tvTakePhoto) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvCancel = tvCancel;
    this.tvSelectAlbum = tvSelectAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPicLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPicLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root, not parent, is returned and bound; the root is
    // attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_pic_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectPicLaunchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-FrameLayout root throws ClassCastException
      // before a missing child can be reported.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.tvCancel;
      // findChildViewById searches the views under rootView; the result is cast to
      // LanguageTextView, so a view with this id of another class fails with ClassCastException.
      LanguageTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSelectAlbum;
      LanguageTextView tvSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAlbum == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      LanguageTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new LayoutSelectPicLaunchBinding((FrameLayout) rootView, flRoot, tvCancel,
          tvSelectAlbum, tvTakePhoto);
    }
    // For example, with tvCancel found but tvSelectAlbum absent, id still holds
    // R.id.tvSelectAlbum, tvTakePhoto is never searched, and the message ends in id/tvSelectAlbum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
