/*
 * Ties the views of the activity_simple layout to typed fields so callers avoid repeated lookups.
 * Either inflate method creates the layout and hands its root to bind. bind looks up fourteen
 * child views by id in a fixed order and builds an instance only if every lookup finds a view.
 * Otherwise it throws, naming the first missing id. The instance holds only final references taken
 * at bind time.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivitySimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout fl1b;

  @NonNull
  public final FrameLayout fl1f;

  @NonNull
  public final FrameLayout fl2f;

  @NonNull
  public final FrameLayout fl3f;

  @NonNull
  public final FrameLayout fl4f;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RecyclerView relList;

  @NonNull
  public final LanguageTextView tv1b;

  @NonNull
  public final LanguageTextView tv1f;

  @NonNull
  public final LanguageTextView tv2f;

  @NonNull
  public final LanguageTextView tv3f;

  @NonNull
  public final LanguageTextView tv4f;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ActivitySimpleBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull FrameLayout fl1b, @NonNull FrameLayout fl1f, @NonNull FrameLayout fl2f,
      @NonNull FrameLayout fl3f, @NonNull FrameLayout fl4f, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llList, @NonNull RecyclerView relList, @NonNull LanguageTextView tv1b,
      @NonNull LanguageTextView tv1f, @NonNull LanguageTextView tv2f, @NonNull LanguageTextView tv3f,
      @NonNull LanguageTextView tv4f) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.fl1b = fl1b;
    this.fl1f = fl1f;
    this.fl2f = fl2f;
    this.fl3f = fl3f;
    this.fl4f = fl4f;
    this.flContainer = flContainer;
    this.llList = llList;
    this.relList = relList;
    this.tv1b = tv1b;
    this.tv1f = tv1f;
    this.tv2f = tv2f;
    this.tv3f = tv3f;
    this.tv4f = tv4f;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached and its layout
    // parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false even when attaching is wanted. This way parent
    // still shapes the root's layout parameters, and the inflater returns the layout root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_simple, parent, false);
    // Attaching is done by hand, and parent is dereferenced here, so passing true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is attached, so if bind throws, the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labelled block used as a forward jump: any failed lookup breaks out to the error code below,
    // and only the path where all lookups succeed reaches the return inside.
    missingId: {
      // Lookups run in declaration order and the first null ends the search, so if both fl2f and
      // tv3f were absent, only fl2f would be reported.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.fl1b;
      FrameLayout fl1b = ViewBindings.findChildViewById(rootView, id);
      if (fl1b == null) {
        break missingId;
      }

      id = R.id.fl1f;
      FrameLayout fl1f = ViewBindings.findChildViewById(rootView, id);
      if (fl1f == null) {
        break missingId;
      }

      id = R.id.fl2f;
      FrameLayout fl2f = ViewBindings.findChildViewById(rootView, id);
      if (fl2f == null) {
        break missingId;
      }

      id = R.id.fl3f;
      FrameLayout fl3f = ViewBindings.findChildViewById(rootView, id);
      if (fl3f == null) {
        break missingId;
      }

      id = R.id.fl4f;
      FrameLayout fl4f = ViewBindings.findChildViewById(rootView, id);
      if (fl4f == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.relList;
      RecyclerView relList = ViewBindings.findChildViewById(rootView, id);
      if (relList == null) {
        break missingId;
      }

      id = R.id.tv1b;
      LanguageTextView tv1b = ViewBindings.findChildViewById(rootView, id);
      if (tv1b == null) {
        break missingId;
      }

      id = R.id.tv1f;
      LanguageTextView tv1f = ViewBindings.findChildViewById(rootView, id);
      if (tv1f == null) {
        break missingId;
      }

      id = R.id.tv2f;
      LanguageTextView tv2f = ViewBindings.findChildViewById(rootView, id);
      if (tv2f == null) {
        break missingId;
      }

      id = R.id.tv3f;
      LanguageTextView tv3f = ViewBindings.findChildViewById(rootView, id);
      if (tv3f == null) {
        break missingId;
      }

      id = R.id.tv4f;
      LanguageTextView tv4f = ViewBindings.findChildViewById(rootView, id);
      if (tv4f == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout only after all fourteen lookups succeed. A root of
      // another type throws ClassCastException here instead of the missing-view error.
      return new ActivitySimpleBinding((FrameLayout) rootView, baseTitle, fl1b, fl1f, fl2f, fl3f,
          fl4f, flContainer, llList, relList, tv1b, tv1f, tv2f, tv3f, tv4f);
    }
    // getResourceName turns the stored numeric id into its package:type/entry form, so a missing
    // fl2f gives a message ending in id/fl2f.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
