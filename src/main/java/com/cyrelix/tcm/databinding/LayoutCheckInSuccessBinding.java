/*
 * Binds the layout_check_in_success layout: the FrameLayout root, exposed again as flRoot, plus an
 * LCardView, an image view and two text views. inflate delegates to bind, which throws at the
 * first required view it cannot find.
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

public final class LayoutCheckInSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LCardView flGet;

  /**
   * Same object as the root, because bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LanguageTextView tvName;

  @NonNull
  public final LanguageTextView tvScore;

  private LayoutCheckInSuccessBinding(@NonNull FrameLayout rootView, @NonNull LCardView flGet,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivBg, @NonNull LanguageTextView tvName,
      @NonNull LanguageTextView tvScore) {
    this.rootView = rootView;
    this.flGet = flGet;
    this.flRoot = flRoot;
    this.ivBg = ivBg;
    this.tvName = tvName;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachment is manual, so a true flag with a null
    // parent throws.
    View root = inflater.inflate(R.layout.layout_check_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckInSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flGet is checked before the root is cast. A root of the wrong type without flGet reports
      // the missing view, while one with flGet throws ClassCastException.
      id = R.id.flGet;
      LCardView flGet = ViewBindings.findChildViewById(rootView, id);
      if (flGet == null) {
        break missingId;
      }

      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // If ivBg is found but tvName is not, id is left at R.id.tvName and tvScore is never
      // searched.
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

      // The root goes in twice, as rootView and as flRoot, matching the constructor order.
      return new LayoutCheckInSuccessBinding((FrameLayout) rootView, flGet, flRoot, ivBg, tvName,
          tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
