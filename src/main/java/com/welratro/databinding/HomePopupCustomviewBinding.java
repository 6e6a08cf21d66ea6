/*
 * Inflates the home popup layout, which uses the same ids as the save-image dialog, and binds its
 * arrow views, CardView and close and save text views to final fields. Both inflate overloads pass
 * the new root to bind, which resolves five children in a set order and throws a
 * NullPointerException for the first one missing. The RelativeLayout root is exposed twice, as
 * getRoot and popupParentRelLayout.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratro.R;

public final class HomePopupCustomviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RelativeLayout; bind assigns the view with this id to that type, so another class
   * there throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivUpArrow;

  @NonNull
  public final ImageView ivUpLeftArrow;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final RelativeLayout popupParentRelLayout;

  @NonNull
  public final CardView rowCardview;

  @NonNull
  public final AppCompatTextView rowTxtClose;

  @NonNull
  public final AppCompatTextView rowTxtSaveImage;

  private HomePopupCustomviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ivUpArrow, @NonNull ImageView ivUpLeftArrow,
      @NonNull RelativeLayout popupParentRelLayout, @NonNull CardView rowCardview,
      @NonNull AppCompatTextView rowTxtClose, @NonNull AppCompatTextView rowTxtSaveImage) {
    this.rootView = rootView;
    this.ivUpArrow = ivUpArrow;
    this.ivUpLeftArrow = ivUpLeftArrow;
    this.popupParentRelLayout = popupParentRelLayout;
    this.rowCardview = rowCardview;
    this.rowTxtClose = rowTxtClose;
    this.rowTxtSaveImage = rowTxtSaveImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupCustomviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupCustomviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root pointing at the popup's own top view; passing true would
    // make LayoutInflater return the parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.home_popup_customview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupCustomviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error only: if both ivUpLeftArrow and rowTxtClose are absent, the
      // break at ivUpLeftArrow wins and its id is reported.
      id = R.id.ivUpArrow;
      RelativeLayout ivUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUpArrow == null) {
        break missingId;
      }

      id = R.id.ivUpLeftArrow;
      ImageView ivUpLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUpLeftArrow == null) {
        break missingId;
      }

      // The root is cast here, so no id is checked at this step.
      RelativeLayout popupParentRelLayout = (RelativeLayout) rootView;

      id = R.id.rowCardview;
      CardView rowCardview = ViewBindings.findChildViewById(rootView, id);
      if (rowCardview == null) {
        break missingId;
      }

      id = R.id.rowTxtClose;
      AppCompatTextView rowTxtClose = ViewBindings.findChildViewById(rootView, id);
      if (rowTxtClose == null) {
        break missingId;
      }

      id = R.id.rowTxtSaveImage;
      AppCompatTextView rowTxtSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (rowTxtSaveImage == null) {
        break missingId;
      }

      // Every field is non-null at this point because each null lookup has already broken out.
      return new HomePopupCustomviewBinding((RelativeLayout) rootView, ivUpArrow, ivUpLeftArrow,
          popupParentRelLayout, rowCardview, rowTxtClose, rowTxtSaveImage);
    }
    // Converts the id left by the failing lookup into its package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
