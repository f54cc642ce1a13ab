/*
 * Binds the activity_share layout, whose root is a RelativeLayout, to ten typed fields: a
 * BaseTitle, a RoundedImageView, two ImageViews, two RelativeLayouts and four LanguageTextViews.
 * The inflate overloads lead to bind. bind checks each ID in turn and either builds the binding or
 * throws an exception that names the first absent view.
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
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.LanguageTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ImageView imgQr;

  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final RelativeLayout relMain1;

  @NonNull
  public final LanguageTextView tvFriend;

  @NonNull
  public final LanguageTextView tvFriendCircle;

  @NonNull
  public final LanguageTextView tvTip;

  @NonNull
  public final LanguageTextView tvTip1;

  /**
   * Called only from bind, with views already checked for null.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull RoundedImageView imgHead, @NonNull ImageView imgPic, @NonNull ImageView imgQr,
      @NonNull RelativeLayout relMain, @NonNull RelativeLayout relMain1,
      @NonNull LanguageTextView tvFriend, @NonNull LanguageTextView tvFriendCircle,
      @NonNull LanguageTextView tvTip, @NonNull LanguageTextView tvTip1) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.imgHead = imgHead;
    this.imgPic = imgPic;
    this.imgQr = imgQr;
    this.relMain = relMain;
    this.relMain1 = relMain1;
    this.tvFriend = tvFriend;
    this.tvFriendCircle = tvFriendCircle;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller has to place the root.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, which bind casts to
    // RelativeLayout; passing parent still generates matching layout params.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs, so the error path can name the one that
    // failed.
    int id;
    // Every null lookup breaks to the shared throw after this block; only a full set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      // IDs in this layout use underscores, such as img_head, while the fields use camelCase, such
      // as imgHead, so a renamed ID has to be matched here.
      id = R.id.img_head;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.img_qr;
      ImageView imgQr = ViewBindings.findChildViewById(rootView, id);
      if (imgQr == null) {
        break missingId;
      }

      id = R.id.rel_main;
      RelativeLayout relMain = ViewBindings.findChildViewById(rootView, id);
      if (relMain == null) {
        break missingId;
      }

      id = R.id.rel_main1;
      RelativeLayout relMain1 = ViewBindings.findChildViewById(rootView, id);
      if (relMain1 == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      LanguageTextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend_circle;
      LanguageTextView tvFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCircle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      LanguageTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      LanguageTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new ActivityShareBinding((RelativeLayout) rootView, baseTitle, imgHead, imgPic, imgQr,
          relMain, relMain1, tvFriend, tvFriendCircle, tvTip, tvTip1);
    }
    // Turns the failed integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
