/*
 * Binds the views of the activity_set layout to typed final fields: one BaseTitle, one BgLayout,
 * seven FrameLayouts, three LinearLayouts and four LanguageTextViews. Both inflate overloads lead
 * to bind, which looks up each view by ID in turn. bind either passes all of them to the private
 * constructor or throws a NullPointerException that names the first one missing. The root must be
 * a FrameLayout, since bind casts it, and it is reachable only through getRoot.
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
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.BgLayout;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Only getRoot exposes this root; no public field refers to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final BgLayout bl;

  @NonNull
  public final FrameLayout flAbout;

  @NonNull
  public final FrameLayout flAgreement;

  @NonNull
  public final FrameLayout flFeedback;

  @NonNull
  public final FrameLayout flLanguage;

  @NonNull
  public final FrameLayout flLogout;

  @NonNull
  public final FrameLayout flMusic;

  @NonNull
  public final FrameLayout flScore;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llToLogin;

  @NonNull
  public final LanguageTextView tvLanguage;

  @NonNull
  public final LanguageTextView tvMusic;

  @NonNull
  public final LanguageTextView tvMyTodayScore;

  @NonNull
  public final LanguageTextView tvTip;

  /**
   * Reached only from bind, after every argument has passed its null check, so each public field
   * is set once and is never null.
   */
  private ActivitySetBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull BgLayout bl, @NonNull FrameLayout flAbout, @NonNull FrameLayout flAgreement,
      @NonNull FrameLayout flFeedback, @NonNull FrameLayout flLanguage,
      @NonNull FrameLayout flLogout, @NonNull FrameLayout flMusic, @NonNull FrameLayout flScore,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llToLogin, @NonNull LanguageTextView tvLanguage,
      @NonNull LanguageTextView tvMusic, @NonNull LanguageTextView tvMyTodayScore,
      @NonNull LanguageTextView tvTip) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.bl = bl;
    this.flAbout = flAbout;
    this.flAgreement = flAgreement;
    this.flFeedback = flFeedback;
    this.flLanguage = flLanguage;
    this.flLogout = flLogout;
    this.flMusic = flMusic;
    this.flScore = flScore;
    this.llLogout = llLogout;
    this.llScore = llScore;
    this.llToLogin = llToLogin;
    this.tvLanguage = tvLanguage;
    this.tvMusic = tvMusic;
    this.tvMyTodayScore = tvMyTodayScore;
    this.tvTip = tvTip;
  }

  /**
   * Returns the root stored at construction without any lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the returned
   * root.
   */
  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root rather than parent;
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so on failure it holds the ID that returned null.
    int id;
    // Each failed lookup breaks out of this block to a single shared error path, and a success on
    // every lookup returns from inside it.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.bl;
      BgLayout bl = ViewBindings.findChildViewById(rootView, id);
      if (bl == null) {
        break missingId;
      }

      id = R.id.flAbout;
      FrameLayout flAbout = ViewBindings.findChildViewById(rootView, id);
      if (flAbout == null) {
        break missingId;
      }

      id = R.id.flAgreement;
      FrameLayout flAgreement = ViewBindings.findChildViewById(rootView, id);
      if (flAgreement == null) {
        break missingId;
      }

      id = R.id.flFeedback;
      FrameLayout flFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flFeedback == null) {
        break missingId;
      }

      id = R.id.flLanguage;
      FrameLayout flLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flLanguage == null) {
        break missingId;
      }

      id = R.id.flLogout;
      FrameLayout flLogout = ViewBindings.findChildViewById(rootView, id);
      if (flLogout == null) {
        break missingId;
      }

      id = R.id.flMusic;
      FrameLayout flMusic = ViewBindings.findChildViewById(rootView, id);
      if (flMusic == null) {
        break missingId;
      }

      id = R.id.flScore;
      FrameLayout flScore = ViewBindings.findChildViewById(rootView, id);
      if (flScore == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llScore;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.llToLogin;
      LinearLayout llToLogin = ViewBindings.findChildViewById(rootView, id);
      if (llToLogin == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      LanguageTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      LanguageTextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvMyTodayScore;
      LanguageTextView tvMyTodayScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTodayScore == null) {
        break missingId;
      }

      // The resource is named tv_tip while the field is tvTip, so renaming the ID in the layout
      // also means changing this line, or R.id.tv_tip no longer compiles.
      id = R.id.tv_tip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivitySetBinding((FrameLayout) rootView, baseTitle, bl, flAbout, flAgreement,
          flFeedback, flLanguage, flLogout, flMusic, flScore, llLogout, llScore, llToLogin,
          tvLanguage, tvMusic, tvMyTodayScore, tvTip);
    }
    // The message uses the full resource name of the failed ID instead of the bare integer;
    // getResourceName throws Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
