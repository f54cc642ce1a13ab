/*
 * Binds the activity_identity_result layout, whose root is a FrameLayout, to typed fields. inflate
 * creates the tree and hands it to bind. bind looks up seven descendants in order, stops at the
 * first absent one, and reports its resource name. A successful call yields an immutable holder
 * tied to that one tree.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ActivityIdentityResultBinding implements ViewBinding {
  /**
   * The inflated root. It is distinct from flShoot, which is found by ID and so is always a
   * descendant.
   */
  private final FrameLayout rootView;

  public final BaseTitle baseTitle;

  public final FrameLayout flShoot;

  public final LinearLayout linShareMenu;

  public final LanguageTextView tvDownload;

  public final LanguageTextView tvName;

  public final LanguageTextView tvScore;

  public final LanguageTextView tvWx;

  /**
   * Private: bind is the only path in, and it passes only non-null views.
   */
  private ActivityIdentityResultBinding(FrameLayout rootView, BaseTitle baseTitle,
      FrameLayout flShoot, LinearLayout linShareMenu, LanguageTextView tvDownload,
      LanguageTextView tvName, LanguageTextView tvScore, LanguageTextView tvWx) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flShoot = flShoot;
    this.linShareMenu = linShareMenu;
    this.tvDownload = tvDownload;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvWx = tvWx;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityIdentityResultBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach, typical for setContentView use.
    return inflate(inflater, null, false);
  }

  public static ActivityIdentityResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Building with the parent but attach false keeps parent-derived layout params while leaving
    // attachment to the addView call below.
    View root = inflater.inflate(R.layout.activity_identity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIdentityResultBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.flShoot;
      FrameLayout flShoot = ViewBindings.findChildViewById(rootView, id);
      if (flShoot == null) {
        break missingId;
      }

      id = R.id.linShareMenu;
      LinearLayout linShareMenu = ViewBindings.findChildViewById(rootView, id);
      if (linShareMenu == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      LanguageTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvName;
      LanguageTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvScore;
      LanguageTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvWx;
      LanguageTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The root cast fails with
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityIdentityResultBinding((FrameLayout) rootView, baseTitle, flShoot,
          linShareMenu, tvDownload, tvName, tvScore, tvWx);
    }
    // id holds the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
