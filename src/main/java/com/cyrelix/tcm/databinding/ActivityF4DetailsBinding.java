/*
 * Turns the activity_f4_details layout into a binding object that holds typed references to
 * twenty-seven child views, plus the root exposed a second time as rlRoot. inflate builds the view
 * tree from the layout resource, adds it to a parent only when asked, and passes the root to bind.
 * bind walks a fixed sequence of id lookups; each one either yields a view of the declared type or
 * breaks out of the labelled block with id still set to the failing lookup. After the break, the
 * id is turned into its resource name and thrown in a NullPointerException. Only when every lookup
 * succeeds does bind call the private constructor, so no partly filled binding can exist.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.BottomTip;
import com.cyrelix.tcm.view.F4DragView;
import com.cyrelix.tcm.view.LanguageTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityF4DetailsBinding implements ViewBinding {
  /**
   * This holds the inflated root, which getRoot returns; rlRoot refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final BottomTip btTip;

  @NonNull
  public final F4DragView f4Answer;

  /**
   * The answer images come in four pairs: each imgAnswerN is found by img_answerN, and its partner
   * imgAnswerN1 is found by img_answerN_1, with the underscore dropped from the field name.
   */
  @NonNull
  public final RoundedImageView imgAnswer1;

  @NonNull
  public final RoundedImageView imgAnswer11;

  @NonNull
  public final RoundedImageView imgAnswer2;

  @NonNull
  public final RoundedImageView imgAnswer21;

  @NonNull
  public final RoundedImageView imgAnswer3;

  @NonNull
  public final RoundedImageView imgAnswer31;

  @NonNull
  public final RoundedImageView imgAnswer4;

  @NonNull
  public final RoundedImageView imgAnswer41;

  @NonNull
  public final ImageView imgPackage;

  @NonNull
  public final ImageView imgTopic;

  /**
   * The four item containers map in order to the ids item_1 through item_4.
   */
  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final FrameLayout item4;

  /**
   * relAnswer1 to relAnswer4 map to rel_answer1 through rel_answer4 and are found among the root's
   * descendants, like every other child view.
   */
  @NonNull
  public final RelativeLayout relAnswer1;

  @NonNull
  public final RelativeLayout relAnswer2;

  @NonNull
  public final RelativeLayout relAnswer3;

  @NonNull
  public final RelativeLayout relAnswer4;

  /**
   * This is not a looked-up child: bind fills it by casting rootView, so it is the same instance
   * as getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * tv1 to tv4 map to the ids tv_1 through tv_4.
   */
  @NonNull
  public final LanguageTextView tv1;

  @NonNull
  public final LanguageTextView tv2;

  @NonNull
  public final LanguageTextView tv3;

  @NonNull
  public final LanguageTextView tv4;

  @NonNull
  public final LanguageTextView tvCount;

  @NonNull
  public final LanguageTextView tvTip;

  private ActivityF4DetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull BottomTip btTip,
      @NonNull F4DragView f4Answer, @NonNull RoundedImageView imgAnswer1,
      @NonNull RoundedImageView imgAnswer11, @NonNull RoundedImageView imgAnswer2,
      @NonNull RoundedImageView imgAnswer21, @NonNull RoundedImageView imgAnswer3,
      @NonNull RoundedImageView imgAnswer31, @NonNull RoundedImageView imgAnswer4,
      @NonNull RoundedImageView imgAnswer41, @NonNull ImageView imgPackage,
      @NonNull ImageView imgTopic, @NonNull FrameLayout item1, @NonNull FrameLayout item2,
      @NonNull FrameLayout item3, @NonNull FrameLayout item4, @NonNull RelativeLayout relAnswer1,
      @NonNull RelativeLayout relAnswer2, @NonNull RelativeLayout relAnswer3,
      @NonNull RelativeLayout relAnswer4, @NonNull RelativeLayout rlRoot,
      @NonNull LanguageTextView tv1, @NonNull LanguageTextView tv2, @NonNull LanguageTextView tv3,
      @NonNull LanguageTextView tv4, @NonNull LanguageTextView tvCount,
      @NonNull LanguageTextView tvTip) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.btTip = btTip;
    this.f4Answer = f4Answer;
    this.imgAnswer1 = imgAnswer1;
    this.imgAnswer11 = imgAnswer11;
    this.imgAnswer2 = imgAnswer2;
    this.imgAnswer21 = imgAnswer21;
    this.imgAnswer3 = imgAnswer3;
    this.imgAnswer31 = imgAnswer31;
    this.imgAnswer4 = imgAnswer4;
    this.imgAnswer41 = imgAnswer41;
    this.imgPackage = imgPackage;
    this.imgTopic = imgTopic;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.relAnswer1 = relAnswer1;
    this.relAnswer2 = relAnswer2;
    this.relAnswer3 = relAnswer3;
    this.relAnswer4 = relAnswer4;
    this.rlRoot = rlRoot;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityF4DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This call passes a null parent and false, so the root is built with no container layout
    // params and is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityF4DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so bind sees an identical root
    // whether or not it is attached. When attachToParent is true, parent must be non-null, since
    // addView is invoked on it.
    View root = inflater.inflate(R.layout.activity_f4_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityF4DetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id gets reported: the first null breaks out, so with several
      // views absent the message names only the earliest one in this sequence.
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.btTip;
      BottomTip btTip = ViewBindings.findChildViewById(rootView, id);
      if (btTip == null) {
        break missingId;
      }

      id = R.id.f4_answer;
      // findChildViewById returns whatever view carries the id. Assigning the result to F4DragView
      // means a view of another class under f4_answer fails here with a ClassCastException, not
      // with the missing-view exception.
      F4DragView f4Answer = ViewBindings.findChildViewById(rootView, id);
      if (f4Answer == null) {
        break missingId;
      }

      id = R.id.img_answer1;
      RoundedImageView imgAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer1 == null) {
        break missingId;
      }

      id = R.id.img_answer1_1;
      RoundedImageView imgAnswer11 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer11 == null) {
        break missingId;
      }

      id = R.id.img_answer2;
      RoundedImageView imgAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer2 == null) {
        break missingId;
      }

      id = R.id.img_answer2_1;
      RoundedImageView imgAnswer21 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer21 == null) {
        break missingId;
      }

      id = R.id.img_answer3;
      RoundedImageView imgAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer3 == null) {
        break missingId;
      }

      id = R.id.img_answer3_1;
      RoundedImageView imgAnswer31 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer31 == null) {
        break missingId;
      }

      id = R.id.img_answer4;
      RoundedImageView imgAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer4 == null) {
        break missingId;
      }

      id = R.id.img_answer4_1;
      RoundedImageView imgAnswer41 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer41 == null) {
        break missingId;
      }

      id = R.id.img_package;
      ImageView imgPackage = ViewBindings.findChildViewById(rootView, id);
      if (imgPackage == null) {
        break missingId;
      }

      id = R.id.img_topic;
      ImageView imgTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgTopic == null) {
        break missingId;
      }

      id = R.id.item_1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      FrameLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.rel_answer1;
      RelativeLayout relAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (relAnswer1 == null) {
        break missingId;
      }

      id = R.id.rel_answer2;
      RelativeLayout relAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (relAnswer2 == null) {
        break missingId;
      }

      id = R.id.rel_answer3;
      RelativeLayout relAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (relAnswer3 == null) {
        break missingId;
      }

      id = R.id.rel_answer4;
      RelativeLayout relAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (relAnswer4 == null) {
        break missingId;
      }

      // rlRoot comes from the root without any lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, after the twenty lookups above have succeeded.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_1;
      LanguageTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      LanguageTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      LanguageTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      LanguageTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      LanguageTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This line is reached only when all twenty-seven child lookups have succeeded; rootView is
      // passed twice, once as the private root and once as rlRoot.
      return new ActivityF4DetailsBinding((RelativeLayout) rootView, baseTitle, btTip, f4Answer,
          imgAnswer1, imgAnswer11, imgAnswer2, imgAnswer21, imgAnswer3, imgAnswer31, imgAnswer4,
          imgAnswer41, imgPackage, imgTopic, item1, item2, item3, item4, relAnswer1, relAnswer2,
          relAnswer3, relAnswer4, rlRoot, tv1, tv2, tv3, tv4, tvCount, tvTip);
    }
    // For example, if img_answer2_1 is absent, id still holds R.id.img_answer2_1 when the block
    // breaks. The message then ends with that id's package:type/entry name, and none of the later
    // views is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
