/*
 * Turns the activity_direction_detail layout into one object that holds typed references to its
 * views. inflate builds the view tree from the layout resource, adds it to a parent if asked, and
 * passes the root to bind. bind looks up four required child views by id and then builds the
 * binding. If any of them is absent, bind throws a NullPointerException that names the id, so a
 * caller gets either a complete binding or an exception.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.LanguageTextView;

/**
 * All fields are final and set once in the private constructor, so bind is the only way to create
 * an instance.
 */
public final class ActivityDirectionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final ImageView imgDirection;

  @NonNull
  public final RecyclerView recGrid;

  @NonNull
  public final LanguageTextView tvDes;

  private ActivityDirectionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull ImageView imgDirection,
      @NonNull RecyclerView recGrid, @NonNull LanguageTextView tvDes) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.imgDirection = imgDirection;
    this.recGrid = recGrid;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached afterwards by hand, so bind receives the
    // same root either way, while parent can still supply layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_direction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectionDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.img_direction;
      ImageView imgDirection = ViewBindings.findChildViewById(rootView, id);
      if (imgDirection == null) {
        break missingId;
      }

      id = R.id.rec_grid;
      RecyclerView recGrid = ViewBindings.findChildViewById(rootView, id);
      if (recGrid == null) {
        break missingId;
      }

      id = R.id.tv_des;
      LanguageTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown here after all four lookups have succeeded.
      return new ActivityDirectionDetailBinding((RelativeLayout) rootView, baseTitle, imgDirection,
          recGrid, tvDes);
    }
    // This line is reached only through a break, and id then holds the lookup that failed. For
    // example, if tv_des is absent, getResourceName gives its package:type/entry name ending in
    // id/tv_des, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
