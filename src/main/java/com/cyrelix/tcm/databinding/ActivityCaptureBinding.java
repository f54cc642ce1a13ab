/*
 * Binds the capture screen's layout, a FrameLayout with fourteen required child views, among them
 * two surface views, a viewfinder overlay and several text and image controls. inflate creates the
 * tree and delegates to bind, which fetches the views one at a time in a fixed order. It builds
 * the binding only when all fourteen exist; the first absent one stops the search and is reported
 * by its resource name.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.BaseTitle;
import com.cyrelix.tcm.view.CameraSurfaceView;
import com.cyrelix.tcm.view.LanguageTextView;
import com.cyrelix.tcm.view.zxing.view.ViewfinderView;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * Typed as the project's CameraSurfaceView, while previewView below is a plain SurfaceView; bind
   * assigns each lookup result to its declared type, so a layout view of the wrong class fails
   * there with ClassCastException.
   */
  @NonNull
  public final CameraSurfaceView cameraSurface;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final ImageView imgTake;

  @NonNull
  public final ImageView ivIdentityBg;

  @NonNull
  public final LinearLayout linScan;

  @NonNull
  public final LinearLayout llIdentity;

  @NonNull
  public final LinearLayout llSR;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final LanguageTextView tvIdentity;

  @NonNull
  public final LanguageTextView tvIdentityTip;

  @NonNull
  public final LanguageTextView tvQr;

  @NonNull
  public final LanguageTextView tvSculptureRecognition;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them and relies on bind having found each one.
   */
  private ActivityCaptureBinding(@NonNull FrameLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull CameraSurfaceView cameraSurface, @NonNull FrameLayout flMenu,
      @NonNull ImageView imgTake, @NonNull ImageView ivIdentityBg, @NonNull LinearLayout linScan,
      @NonNull LinearLayout llIdentity, @NonNull LinearLayout llSR, @NonNull SurfaceView previewView,
      @NonNull LanguageTextView tvIdentity, @NonNull LanguageTextView tvIdentityTip,
      @NonNull LanguageTextView tvQr, @NonNull LanguageTextView tvSculptureRecognition,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.cameraSurface = cameraSurface;
    this.flMenu = flMenu;
    this.imgTake = imgTake;
    this.ivIdentityBg = ivIdentityBg;
    this.linScan = linScan;
    this.llIdentity = llIdentity;
    this.llSR = llSR;
    this.previewView = previewView;
    this.tvIdentity = tvIdentity;
    this.tvIdentityTip = tvIdentityTip;
    this.tvQr = tvQr;
    this.tvSculptureRecognition = tvSculptureRecognition;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and its layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    // inflate with attach set to true would return the parent rather than the inflated root, so
    // attaching is done here and bind still gets the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports it by name.
    int id;
    // Lookups run in the order below; if, say, the first six are found and llIdentity is missing,
    // id was last set to R.id.llIdentity and that is the name in the exception.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.camera_surface;
      CameraSurfaceView cameraSurface = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurface == null) {
        break missingId;
      }

      id = R.id.flMenu;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
        break missingId;
      }

      id = R.id.img_take;
      ImageView imgTake = ViewBindings.findChildViewById(rootView, id);
      if (imgTake == null) {
        break missingId;
      }

      id = R.id.ivIdentityBg;
      ImageView ivIdentityBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityBg == null) {
        break missingId;
      }

      id = R.id.lin_scan;
      LinearLayout linScan = ViewBindings.findChildViewById(rootView, id);
      if (linScan == null) {
        break missingId;
      }

      id = R.id.llIdentity;
      LinearLayout llIdentity = ViewBindings.findChildViewById(rootView, id);
      if (llIdentity == null) {
        break missingId;
      }

      id = R.id.llSR;
      LinearLayout llSR = ViewBindings.findChildViewById(rootView, id);
      if (llSR == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      LanguageTextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tvIdentityTip;
      LanguageTextView tvIdentityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityTip == null) {
        break missingId;
      }

      id = R.id.tv_qr;
      LanguageTextView tvQr = ViewBindings.findChildViewById(rootView, id);
      if (tvQr == null) {
        break missingId;
      }

      id = R.id.tv_sculpture_recognition;
      LanguageTextView tvSculptureRecognition = ViewBindings.findChildViewById(rootView, id);
      if (tvSculptureRecognition == null) {
        break missingId;
      }

      // The last lookup; once it succeeds all fourteen locals are non-null, so the constructor
      // call below never receives a null.
      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several neighbours share a
      // type, such as the four LanguageTextViews, so a swap would still compile.
      return new ActivityCaptureBinding((FrameLayout) rootView, baseTitle, cameraSurface, flMenu,
          imgTake, ivIdentityBg, linScan, llIdentity, llSR, previewView, tvIdentity, tvIdentityTip,
          tvQr, tvSculptureRecognition, viewfinderView);
    }
    // Reached only through a break, so id is always the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
