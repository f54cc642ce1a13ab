/*
 * Gives typed access to the views of the activity_floor3 layout. inflate creates the tree and
 * always ends in bind. bind resolves seven children by ID, checks each in turn, and only then
 * wraps the root. The result is an immutable holder whose fields all belong to the tree returned
 * by getRoot.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.GameTip;

public final class ActivityFloor3Binding implements ViewBinding {
  /**
   * Shared with rlRoot: both fields hold the inflated root.
   */
  private final RelativeLayout rootView;

  public final FrameLayout animationContainer;

  public final BaseTitle baseTitle;

  public final GameTip gt;

  public final ImageView iv1;

  public final ImageView iv2;

  public final ImageView iv3;

  public final LinearLayout llAnswer;

  public final RelativeLayout rlRoot;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityFloor3Binding(RelativeLayout rootView, FrameLayout animationContainer,
      BaseTitle baseTitle, GameTip gt, ImageView iv1, ImageView iv2, ImageView iv3,
      LinearLayout llAnswer, RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.baseTitle = baseTitle;
    this.gt = gt;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.llAnswer = llAnswer;
    this.rlRoot = rlRoot;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFloor3Binding inflate(LayoutInflater inflater) {
    // Convenience form for activities: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  public static ActivityFloor3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false here, so the inflater never adds the view itself. Attaching is
    // done by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_floor3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFloor3Binding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.animationContainer;
      FrameLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.gt;
      GameTip gt = ViewBindings.findChildViewById(rootView, id);
      if (gt == null) {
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

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.llAnswer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      // The root is taken by casting, because child searches never return the root itself. The
      // cast runs only after all seven lookups succeed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ActivityFloor3Binding((RelativeLayout) rootView, animationContainer, baseTitle, gt,
          iv1, iv2, iv3, llAnswer, rlRoot);
    }
    // Reached only by a break, with id left at the resource ID whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
