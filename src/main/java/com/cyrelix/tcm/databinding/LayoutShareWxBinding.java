/*
 * Gives typed access to the views of the layout_share_wx layout: the inflate overloads build the
 * view tree and pass its root to bind. bind looks up three text views under that root and returns
 * a binding holding them, or throws a NullPointerException naming the first id it could not find.
 * flRoot is the root cast to FrameLayout, so it and getRoot() are the same object.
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

public final class LayoutShareWxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LanguageTextView tvCancel;

  @NonNull
  public final LanguageTextView tvShareCircle;

  @NonNull
  public final LanguageTextView tvShareFriend;

  /**
   * Private, so every instance comes from bind after all lookups succeed, and no field is ever
   * null.
   */
  private LayoutShareWxBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull LanguageTextView tvCancel, @NonNull LanguageTextView tvShareCircle,
      @NonNull LanguageTextView tvShareFriend) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvCancel = tvCancel;
    this.tvShareCircle = tvShareCircle;
    this.tvShareFriend = tvShareFriend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the next step, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_share_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareWxBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.tvCancel;
      LanguageTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Lookups run in field order. If both tvShareCircle and tvShareFriend are absent, id still
      // holds R.id.tvShareCircle when the block is left, and the message names only that one.
      id = R.id.tvShareCircle;
      LanguageTextView tvShareCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCircle == null) {
        break missingId;
      }

      id = R.id.tvShareFriend;
      LanguageTextView tvShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriend == null) {
        break missingId;
      }

      return new LayoutShareWxBinding((FrameLayout) rootView, flRoot, tvCancel, tvShareCircle,
          tvShareFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
