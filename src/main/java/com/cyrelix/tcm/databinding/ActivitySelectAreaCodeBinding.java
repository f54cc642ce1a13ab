/*
 * Wraps an inflated activity_select_area_code view tree and keeps typed references to its title
 * bar, a search row (MyEditText, LinearLayout, LanguageTextView), a RecyclerView list inside a
 * RelativeLayout, and a MySideBar. inflate builds the tree and passes it to bind, or callers hand
 * an existing tree to bind directly. bind resolves each child once and builds the binding only
 * when all seven are found.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.LanguageTextView;
import com.cyrelix.tcm.view.MyEditText;
import com.cyrelix.tcm.view.MySideBar;

public final class ActivitySelectAreaCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final MyEditText etSearch;

  @NonNull
  public final LinearLayout linSearch;

  @NonNull
  public final RelativeLayout relList;

  @NonNull
  public final MySideBar sideBar;

  @NonNull
  public final LanguageTextView tvSearch;

  @NonNull
  public final RecyclerView xreList;

  private ActivitySelectAreaCodeBinding(@NonNull FrameLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull MyEditText etSearch, @NonNull LinearLayout linSearch,
      @NonNull RelativeLayout relList, @NonNull MySideBar sideBar,
      @NonNull LanguageTextView tvSearch, @NonNull RecyclerView xreList) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.etSearch = etSearch;
    this.linSearch = linSearch;
    this.relList = relList;
    this.sideBar = sideBar;
    this.tvSearch = tvSearch;
    this.xreList = xreList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while a non-null parent still supplies the
    // root's layout parameters; attaching is done below.
    View root = inflater.inflate(R.layout.activity_select_area_code, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly;
    // the one-argument overload passes null and false and never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAreaCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Layout IDs here are snake_case while fields are camelCase, so a missing sideBar makes id
    // R.id.side_bar, and the error names side_bar.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      MyEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.rel_list;
      RelativeLayout relList = ViewBindings.findChildViewById(rootView, id);
      if (relList == null) {
        break missingId;
      }

      id = R.id.side_bar;
      MySideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      LanguageTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.xre_list;
      RecyclerView xreList = ViewBindings.findChildViewById(rootView, id);
      if (xreList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven lookups succeed, so a missing child
      // is reported before a wrong root type can raise ClassCastException.
      return new ActivitySelectAreaCodeBinding((FrameLayout) rootView, baseTitle, etSearch,
          linSearch, relList, sideBar, tvSearch, xreList);
    }
    // The last ID tried is turned into its package:id/name form for the message; this line is
    // reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
