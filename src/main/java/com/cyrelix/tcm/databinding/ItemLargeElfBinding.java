/*
 * Binds item_large_elf: a RelativeLayout root with one ImageView, img_elf. Both inflate overloads
 * end in bind, which throws naming img_elf if that view is not found, so imgElf is never null in a
 * returned binding.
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

public final class ItemLargeElfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgElf;

  private ItemLargeElfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgElf) {
    this.rootView = rootView;
    this.imgElf = imgElf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLargeElfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargeElfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.item_large_elf, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeElfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the lookup so the message after the block can name it.
      id = R.id.img_elf;
      ImageView imgElf = ViewBindings.findChildViewById(rootView, id);
      if (imgElf == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemLargeElfBinding((RelativeLayout) rootView, imgElf);
    }
    // Reached only when img_elf was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
