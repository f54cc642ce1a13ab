/*
 * Wraps the layout_game_tip view tree in a binding holding its FrameLayout root and four child
 * views reached by id. Either inflate overload inflates the layout and hands the root to bind.
 * bind resolves flContainer, ivELf, tvSubmit and tvTip in that order and throws on the first one
 * missing; flRoot and getRoot return the same view.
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

import www.linwg.org.lib.LCardView;

public final class LayoutGameTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LCardView flContainer;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivELf;

  @NonNull
  public final LanguageTextView tvSubmit;

  @NonNull
  public final LanguageTextView tvTip;

  private LayoutGameTipBinding(@NonNull FrameLayout rootView, @NonNull LCardView flContainer,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivELf, @NonNull LanguageTextView tvSubmit,
      @NonNull LanguageTextView tvTip) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flRoot = flRoot;
    this.ivELf = ivELf;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent; the root is
    // added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_game_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameTipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and leaves id on the view that was not found;
    // e.g. a missing tvSubmit stops the lookups before tvTip is searched.
    missingId: {
      id = R.id.flContainer;
      // findChildViewById searches the views under rootView, not rootView itself, and the result
      // is cast to the declared type, so a view with this id but another class fails with
      // ClassCastException.
      LCardView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivELf;
      ImageView ivELf = ViewBindings.findChildViewById(rootView, id);
      if (ivELf == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      LanguageTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutGameTipBinding((FrameLayout) rootView, flContainer, flRoot, ivELf, tvSubmit,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
