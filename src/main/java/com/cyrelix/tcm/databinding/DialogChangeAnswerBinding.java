/*
 * Binds the dialog_change_answer layout, a RelativeLayout root with four LanguageTextView
 * children, to typed fields. Inflation leads into bind, which finds tv_cancel, tv_content,
 * tv_determine and tv_title in that order. It builds the instance only when all four exist;
 * otherwise it throws with the resource name of the first missing one.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class DialogChangeAnswerBinding implements ViewBinding {
  /**
   * Root kept private; getRoot returns it as a RelativeLayout, the type the root is cast to in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView tvCancel;

  @NonNull
  public final LanguageTextView tvContent;

  @NonNull
  public final LanguageTextView tvDetermine;

  @NonNull
  public final LanguageTextView tvTitle;

  private DialogChangeAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView tvCancel, @NonNull LanguageTextView tvContent,
      @NonNull LanguageTextView tvDetermine, @NonNull LanguageTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvDetermine = tvDetermine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; attaching is done below,
    // so this call returns the layout root.
    View root = inflater.inflate(R.layout.dialog_change_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAnswerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      LanguageTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LanguageTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_determine;
      LanguageTextView tvDetermine = ViewBindings.findChildViewById(rootView, id);
      if (tvDetermine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LanguageTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // After all four lookups succeed, a root of any type other than RelativeLayout throws
      // ClassCastException here.
      return new DialogChangeAnswerBinding((RelativeLayout) rootView, tvCancel, tvContent,
          tvDetermine, tvTitle);
    }
    // For an absent tv_determine the message ends in id/tv_determine, since id was last set to
    // that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
