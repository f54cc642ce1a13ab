/*
 * Binds the composite entry screen's layout, a RelativeLayout with five required child views: the
 * title bar, a camera image, a relTake container and two LanguageTextViews. Both inflate overloads
 * end in bind, which finds the five views in order and stops at the first one missing; an instance
 * is built only when all are present.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivityCompositeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView ivCamera;

  /**
   * Shares the field name relTake with ActivityCompositeBinding, but that one is bound from
   * R.id.rel_take; here the ID is R.id.relTake, so the two layouts use different IDs.
   */
  @NonNull
  public final RelativeLayout relTake;

  @NonNull
  public final LanguageTextView tvTake;

  @NonNull
  public final LanguageTextView tvTip;

  private ActivityCompositeMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull ImageView ivCamera, @NonNull RelativeLayout relTake,
      @NonNull LanguageTextView tvTake, @NonNull LanguageTextView tvTip) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.ivCamera = ivCamera;
    this.relTake = relTake;
    this.tvTake = tvTake;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompositeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompositeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.activity_composite_main, not activity_composite, so this binding and
    // ActivityCompositeBinding stay tied to separate layouts.
    View root = inflater.inflate(R.layout.activity_composite_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompositeMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it by name.
    int id;
    // If tvTip, the last lookup, is missing, the four views before it were found; id then holds
    // R.id.tvTip and the message ends with id/tvTip.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.relTake;
      RelativeLayout relTake = ViewBindings.findChildViewById(rootView, id);
      if (relTake == null) {
        break missingId;
      }

      id = R.id.tvTake;
      LanguageTextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      id = R.id.tvTip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new ActivityCompositeMainBinding((RelativeLayout) rootView, baseTitle, ivCamera,
          relTake, tvTake, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
