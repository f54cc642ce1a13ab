/*
 * Binds the views of the activity_floor2v3 layout to typed public fields so callers can skip
 * repeated ID lookups. Both inflate methods build the view tree and pass it to bind. bind fetches
 * nine children by ID and casts the root, then either returns a fully populated instance or
 * throws. Every field points into the one tree whose root getRoot returns.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.GameTip;
import com.cyrelix.tcm.view.LanguageTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityFloor2v3Binding implements ViewBinding {
  /**
   * The same object as rlRoot, because bind casts the root itself rather than searching for it.
   */
  private final RelativeLayout rootView;

  public final BaseTitle baseTitle;

  public final GameTip gt;

  public final LinearLayout linTopic;

  public final RelativeLayout rlRoot;

  public final RoundedImageView rou;

  public final LanguageTextView tvA;

  public final LanguageTextView tvB;

  public final LanguageTextView tvC;

  public final LanguageTextView tvD;

  public final LanguageTextView tvTopic;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityFloor2v3Binding(RelativeLayout rootView, BaseTitle baseTitle, GameTip gt,
      LinearLayout linTopic, RelativeLayout rlRoot, RoundedImageView rou, LanguageTextView tvA,
      LanguageTextView tvB, LanguageTextView tvC, LanguageTextView tvD,
      LanguageTextView tvTopic) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.gt = gt;
    this.linTopic = linTopic;
    this.rlRoot = rlRoot;
    this.rou = rou;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvD = tvD;
    this.tvTopic = tvTopic;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFloor2v3Binding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static ActivityFloor2v3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_floor2v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFloor2v3Binding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      id = R.id.linTopic;
      LinearLayout linTopic = ViewBindings.findChildViewById(rootView, id);
      if (linTopic == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById only searches below the root. A root
      // that is not a RelativeLayout fails here with a ClassCastException, before the remaining
      // lookups run.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rou;
      RoundedImageView rou = ViewBindings.findChildViewById(rootView, id);
      if (rou == null) {
        break missingId;
      }

      id = R.id.tvA;
      LanguageTextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tvB;
      LanguageTextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tvC;
      LanguageTextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tvD;
      LanguageTextView tvD = ViewBindings.findChildViewById(rootView, id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      LanguageTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      return new ActivityFloor2v3Binding((RelativeLayout) rootView, baseTitle, gt, linTopic,
          rlRoot, rou, tvA, tvB, tvC, tvD, tvTopic);
    }
    // id still holds the ID of the lookup that failed. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
