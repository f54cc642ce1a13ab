/*
 * Wraps the activity_login layout, a FrameLayout root holding two MyEditText inputs, three
 * LinearLayout groups and eight LanguageTextView labels, in one object with a final field per
 * view. The two inflate overloads create the views and delegate to bind. bind fetches thirteen
 * children by ID in declaration order and builds the instance only if all are present; the first
 * absent one ends the search and is reported in a NullPointerException.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;
import com.cyrelix.tcm.view.MyEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private, and returned only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyEditText etCode;

  @NonNull
  public final MyEditText etNumber;

  @NonNull
  public final LinearLayout linAgreement;

  @NonNull
  public final LinearLayout linCode;

  @NonNull
  public final LinearLayout linPhone;

  /**
   * Four separate agreement labels, each bound to its own ID from tv_agreement1 to tv_agreement4.
   */
  @NonNull
  public final LanguageTextView tvAgreement1;

  @NonNull
  public final LanguageTextView tvAgreement2;

  @NonNull
  public final LanguageTextView tvAgreement3;

  @NonNull
  public final LanguageTextView tvAgreement4;

  @NonNull
  public final LanguageTextView tvAreaCode;

  @NonNull
  public final LanguageTextView tvGetCode;

  @NonNull
  public final LanguageTextView tvLogin;

  @NonNull
  public final LanguageTextView tvLoginTip;

  /**
   * Stores the references only; it neither checks nor changes them and relies on bind having found
   * every one.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull MyEditText etCode,
      @NonNull MyEditText etNumber, @NonNull LinearLayout linAgreement,
      @NonNull LinearLayout linCode, @NonNull LinearLayout linPhone,
      @NonNull LanguageTextView tvAgreement1, @NonNull LanguageTextView tvAgreement2,
      @NonNull LanguageTextView tvAgreement3, @NonNull LanguageTextView tvAgreement4,
      @NonNull LanguageTextView tvAreaCode, @NonNull LanguageTextView tvGetCode,
      @NonNull LanguageTextView tvLogin, @NonNull LanguageTextView tvLoginTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etNumber = etNumber;
    this.linAgreement = linAgreement;
    this.linCode = linCode;
    this.linPhone = linPhone;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreement3 = tvAgreement3;
    this.tvAgreement4 = tvAgreement4;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached, with no parent layout
   * params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root itself, which bind expects;
    // the optional attach happens afterwards, so the return value is unaffected.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because it is dereferenced whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The resource names mostly use snake case, such as et_code for etCode, while linAgreement
    // keeps a camel-case ID, so the R.id names below do not follow one pattern.
    missingId: {
      id = R.id.et_code;
      MyEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_number;
      MyEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.linAgreement;
      LinearLayout linAgreement = ViewBindings.findChildViewById(rootView, id);
      if (linAgreement == null) {
        break missingId;
      }

      id = R.id.lin_code;
      LinearLayout linCode = ViewBindings.findChildViewById(rootView, id);
      if (linCode == null) {
        break missingId;
      }

      id = R.id.lin_phone;
      LinearLayout linPhone = ViewBindings.findChildViewById(rootView, id);
      if (linPhone == null) {
        break missingId;
      }

      id = R.id.tv_agreement1;
      LanguageTextView tvAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement1 == null) {
        break missingId;
      }

      id = R.id.tv_agreement2;
      LanguageTextView tvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_agreement3;
      LanguageTextView tvAgreement3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement3 == null) {
        break missingId;
      }

      id = R.id.tv_agreement4;
      LanguageTextView tvAgreement4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement4 == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      LanguageTextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      LanguageTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      LanguageTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // If only tv_login_tip were absent, the twelve lookups above would succeed and the exception
      // would name this last ID.
      id = R.id.tv_login_tip;
      LanguageTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here even when all children exist.
      return new ActivityLoginBinding((FrameLayout) rootView, etCode, etNumber, linAgreement,
          linCode, linPhone, tvAgreement1, tvAgreement2, tvAgreement3, tvAgreement4, tvAreaCode,
          tvGetCode, tvLogin, tvLoginTip);
    }
    // id still holds the failing lookup's ID, because each assignment comes just before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
