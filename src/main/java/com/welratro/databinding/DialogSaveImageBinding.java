/*
 * Inflates the save-image popup layout and binds its two arrow views, a CardView and two text
 * views to final fields, with the RelativeLayout root also exposed as popupParentRelLayout. The
 * inflate overloads end in bind, which checks five children in a fixed order and throws a
 * NullPointerException naming the first absent id. Each bind call builds a new binding object
 * around the given root.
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

public final class DialogSaveImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivUpArrow;

  @NonNull
  public final ImageView ivUpLeftArrow;

  /**
   * Same object as rootView, taken by casting the root.
   */
  @NonNull
  public final RelativeLayout popupParentRelLayout;

  @NonNull
  public final CardView rowCardview;

  @NonNull
  public final AppCompatTextView rowTxtClose;

  @NonNull
  public final AppCompatTextView rowTxtSaveImage;

  private DialogSaveImageBinding(@NonNull RelativeLayout rootView,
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
  public static DialogSaveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose XML layout parameters were ignored because no parent was
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so that bind gets the layout root, not the
    // parent; parent must be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.dialog_save_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Five lookups in fixed order, and the first null leaves its id in place: a layout without
      // rowCardview breaks out reporting rowCardview, and rowTxtClose and rowTxtSaveImage are not
      // searched.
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

      // Not a lookup: the root itself is cast, so this step can fail only by ClassCastException,
      // outside the missing-view path.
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

      return new DialogSaveImageBinding((RelativeLayout) rootView, ivUpArrow, ivUpLeftArrow,
          popupParentRelLayout, rowCardview, rowTxtClose, rowTxtSaveImage);
    }
    // Runs only after a break; the resource name gives the package:id/name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
