/*
 * Binds the item_country layout: a RelativeLayout root that holds a row container and three
 * LanguageTextView fields for area code, letter and name. Callers get a binding from either
 * inflate overload, which both finish in bind, or call bind on a view they already have. bind
 * searches the four ids in a fixed order and throws on the first one that is absent, so every
 * public field of a returned binding is non-null.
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

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relCountry;

  @NonNull
  public final LanguageTextView tvAreaCode;

  @NonNull
  public final LanguageTextView tvLetter;

  @NonNull
  public final LanguageTextView tvName;

  private ItemCountryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relCountry,
      @NonNull LanguageTextView tvAreaCode, @NonNull LanguageTextView tvLetter,
      @NonNull LanguageTextView tvName) {
    this.rootView = rootView;
    this.relCountry = relCountry;
    this.tvAreaCode = tvAreaCode;
    this.tvLetter = tvLetter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout_ attributes get no parent to build layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself; attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run as rel_country, tv_area_code, tv_letter, tv_name; if tv_letter is absent,
      // the break leaves id equal to R.id.tv_letter and tv_name is never searched.
      id = R.id.rel_country;
      RelativeLayout relCountry = ViewBindings.findChildViewById(rootView, id);
      if (relCountry == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      LanguageTextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      LanguageTextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LanguageTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemCountryBinding((RelativeLayout) rootView, relCountry, tvAreaCode, tvLetter,
          tvName);
    }
    // The resource name of the missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
