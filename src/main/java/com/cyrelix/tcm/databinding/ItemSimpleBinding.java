/*
 * Gives typed access to the four child views of the item_simple layout, either by inflating that
 * layout or by binding a tree inflated elsewhere. Both inflate overloads end in bind. bind looks
 * each required child up by id and throws at the first one it cannot find, so an instance exists
 * only when every field holds a view.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSimpleBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot. It differs from relRoot, which is found among its
   * descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relRoot;

  @NonNull
  public final RoundedImageView rouDes;

  @NonNull
  public final LanguageTextView tvDes;

  @NonNull
  public final LanguageTextView tvName;

  private ItemSimpleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relRoot,
      @NonNull RoundedImageView rouDes, @NonNull LanguageTextView tvDes,
      @NonNull LanguageTextView tvName) {
    this.rootView = rootView;
    this.relRoot = relRoot;
    this.rouDes = rouDes;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching happens
    // by hand below, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just searched, so
    // the exception names that view. If tvDes is absent, relRoot and rouDes are found, id equals
    // R.id.tvDes, and tvName is never searched.
    missingId: {
      id = R.id.relRoot;
      RelativeLayout relRoot = ViewBindings.findChildViewById(rootView, id);
      if (relRoot == null) {
        break missingId;
      }

      id = R.id.rouDes;
      RoundedImageView rouDes = ViewBindings.findChildViewById(rootView, id);
      if (rouDes == null) {
        break missingId;
      }

      id = R.id.tvDes;
      LanguageTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      LanguageTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, even after every child
      // was found.
      return new ItemSimpleBinding((RelativeLayout) rootView, relRoot, rouDes, tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
