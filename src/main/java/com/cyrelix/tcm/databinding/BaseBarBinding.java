/*
 * Binds the base_bar layout, a FrameLayout root, to typed fields for six required children:
 * flRightContainer, imgRight, ivTitleBack, relTitle, tvRight and tvTitle. The inflate overloads
 * create the layout and hand its root to bind. bind resolves each child by id in that order and
 * either builds the instance or throws, naming the first id it could not find.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class BaseBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRightContainer;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final LanguageTextView tvRight;

  @NonNull
  public final LanguageTextView tvTitle;

  private BaseBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRightContainer,
      @NonNull ImageView imgRight, @NonNull ImageView ivTitleBack,
      @NonNull RelativeLayout relTitle, @NonNull LanguageTextView tvRight,
      @NonNull LanguageTextView tvTitle) {
    this.rootView = rootView;
    this.flRightContainer = flRightContainer;
    this.imgRight = imgRight;
    this.ivTitleBack = ivTitleBack;
    this.relTitle = relTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout parameters while the flag stays false, so the call returns the
    // base_bar root and attaching is left to the next step.
    View root = inflater.inflate(R.layout.base_bar, parent, false);
    if (attachToParent) {
      // Parent is used directly here, so callers that pass true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flRightContainer;
      FrameLayout flRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRightContainer == null) {
        break missingId;
      }

      // Several resource ids here use underscores (img_right, rel_title, tv_right, tv_title) while
      // the fields do not. Renaming one of these ids in the layout means updating the matching
      // lookup in this method.
      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ivTitleBack;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      LanguageTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LanguageTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups return views. The root cast to FrameLayout happens last
      // and fails with ClassCastException for any other root type.
      return new BaseBarBinding((FrameLayout) rootView, flRightContainer, imgRight, ivTitleBack,
          relTitle, tvRight, tvTitle);
    }
    // For example, if tv_right is absent, id still holds R.id.tv_right and the message ends in
    // id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
