/*
 * Inflates the notification media row layout and binds a LinearLayout, a close ImageButton, a
 * player ImageView and a ProgressBar to final fields on a RelativeLayout root. The inflate
 * overloads end in bind, which resolves the four children in a fixed order and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratro.R;

public final class NotificaitonMediaRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Bound from the view whose id is ui_notification_close_button; it must be an ImageButton or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton uiNotificationCloseButton;

  @NonNull
  public final ImageView uiNotificationPlayerButton;

  @NonNull
  public final ProgressBar uiNotificationProgressBar;

  private NotificaitonMediaRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ImageButton uiNotificationCloseButton,
      @NonNull ImageView uiNotificationPlayerButton, @NonNull ProgressBar uiNotificationProgressBar) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.uiNotificationCloseButton = uiNotificationCloseButton;
    this.uiNotificationPlayerButton = uiNotificationPlayerButton;
    this.uiNotificationProgressBar = uiNotificationProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificaitonMediaRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached and its XML layout_ attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificaitonMediaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root rather than the parent;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notificaiton_media_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificaitonMediaRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, leaving that id in place: a row without
      // ui_notification_player_button reports that id, and the progress bar is not searched.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ui_notification_close_button;
      ImageButton uiNotificationCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (uiNotificationCloseButton == null) {
        break missingId;
      }

      id = R.id.ui_notification_player_button;
      ImageView uiNotificationPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (uiNotificationPlayerButton == null) {
        break missingId;
      }

      id = R.id.ui_notification_progress_bar;
      ProgressBar uiNotificationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uiNotificationProgressBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed, so a root of
      // another class fails here and not through the missing-view path.
      return new NotificaitonMediaRowBinding((RelativeLayout) rootView, linearLayout,
          uiNotificationCloseButton, uiNotificationPlayerButton, uiNotificationProgressBar);
    }
    // getResourceName turns the id left by the failed lookup into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
