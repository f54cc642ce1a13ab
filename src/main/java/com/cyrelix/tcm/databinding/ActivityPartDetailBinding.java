/*
 * Wraps an inflated activity_part_detail view tree and keeps typed references to its required
 * children: a title bar, image buttons, a ProgressBar, a RecyclerView, a ViewPager2 and several
 * LanguageTextView text fields. inflate builds the tree from the layout and hands it to bind, or
 * callers pass an existing tree straight to bind. bind looks up the children in a fixed order and
 * builds the binding only when every one is found; otherwise it throws, naming the first missing
 * ID. The root view is stored twice, as rootView and as flRoot.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivityPartDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Not found by ID: it is the root view cast to FrameLayout, so it is identical to rootView.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivGameEnter;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivPlayAndPause;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvPoint;

  @NonNull
  public final LanguageTextView tvContent;

  @NonNull
  public final LanguageTextView tvContentFloor;

  @NonNull
  public final LanguageTextView tvContentTitle;

  @NonNull
  public final LanguageTextView tvDuration;

  @NonNull
  public final ViewPager2 vp2;

  private ActivityPartDetailBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivGameEnter, @NonNull ImageView ivGirl,
      @NonNull ImageView ivPlayAndPause, @NonNull ProgressBar pb, @NonNull RecyclerView rvPoint,
      @NonNull LanguageTextView tvContent, @NonNull LanguageTextView tvContentFloor,
      @NonNull LanguageTextView tvContentTitle, @NonNull LanguageTextView tvDuration,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flContainer = flContainer;
    this.flRoot = flRoot;
    this.ivGameEnter = ivGameEnter;
    this.ivGirl = ivGirl;
    this.ivPlayAndPause = ivPlayAndPause;
    this.pb = pb;
    this.rvPoint = rvPoint;
    this.tvContent = tvContent;
    this.tvContentFloor = tvContentFloor;
    this.tvContentTitle = tvContentTitle;
    this.tvDuration = tvDuration;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, but a non-null parent still supplies the root's
    // layout parameters; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.activity_part_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // one-argument overload passes null and false and never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each lookup writes its ID into id first, so a break leaves id on the view that was not
    // found; for example, if tvContent is missing, the earlier lookups through rvPoint succeed, id
    // equals R.id.tvContent and the error names it.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The root is cast here, between the flContainer and ivGameEnter lookups, so a root that is
      // not a FrameLayout fails with ClassCastException once baseTitle and flContainer are found,
      // before any later missing view can be reported.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivGameEnter;
      ImageView ivGameEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivGameEnter == null) {
        break missingId;
      }

      id = R.id.ivGirl;
      ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.ivPlayAndPause;
      ImageView ivPlayAndPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAndPause == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvPoint;
      RecyclerView rvPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvPoint == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LanguageTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentFloor;
      LanguageTextView tvContentFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFloor == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      LanguageTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      LanguageTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // flRoot is passed twice, once as the root and once as the flRoot field, so both fields
      // point to the same view.
      return new ActivityPartDetailBinding(flRoot, baseTitle, flContainer, flRoot, ivGameEnter,
          ivGirl, ivPlayAndPause, pb, rvPoint, tvContent, tvContentFloor, tvContentTitle,
          tvDuration, vp2);
    }
    // The name is built from the last ID tried, in package:id/name form, and appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
