/*
 * Binds item_package_answer: a RelativeLayout root with an ImageView icon and a LanguageTextView
 * name. Either inflate overload inflates the layout, optionally attaches it, and calls bind. bind
 * looks up img_icon then tv_name and throws naming the first missing one, so both fields are
 * non-null in any returned binding.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;

public final class ItemPackageAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LanguageTextView tvName;

  private ItemPackageAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LanguageTextView tvName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's root, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_package_answer, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If img_icon is missing, the break keeps id at R.id.img_icon and tv_name is not looked up.
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LanguageTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemPackageAnswerBinding((RelativeLayout) rootView, imgIcon, tvName);
    }
    // The int id is turned into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
