/*
 * Binds item_f3_question, a FrameLayout root with one LanguageTextView child. flRoot is not
 * searched for by id: it is the root view itself cast to FrameLayout, so flRoot and getRoot return
 * the same object. Only tvContent is looked up, and bind throws with its resource name if it is
 * absent.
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

public final class ItemF3QuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LanguageTextView tvContent;

  private ItemF3QuestionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull LanguageTextView tvContent) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemF3QuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemF3QuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout itself; addView below attaches it when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_f3_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemF3QuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken straight from rootView, so no check can fail here; id is still unset, which Java's
      // definite-assignment rule accepts because every break comes after id is assigned.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.tvContent;
      LanguageTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the binding's root and once as flRoot.
      return new ItemF3QuestionBinding((FrameLayout) rootView, flRoot, tvContent);
    }
    // Reached only through the break, with id naming tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
