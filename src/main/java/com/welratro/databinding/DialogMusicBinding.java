/*
 * Inflates the music row card layout and binds a constraint Barrier, an image and two text views
 * to final fields. The CardView root is reachable through getRoot and also as rowCardview. Both
 * inflate overloads end in bind, which resolves the children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratro.R;

public final class DialogMusicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CardView rowCardview;

  @NonNull
  public final AppCompatImageView rowIvMusic;

  @NonNull
  public final AppCompatTextView rowTxtDetail;

  @NonNull
  public final AppCompatTextView rowTxtTitle;

  private DialogMusicBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull CardView rowCardview, @NonNull AppCompatImageView rowIvMusic,
      @NonNull AppCompatTextView rowTxtDetail, @NonNull AppCompatTextView rowTxtTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.rowCardview = rowCardview;
    this.rowIvMusic = rowIvMusic;
    this.rowTxtDetail = rowTxtDetail;
    this.rowTxtTitle = rowTxtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the card itself; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each miss breaks out with id still set, so a missing rowTxtDetail is reported by its own
      // name and rowTxtTitle is never checked.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The card is the root, so it is cast instead of searched for; findChildViewById only looks
      // below the root and would not match it.
      CardView rowCardview = (CardView) rootView;

      id = R.id.rowIvMusic;
      AppCompatImageView rowIvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rowIvMusic == null) {
        break missingId;
      }

      id = R.id.rowTxtDetail;
      AppCompatTextView rowTxtDetail = ViewBindings.findChildViewById(rootView, id);
      if (rowTxtDetail == null) {
        break missingId;
      }

      id = R.id.rowTxtTitle;
      AppCompatTextView rowTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTxtTitle == null) {
        break missingId;
      }

      // rootView is cast again to the same CardView already held in rowCardview.
      return new DialogMusicBinding((CardView) rootView, barrier, rowCardview, rowIvMusic,
          rowTxtDetail, rowTxtTitle);
    }
    // Only a failed lookup gets here; getResourceName turns the id into package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
