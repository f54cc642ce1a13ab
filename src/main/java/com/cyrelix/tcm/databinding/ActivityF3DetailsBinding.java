/*
 * Turns the activity_f3_details layout into a binding object that holds typed references to twelve
 * child views and to the root. inflate builds the tree from the layout resource, adds it to a
 * parent if asked, and passes the root to bind. bind looks up each required child by id, in a
 * fixed order, and stops at the first one that is absent. The root is not looked up: bind casts it
 * and stores it both as the private root and as rlRoot. A missing view ends bind with a
 * NullPointerException that carries the resource name of that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.BottomTip;
import com.cyrelix.tcm.view.LanguageTextView;

/**
 * Instances are immutable view holders; the constructor is private and is called only from bind,
 * after every lookup has succeeded.
 */
public final class ActivityF3DetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final BottomTip btTip;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final ImageView imgUseJinnang;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * This field is the root view itself, not a child. bind fills it by casting rootView, so rlRoot
   * and getRoot() return the same instance.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LanguageTextView tv1;

  @NonNull
  public final LanguageTextView tv2;

  @NonNull
  public final LanguageTextView tvJinnangCount;

  @NonNull
  public final LanguageTextView tvQuestion;

  private ActivityF3DetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull BottomTip btTip, @NonNull FrameLayout fl1,
      @NonNull FrameLayout fl2, @NonNull ImageView imgUseJinnang, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvList,
      @NonNull LanguageTextView tv1, @NonNull LanguageTextView tv2,
      @NonNull LanguageTextView tvJinnangCount, @NonNull LanguageTextView tvQuestion) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.btTip = btTip;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.imgUseJinnang = imgUseJinnang;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.rlRoot = rlRoot;
    this.rvList = rvList;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvJinnangCount = tvJinnangCount;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF3DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached; the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF3DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand only when attachToParent is
    // true. That call needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_f3_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF3DetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null leaves the block. If several views are
      // absent, only the earliest one is reported.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.btTip;
      BottomTip btTip = ViewBindings.findChildViewById(rootView, id);
      if (btTip == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl2;
      FrameLayout fl2 = ViewBindings.findChildViewById(rootView, id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.img_use_jinnang;
      ImageView imgUseJinnang = ViewBindings.findChildViewById(rootView, id);
      if (imgUseJinnang == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // rlRoot is taken without an id lookup. If rootView is not a RelativeLayout, a
      // ClassCastException is thrown here, but only after the seven views above have been found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv1;
      LanguageTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      LanguageTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_jinnang_count;
      LanguageTextView tvJinnangCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJinnangCount == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      LanguageTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // This line is reached only when all twelve child lookups have succeeded; rootView is passed
      // twice, once as the private root and once as rlRoot.
      return new ActivityF3DetailsBinding((RelativeLayout) rootView, baseTitle, btTip, fl1, fl2,
          imgUseJinnang, iv1, iv2, rlRoot, rvList, tv1, tv2, tvJinnangCount, tvQuestion);
    }
    // For example, if tv_jinnang_count is absent, id still holds R.id.tv_jinnang_count at the
    // break, so the message ends with that resource name, and tvQuestion is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
