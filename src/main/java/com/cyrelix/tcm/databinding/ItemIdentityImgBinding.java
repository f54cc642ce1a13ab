/*
 * Binds item_identity_img: a FrameLayout root, an inner FrameLayout found under id rel_pic, and a
 * RoundedImageView from the roundedimageview library. Both inflate overloads inflate without
 * attaching, attach by hand if asked, and hand the root to bind. bind throws on the first missing
 * id, so a binding only exists with both children found.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemIdentityImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout relPic;

  @NonNull
  public final RoundedImageView rivPic;

  private ItemIdentityImgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout relPic,
      @NonNull RoundedImageView rivPic) {
    this.rootView = rootView;
    this.relPic = relPic;
    this.rivPic = rivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentityImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdentityImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_identity_img, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentityImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order is rel_pic then rivPic; if rel_pic is missing, rivPic is never searched and the
      // message names rel_pic.
      id = R.id.rel_pic;
      FrameLayout relPic = ViewBindings.findChildViewById(rootView, id);
      if (relPic == null) {
        break missingId;
      }

      id = R.id.rivPic;
      RoundedImageView rivPic = ViewBindings.findChildViewById(rootView, id);
      if (rivPic == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ItemIdentityImgBinding((FrameLayout) rootView, relPic, rivPic);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
