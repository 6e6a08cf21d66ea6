/*
 * Gives typed access to the twelve views of the row_me layout: text views, image views, two linear
 * layouts, a ProgressBar and a SeekBar. No bindable variables are declared, so callers set every
 * view's content and listeners themselves after inflating or binding. Every inflate overload
 * passes R.layout.row_me to ViewDataBinding.inflateInternal, and every bind overload passes it to
 * the library's bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public abstract class RowMeBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout mainBg;

  @NonNull
  public final ImageView mediaNext;

  @NonNull
  public final ImageView mediaPre;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout rowCardview;

  @NonNull
  public final ImageView rowIvMusic;

  /**
   * A SeekBar accepts user drags, unlike the ProgressBar above, which is display only. Listeners
   * for it have to be attached by the caller.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalDuration;

  @NonNull
  public final TextView trackName;

  /**
   * The views are assigned in alphabetical parameter order. A subclass must cast its mapped
   * bindings array to match this order, not the order in the layout.
   */
  protected RowMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentDuration, ImageView icPlay, ImageView imageViewClose, LinearLayout mainBg,
      ImageView mediaNext, ImageView mediaPre, ProgressBar progressbar, LinearLayout rowCardview,
      ImageView rowIvMusic, SeekBar seekBar, TextView totalDuration, TextView trackName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentDuration = currentDuration;
    this.icPlay = icPlay;
    this.imageViewClose = imageViewClose;
    this.mainBg = mainBg;
    this.mediaNext = mediaNext;
    this.mediaPre = mediaPre;
    this.progressbar = progressbar;
    this.rowCardview = rowCardview;
    this.rowIvMusic = rowIvMusic;
    this.seekBar = seekBar;
    this.totalDuration = totalDuration;
    this.trackName = trackName;
  }

  @NonNull
  public static RowMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the row to root. With false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_me, root, attachToRoot, component);
  }

  @NonNull
  public static RowMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated without a parent, so it has no container layout parameters until it is
    // added.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_me, null, false, component);
  }

  public static RowMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RowMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated row_me layout.
    return (RowMeBinding)bind(component, view, R.layout.row_me);
  }
}
