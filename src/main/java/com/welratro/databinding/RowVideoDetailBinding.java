/*
 * Exposes the row_video_detail layout's GIF view, video image view and title text view, and holds
 * a bindable Media model. The subclass implements setModel and, in its binding pass, shows the
 * model's title in rowTxtTitle. The image views carry no expressions, so callers fill them
 * directly. The static inflate overloads create the views with R.layout.row_video_detail. The bind
 * overloads wrap an existing view, with the default component supplied when none is given.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;
import com.welratro.view.model.Media;

public abstract class RowVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final pl.droidsonroids.gif.GifImageView rowImgGif;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView rowIvVideo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rowTxtTitle;

  @Bindable
  protected Media mModel;

  protected RowVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      pl.droidsonroids.gif.GifImageView rowImgGif,
      androidx.appcompat.widget.AppCompatImageView rowIvVideo,
      androidx.appcompat.widget.AppCompatTextView rowTxtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowImgGif = rowImgGif;
    this.rowIvVideo = rowIvVideo;
    this.rowTxtTitle = rowTxtTitle;
  }

  /**
   * Implementations must keep the model and schedule a rebind, since the title is only written
   * during the binding pass.
   */
  public abstract void setModel(@Nullable Media model);

  @Nullable
  public Media getModel() {
    // Null until setModel has been called, as mModel starts unset.
    return mModel;
  }

  @NonNull
  public static RowVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the layout is added to root as well as returned
    // through the binding.
    return ViewDataBinding.<RowVideoDetailBinding>inflateInternal(inflater, R.layout.row_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RowVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root stays detached.
    return ViewDataBinding.<RowVideoDetailBinding>inflateInternal(inflater, R.layout.row_video_detail, null, false, component);
  }

  public static RowVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a row_video_detail layout.
    return (RowVideoDetailBinding)bind(component, view, R.layout.row_video_detail);
  }
}
