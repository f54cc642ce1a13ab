/*
 * Wraps the layout_map_point2 view tree, a LinearLayout root with three child views that bind
 * finds by id. The inflate overloads build the tree and hand it to bind. bind checks flName,
 * ivLine and tvPartName in that order and uses the root itself as llMapPoint, throwing a
 * NullPointerException that names the first id not found.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class LayoutMapPoint2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llMapPoint;

  @NonNull
  public final LanguageTextView tvPartName;

  private LayoutMapPoint2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flName,
      @NonNull ImageView ivLine, @NonNull LinearLayout llMapPoint,
      @NonNull LanguageTextView tvPartName) {
    this.rootView = rootView;
    this.flName = flName;
    this.ivLine = ivLine;
    this.llMapPoint = llMapPoint;
    this.tvPartName = tvPartName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapPoint2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapPoint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs; parent still supplies layout params, and the root is attached by hand only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_map_point2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapPoint2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // On a break, id still holds the id of the lookup that failed; e.g. if flName is missing,
    // neither ivLine nor tvPartName is searched and the message names flName.
    missingId: {
      id = R.id.flName;
      FrameLayout flName = ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // Not a lookup: the root view is reused as llMapPoint, so this field and getRoot refer to
      // one object, and the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llMapPoint = (LinearLayout) rootView;

      id = R.id.tvPartName;
      LanguageTextView tvPartName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartName == null) {
        break missingId;
      }

      return new LayoutMapPoint2Binding((LinearLayout) rootView, flName, ivLine, llMapPoint,
          tvPartName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
