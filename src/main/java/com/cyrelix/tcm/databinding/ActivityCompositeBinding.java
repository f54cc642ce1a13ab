/*
 * Binds the composite screen's layout, the largest here: a RelativeLayout root with twenty-six
 * required child views, among them a camera surface, a RecyclerView, a rounded image, a matrix
 * image view and several nested containers. Control runs from either inflate overload into bind,
 * which looks the views up in a fixed order. The constructor is reached only when every lookup
 * succeeded, so all public fields of an instance are non-null and refer to views inside the tree
 * that getRoot returns.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.CameraSurfaceView;
import com.cyrelix.tcm.view.LanguageTextView;
import com.cyrelix.tcm.view.MatrixImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityCompositeBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it, and it is the view callers must place on screen,
   * since every other field is a descendant of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView imgTake;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ImageView ivToShare;

  @NonNull
  public final LinearLayout linShareMenu;

  /**
   * Like ivPhoto's RoundedImageView, this is not a framework class; the layout must declare a view
   * of this class or a subclass under myImg, or bind fails with ClassCastException.
   */
  @NonNull
  public final MatrixImageView myImg;

  @NonNull
  public final RecyclerView recElf;

  @NonNull
  public final RelativeLayout relAfter;

  @NonNull
  public final RelativeLayout relBefore;

  @NonNull
  public final RelativeLayout relEmoji;

  @NonNull
  public final RelativeLayout relMenu;

  /**
   * Declared as a FrameLayout, unlike most neighbouring containers here, which are
   * RelativeLayouts; bind casts to this type.
   */
  @NonNull
  public final FrameLayout relQr;

  @NonNull
  public final LinearLayout relShare;

  @NonNull
  public final LinearLayout relShoot;

  @NonNull
  public final RelativeLayout relTake;

  @NonNull
  public final RelativeLayout relTopMenu;

  @NonNull
  public final CameraSurfaceView surface;

  /**
   * tvDownload, tvReturn and tvWx are LanguageTextViews, the same type the other bindings use for
   * their text.
   */
  @NonNull
  public final LanguageTextView tvDownload;

  @NonNull
  public final LanguageTextView tvReturn;

  @NonNull
  public final LanguageTextView tvWx;

  /**
   * Takes the root followed by the twenty-six views in field order; it performs no checks, so the
   * non-null guarantee comes entirely from bind.
   */
  private ActivityCompositeBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTitle baseTitle, @NonNull FrameLayout flChange, @NonNull FrameLayout flClose,
      @NonNull ImageView imgTake, @NonNull ImageView ivChange, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivPhoto, @NonNull ImageView ivQr, @NonNull ImageView ivShow,
      @NonNull ImageView ivToShare, @NonNull LinearLayout linShareMenu,
      @NonNull MatrixImageView myImg, @NonNull RecyclerView recElf, @NonNull RelativeLayout relAfter,
      @NonNull RelativeLayout relBefore, @NonNull RelativeLayout relEmoji,
      @NonNull RelativeLayout relMenu, @NonNull FrameLayout relQr,
      @NonNull LinearLayout relShare, @NonNull LinearLayout relShoot,
      @NonNull RelativeLayout relTake, @NonNull RelativeLayout relTopMenu,
      @NonNull CameraSurfaceView surface, @NonNull LanguageTextView tvDownload,
      @NonNull LanguageTextView tvReturn, @NonNull LanguageTextView tvWx) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.flChange = flChange;
    this.flClose = flClose;
    this.imgTake = imgTake;
    this.ivChange = ivChange;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.ivQr = ivQr;
    this.ivShow = ivShow;
    this.ivToShare = ivToShare;
    this.linShareMenu = linShareMenu;
    this.myImg = myImg;
    this.recElf = recElf;
    this.relAfter = relAfter;
    this.relBefore = relBefore;
    this.relEmoji = relEmoji;
    this.relMenu = relMenu;
    this.relQr = relQr;
    this.relShare = relShare;
    this.relShoot = relShoot;
    this.relTake = relTake;
    this.relTopMenu = relTopMenu;
    this.surface = surface;
    this.tvDownload = tvDownload;
    this.tvReturn = tvReturn;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add it to the window or to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attach false, the root's layout attributes are resolved against
    // parent while the returned view stays the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Public so a tree inflated elsewhere can be bound without inflating again; the given root must
   * itself be a RelativeLayout because of the cast at the end.
   */
  @NonNull
  public static ActivityCompositeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it by name.
    int id;
    // Twenty-six lookups in sequence; for example, if rec_elf is the first one absent, the twelve
    // before it are found, id holds R.id.rec_elf at the break and the lookups after it never run.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.flChange;
      FrameLayout flChange = ViewBindings.findChildViewById(rootView, id);
      if (flChange == null) {
        break missingId;
      }

      id = R.id.flClose;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.img_take;
      ImageView imgTake = ViewBindings.findChildViewById(rootView, id);
      if (imgTake == null) {
        break missingId;
      }

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ivShow;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.ivToShare;
      ImageView ivToShare = ViewBindings.findChildViewById(rootView, id);
      if (ivToShare == null) {
        break missingId;
      }

      id = R.id.linShareMenu;
      LinearLayout linShareMenu = ViewBindings.findChildViewById(rootView, id);
      if (linShareMenu == null) {
        break missingId;
      }

      id = R.id.myImg;
      MatrixImageView myImg = ViewBindings.findChildViewById(rootView, id);
      if (myImg == null) {
        break missingId;
      }

      id = R.id.rec_elf;
      // The RecyclerView comes from AndroidX; bind only finds it and sets no adapter or layout
      // manager.
      RecyclerView recElf = ViewBindings.findChildViewById(rootView, id);
      if (recElf == null) {
        break missingId;
      }

      id = R.id.rel_after;
      RelativeLayout relAfter = ViewBindings.findChildViewById(rootView, id);
      if (relAfter == null) {
        break missingId;
      }

      id = R.id.rel_before;
      RelativeLayout relBefore = ViewBindings.findChildViewById(rootView, id);
      if (relBefore == null) {
        break missingId;
      }

      id = R.id.rel_emoji;
      RelativeLayout relEmoji = ViewBindings.findChildViewById(rootView, id);
      if (relEmoji == null) {
        break missingId;
      }

      id = R.id.rel_menu;
      RelativeLayout relMenu = ViewBindings.findChildViewById(rootView, id);
      if (relMenu == null) {
        break missingId;
      }

      id = R.id.relQr;
      FrameLayout relQr = ViewBindings.findChildViewById(rootView, id);
      if (relQr == null) {
        break missingId;
      }

      id = R.id.relShare;
      LinearLayout relShare = ViewBindings.findChildViewById(rootView, id);
      if (relShare == null) {
        break missingId;
      }

      id = R.id.relShoot;
      LinearLayout relShoot = ViewBindings.findChildViewById(rootView, id);
      if (relShoot == null) {
        break missingId;
      }

      id = R.id.rel_take;
      RelativeLayout relTake = ViewBindings.findChildViewById(rootView, id);
      if (relTake == null) {
        break missingId;
      }

      id = R.id.relTopMenu;
      RelativeLayout relTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (relTopMenu == null) {
        break missingId;
      }

      // Named surface here, while the capture layout's CameraSurfaceView uses the ID
      // camera_surface; IDs are per layout, so each binding resolves its own.
      id = R.id.surface;
      CameraSurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      LanguageTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      LanguageTextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvWx;
      LanguageTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; six of them are ImageViews and six are
      // RelativeLayouts, so swapping two of the same type would compile and bind the wrong views.
      return new ActivityCompositeBinding((RelativeLayout) rootView, baseTitle, flChange, flClose,
          imgTake, ivChange, ivClose, ivPhoto, ivQr, ivShow, ivToShare, linShareMenu, myImg, recElf,
          relAfter, relBefore, relEmoji, relMenu, relQr, relShare, relShoot, relTake, relTopMenu,
          surface, tvDownload, tvReturn, tvWx);
    }
    // The message names only the first missing view; any later absent views are reported one at a
    // time on later runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
