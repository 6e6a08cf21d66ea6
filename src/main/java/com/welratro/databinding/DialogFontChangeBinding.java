/*
 * Inflates the font-size dialog layout and resolves its radio group and three radio buttons by id
 * into final fields, so callers reach them without lookups. Both inflate overloads end in bind,
 * which checks each required child in a fixed order and throws, naming the first id it cannot
 * find. The root RelativeLayout is exposed through getRoot and also as popupParentRelLayout.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratro.R;

public final class DialogFontChangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton dialogFontRBLarge;

  @NonNull
  public final RadioButton dialogFontRBMedium;

  @NonNull
  public final RadioButton dialogFontRBSmall;

  @NonNull
  public final RadioGroup dialogFontRG;

  /**
   * Holds the same object as rootView, since bind casts the root itself rather than searching for
   * it.
   */
  @NonNull
  public final RelativeLayout popupParentRelLayout;

  private DialogFontChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton dialogFontRBLarge, @NonNull RadioButton dialogFontRBMedium,
      @NonNull RadioButton dialogFontRBSmall, @NonNull RadioGroup dialogFontRG,
      @NonNull RelativeLayout popupParentRelLayout) {
    this.rootView = rootView;
    this.dialogFontRBLarge = dialogFontRBLarge;
    this.dialogFontRBMedium = dialogFontRBMedium;
    this.dialogFontRBSmall = dialogFontRBSmall;
    this.dialogFontRG = dialogFontRG;
    this.popupParentRelLayout = popupParentRelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes and returns the view
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the call returns the layout's own root rather than the
    // parent; attaching is done by hand below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_font_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss: if dialogFontRBMedium is
      // absent, id still holds its value when control leaves the block, and the message names that
      // id.
      id = R.id.dialogFontRBLarge;
      RadioButton dialogFontRBLarge = ViewBindings.findChildViewById(rootView, id);
      if (dialogFontRBLarge == null) {
        break missingId;
      }

      id = R.id.dialogFontRBMedium;
      RadioButton dialogFontRBMedium = ViewBindings.findChildViewById(rootView, id);
      if (dialogFontRBMedium == null) {
        break missingId;
      }

      id = R.id.dialogFontRBSmall;
      RadioButton dialogFontRBSmall = ViewBindings.findChildViewById(rootView, id);
      if (dialogFontRBSmall == null) {
        break missingId;
      }

      id = R.id.dialogFontRG;
      RadioGroup dialogFontRG = ViewBindings.findChildViewById(rootView, id);
      if (dialogFontRG == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-view message.
      RelativeLayout popupParentRelLayout = (RelativeLayout) rootView;

      return new DialogFontChangeBinding((RelativeLayout) rootView, dialogFontRBLarge,
          dialogFontRBMedium, dialogFontRBSmall, dialogFontRG, popupParentRelLayout);
    }
    // getResourceName gives the full package:id/name form, so the error names the exact missing
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
