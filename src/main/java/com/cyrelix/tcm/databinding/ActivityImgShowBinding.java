/*
 * Binds the activity_img_show layout to three typed fields, a back image, a count label and a
 * ViewPager. inflate builds the tree and passes it to bind. bind returns a holder only when all
 * three children are found.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivityImgShowBinding implements ViewBinding {
  /**
   * Root of the tree, exposed as a RelativeLayout by getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView ivTitleBack;

  public final LanguageTextView tvCount;

  public final ViewPager viewPager;

  private ActivityImgShowBinding(RelativeLayout rootView, ImageView ivTitleBack,
      LanguageTextView tvCount, ViewPager viewPager) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.tvCount = tvCount;
    this.viewPager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is returned detached.
   */
  public static ActivityImgShowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImgShowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached by the inflater itself. addView below does it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_img_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImgShowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivTitleBack;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      // The resource IDs here are tv_count and view_pager while the fields are camelCase, so
      // search for the snake_case names when editing the layout.
      id = R.id.tv_count;
      LanguageTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new ActivityImgShowBinding((RelativeLayout) rootView, ivTitleBack, tvCount, viewPager);
    }
    // Turns the numeric ID of the first missing view into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
