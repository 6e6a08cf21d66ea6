/*
 * Inflates the image dialog layout and binds its close image, its PhotoView and two inner
 * RelativeLayouts to final fields. Each inflate overload ends in bind, which resolves the four
 * children in order and throws a NullPointerException naming the first id that is absent. The root
 * RelativeLayout also serves as popupParentRelLayout.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratro.R;
import com.welratro.photoview.PhotoView;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView dialogImgClose;

  @NonNull
  public final PhotoView dialogImgMurti;

  @NonNull
  public final RelativeLayout dialogRltvClose;

  @NonNull
  public final RelativeLayout dialogRltvMurti;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout popupParentRelLayout;

  private DialogImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView dialogImgClose, @NonNull PhotoView dialogImgMurti,
      @NonNull RelativeLayout dialogRltvClose, @NonNull RelativeLayout dialogRltvMurti,
      @NonNull RelativeLayout popupParentRelLayout) {
    this.rootView = rootView;
    this.dialogImgClose = dialogImgClose;
    this.dialogImgMurti = dialogImgMurti;
    this.dialogRltvClose = dialogRltvClose;
    this.dialogRltvMurti = dialogRltvMurti;
    this.popupParentRelLayout = popupParentRelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view, which bind needs; attaching
    // happens afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The four lookups share one id variable, so whichever fails first leaves its id in place: a
      // layout lacking dialogRltvClose reports that id, and dialogRltvMurti is never checked.
      id = R.id.dialogImgClose;
      AppCompatImageView dialogImgClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogImgClose == null) {
        break missingId;
      }

      id = R.id.dialogImgMurti;
      // The generic lookup is assigned straight to PhotoView, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      PhotoView dialogImgMurti = ViewBindings.findChildViewById(rootView, id);
      if (dialogImgMurti == null) {
        break missingId;
      }

      id = R.id.dialogRltvClose;
      RelativeLayout dialogRltvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogRltvClose == null) {
        break missingId;
      }

      id = R.id.dialogRltvMurti;
      RelativeLayout dialogRltvMurti = ViewBindings.findChildViewById(rootView, id);
      if (dialogRltvMurti == null) {
        break missingId;
      }

      // Cast rather than looked up, so it is present whenever the root is a RelativeLayout.
      RelativeLayout popupParentRelLayout = (RelativeLayout) rootView;

      return new DialogImageBinding((RelativeLayout) rootView, dialogImgClose, dialogImgMurti,
          dialogRltvClose, dialogRltvMurti, popupParentRelLayout);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable
    // package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
