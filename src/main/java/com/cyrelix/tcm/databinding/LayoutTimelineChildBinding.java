/*
 * Inflates or wraps the layout_timeline_child layout and exposes its single RecyclerView. bind
 * throws a NullPointerException naming rec_timeline when that view is not found below the root.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;

public final class LayoutTimelineChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recTimeline;

  private LayoutTimelineChildBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recTimeline) {
    this.rootView = rootView;
    this.recTimeline = recTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_timeline_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineChildBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    missingId: {
      id = R.id.rec_timeline;
      RecyclerView recTimeline = ViewBindings.findChildViewById(rootView, id);
      if (recTimeline == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException, even though the
      // RecyclerView lookup above succeeded.
      return new LayoutTimelineChildBinding((FrameLayout) rootView, recTimeline);
    }
    // getResourceName turns the int id back into its qualified resource name, so the message names
    // rec_timeline rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
