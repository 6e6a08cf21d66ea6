/*
 * Inflates the progress dialog layout and binds a frame image, a ProgressBar and a message
 * TextView to final fields on a FrameLayout root. Both inflate overloads end in bind, which looks
 * the three children up in order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratro.R;

public final class KcsProgressDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogImgFrames;

  @NonNull
  public final ProgressBar dialogProgressBar;

  /**
   * Bound from the view whose id is kcs_customdialog_txtMessage.
   */
  @NonNull
  public final TextView kcsCustomdialogTxtMessage;

  private KcsProgressDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogImgFrames, @NonNull ProgressBar dialogProgressBar,
      @NonNull TextView kcsCustomdialogTxtMessage) {
    this.rootView = rootView;
    this.dialogImgFrames = dialogImgFrames;
    this.dialogProgressBar = dialogProgressBar;
    this.kcsCustomdialogTxtMessage = kcsCustomdialogTxtMessage;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KcsProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and its XML layout parameters are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KcsProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the FrameLayout root; attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.kcs_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KcsProgressDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first null lookup breaks out with its id still stored: without dialogProgressBar, the
      // message names that id and the text view is never searched.
      id = R.id.dialogImgFrames;
      ImageView dialogImgFrames = ViewBindings.findChildViewById(rootView, id);
      if (dialogImgFrames == null) {
        break missingId;
      }

      id = R.id.dialogProgressBar;
      ProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.kcs_customdialog_txtMessage;
      TextView kcsCustomdialogTxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (kcsCustomdialogTxtMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast fails otherwise, but only after all three lookups
      // have succeeded.
      return new KcsProgressDialogBinding((FrameLayout) rootView, dialogImgFrames, dialogProgressBar,
          kcsCustomdialogTxtMessage);
    }
    // Reached only through a break; getResourceName gives the readable package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
