/*
 * Binds the layout_chapter layout, whose FrameLayout root is stored twice: in rootView and as
 * flRoot. Below it sit eleven required views, including a horizontal scroll view, an LCardView, a
 * CardView, a MyVideoView1 and four text views. inflate builds the tree and delegates to bind.
 * bind checks the ids in a fixed order and throws at the first one absent.
 */
package com.cyrelix.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrelix.tcm.R;
import com.cyrelix.tcm.view.LanguageTextView;
import com.cyrelix.tcm.view.MyVideoView1;

import www.linwg.org.lib.LCardView;

public final class LayoutChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LCardView flInfo;

  /**
   * Holds the root itself, so it is the same object getRoot returns; it is not found by id.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CardView flVideoContainer;

  @NonNull
  public final HorizontalScrollView hsv;

  @NonNull
  public final ImageView ivAnimBg;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final MyVideoView1 mvv;

  @NonNull
  public final LinearLayout relDes;

  @NonNull
  public final LanguageTextView tvDes;

  @NonNull
  public final LanguageTextView tvFloor;

  @NonNull
  public final LanguageTextView tvIndex;

  @NonNull
  public final LanguageTextView tvTitle;

  private LayoutChapterBinding(@NonNull FrameLayout rootView, @NonNull LCardView flInfo,
      @NonNull FrameLayout flRoot, @NonNull CardView flVideoContainer,
      @NonNull HorizontalScrollView hsv, @NonNull ImageView ivAnimBg,
      @NonNull FrameLayout llContent, @NonNull MyVideoView1 mvv, @NonNull LinearLayout relDes,
      @NonNull LanguageTextView tvDes, @NonNull LanguageTextView tvFloor,
      @NonNull LanguageTextView tvIndex, @NonNull LanguageTextView tvTitle) {
    this.rootView = rootView;
    this.flInfo = flInfo;
    this.flRoot = flRoot;
    this.flVideoContainer = flVideoContainer;
    this.hsv = hsv;
    this.ivAnimBg = ivAnimBg;
    this.llContent = llContent;
    this.mvv = mvv;
    this.relDes = relDes;
    this.tvDes = tvDes;
    this.tvFloor = tvFloor;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; a true attachToParent with a null parent throws at the
    // manual addView.
    View root = inflater.inflate(R.layout.layout_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flInfo is searched before the root is cast. A wrong-typed root that lacks flInfo therefore
      // throws the missing-view error, while one that has flInfo throws ClassCastException at the
      // next step.
      id = R.id.flInfo;
      LCardView flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      // From here the order runs flVideoContainer, hsv, ivAnimBg, llContent, mvv, relDes and then
      // the four text views. If mvv and tvFloor are both absent, id stops at R.id.mvv, and tvFloor
      // is never checked.
      id = R.id.flVideoContainer;
      CardView flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.hsv;
      HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
      if (hsv == null) {
        break missingId;
      }

      id = R.id.ivAnimBg;
      ImageView ivAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimBg == null) {
        break missingId;
      }

      id = R.id.llContent;
      // llContent is declared and cast as FrameLayout; a view with this id of another type gives
      // ClassCastException rather than null.
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mvv;
      MyVideoView1 mvv = ViewBindings.findChildViewById(rootView, id);
      if (mvv == null) {
        break missingId;
      }

      id = R.id.relDes;
      // relDes is typed LinearLayout; the declared type, not the name, decides the cast.
      LinearLayout relDes = ViewBindings.findChildViewById(rootView, id);
      if (relDes == null) {
        break missingId;
      }

      id = R.id.tvDes;
      LanguageTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFloor;
      LanguageTextView tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      LanguageTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      LanguageTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root appears twice in the arguments: cast as rootView and passed again as root.
      // Keep this order aligned with the constructor parameters, since flRoot and llContent share
      // a type and a swap would still compile.
      return new LayoutChapterBinding((FrameLayout) rootView, flInfo, root, flVideoContainer, hsv,
          ivAnimBg, llContent, mvv, relDes, tvDes, tvFloor, tvIndex, tvTitle);
    }
    // The message uses the resource name of whichever id was last assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
