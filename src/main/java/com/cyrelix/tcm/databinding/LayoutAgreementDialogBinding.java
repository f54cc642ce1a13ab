/*
 * Binds the layout_agreement_dialog layout, whose root must be a FrameLayout, to three required
 * text views. inflate creates the tree and delegates to bind. bind looks up each view and fails on
 * the first one it cannot find.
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

public final class LayoutAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LanguageTextView tvAgree;

  @NonNull
  public final LanguageTextView tvContent;

  @NonNull
  public final LanguageTextView tvNo;

  private LayoutAgreementDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LanguageTextView tvAgree, @NonNull LanguageTextView tvContent,
      @NonNull LanguageTextView tvNo) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done separately, so passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    // tvAgree, tvContent and tvNo are searched in that order, and id keeps the last one tried.
    // With tvContent absent, the message names tvContent even if tvNo is also absent.
    missingId: {
      id = R.id.tvAgree;
      LanguageTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LanguageTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNo;
      LanguageTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // A non-FrameLayout root gives ClassCastException here, after all three lookups pass.
      return new LayoutAgreementDialogBinding((FrameLayout) rootView, tvAgree, tvContent, tvNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
