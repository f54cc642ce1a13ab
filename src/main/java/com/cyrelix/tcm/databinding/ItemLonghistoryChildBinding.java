/*
 * Binds item_longhistory_child, a FrameLayout root with one LanguageTextView. frRoot is the root
 * itself cast to FrameLayout rather than a view found by id, so frRoot and getRoot return the same
 * object. Only tvTitle is searched for, and bind throws with its resource name when it is absent.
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
import com.cyrelix.tcm.view.LanguageTextView;

public final class ItemLonghistoryChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frRoot;

  @NonNull
  public final LanguageTextView tvTitle;

  private ItemLonghistoryChildBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frRoot,
      @NonNull LanguageTextView tvTitle) {
    this.rootView = rootView;
    this.frRoot = frRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLonghistoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLonghistoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout itself; the addView below attaches it
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_longhistory_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLonghistoryChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Comes straight from rootView, so nothing can be missing here; id stays unset, which Java
      // accepts because the only break follows its assignment.
      FrameLayout frRoot = (FrameLayout) rootView;

      id = R.id.tvTitle;
      LanguageTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root object is passed both as the binding's root and as frRoot.
      return new ItemLonghistoryChildBinding((FrameLayout) rootView, frRoot, tvTitle);
    }
    // Only tvTitle can be missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
