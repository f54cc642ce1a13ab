/*
 * Binds the item_timeline layout: three image views, a linear layout, two relative layouts and two
 * text views, all required. inflate builds the tree and hands it to bind. bind searches the ids in
 * a fixed order and throws at the first absent one, naming it by resource name. The root must be a
 * RelativeLayout, and it is reachable only through getRoot, since none of the eight public fields
 * refers to it.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ItemTimelineBinding implements ViewBinding {
  /**
   * Root of the bound tree; none of the fields below may be this view itself, as they are all
   * looked up among its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLineBottom;

  @NonNull
  public final ImageView imgLineTop;

  @NonNull
  public final ImageView imgPoint;

  @NonNull
  public final LinearLayout linText;

  @NonNull
  public final RelativeLayout relLeft;

  @NonNull
  public final RelativeLayout relRight;

  @NonNull
  public final LanguageTextView tvLeft;

  @NonNull
  public final LanguageTextView tvRight;

  private ItemTimelineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLineBottom,
      @NonNull ImageView imgLineTop, @NonNull ImageView imgPoint, @NonNull LinearLayout linText,
      @NonNull RelativeLayout relLeft, @NonNull RelativeLayout relRight,
      @NonNull LanguageTextView tvLeft, @NonNull LanguageTextView tvRight) {
    this.rootView = rootView;
    this.imgLineBottom = imgLineBottom;
    this.imgLineTop = imgLineTop;
    this.imgPoint = imgPoint;
    this.linText = linText;
    this.relLeft = relLeft;
    this.relRight = relRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent supply layout params. The manual addView
    // then attaches only on request, and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the constructor takes them, from img_line_bottom to tv_right.
    // The exception therefore reports only the first missing id. If both rel_right and tv_left are
    // absent, id is left at R.id.rel_right, and tv_left is never checked.
    missingId: {
      id = R.id.img_line_bottom;
      ImageView imgLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgLineBottom == null) {
        break missingId;
      }

      id = R.id.img_line_top;
      ImageView imgLineTop = ViewBindings.findChildViewById(rootView, id);
      if (imgLineTop == null) {
        break missingId;
      }

      id = R.id.img_point;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.lin_text;
      LinearLayout linText = ViewBindings.findChildViewById(rootView, id);
      if (linText == null) {
        break missingId;
      }

      id = R.id.rel_left;
      RelativeLayout relLeft = ViewBindings.findChildViewById(rootView, id);
      if (relLeft == null) {
        break missingId;
      }

      id = R.id.rel_right;
      RelativeLayout relRight = ViewBindings.findChildViewById(rootView, id);
      if (relRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      LanguageTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      LanguageTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all eight children are found, so a wrong root
      // type surfaces as ClassCastException rather than a missing-view error.
      return new ItemTimelineBinding((RelativeLayout) rootView, imgLineBottom, imgLineTop, imgPoint,
          linText, relLeft, relRight, tvLeft, tvRight);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
