/*
 * Binds item_point: a FrameLayout root with one ImageView, ivPoint. Both inflate overloads finish
 * in bind, which throws naming ivPoint if it is missing, so ivPoint is never null in a returned
 * binding.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;

public final class ItemPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPoint;

  private ItemPointBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPoint) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout itself; attaching, if requested,
    // follows.
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      // Fails if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the lookup so a failure can be reported by name.
      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ItemPointBinding((FrameLayout) rootView, ivPoint);
    }
    // Reached only when ivPoint was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
