/*
 * Binds the activity_user_feedback layout, a FrameLayout root, to typed fields for its seven
 * required children. These are baseTitle, two MyEditText fields, the FrameLayout flLoading, the
 * LCardView flSubmit, a ProgressBar and the RecyclerView rvPic. Both inflate overloads end in
 * bind. bind checks every id in a fixed order and either builds the instance or throws, naming the
 * first id it did not find.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.MyEditText;

import www.linwg.org.lib.LCardView;

public final class ActivityUserFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final MyEditText etContact;

  @NonNull
  public final MyEditText etContent;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * Typed as LCardView, and bind assigns the lookup to this type. A view of another type under
   * this id throws ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final LCardView flSubmit;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView rvPic;

  private ActivityUserFeedbackBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull MyEditText etContact, @NonNull MyEditText etContent,
      @NonNull FrameLayout flLoading, @NonNull LCardView flSubmit, @NonNull ProgressBar loading,
      @NonNull RecyclerView rvPic) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.etContact = etContact;
    this.etContent = etContent;
    this.flLoading = flLoading;
    this.flSubmit = flSubmit;
    this.loading = loading;
    this.rvPic = rvPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens separately below, so the
    // inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFeedbackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // etContact is looked up before etContent, so if both are absent only etContact is named in
      // the exception.
      id = R.id.etContact;
      MyEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etContent;
      MyEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.flSubmit;
      LCardView flSubmit = ViewBindings.findChildViewById(rootView, id);
      if (flSubmit == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvPic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast to FrameLayout comes last and
      // throws ClassCastException for any other root type.
      return new ActivityUserFeedbackBinding((FrameLayout) rootView, baseTitle, etContact, etContent,
          flLoading, flSubmit, loading, rvPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
