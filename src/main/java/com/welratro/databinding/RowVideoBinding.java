/*
 * Exposes the row_video layout's two LinearLayouts and its title text view, and holds a bindable
 * FullData model. The subclass implements setModel and, in its binding pass, shows the model's
 * main title in rowTxtMainTitle. The static inflate overloads create the views with
 * R.layout.row_video. The bind overloads wrap an existing view. Overloads without a component fill
 * in DataBindingUtil.getDefaultComponent().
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
import com.welratro.view.model.FullData;

public abstract class RowVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout rowLnrVideo;

  @NonNull
  public final android.widget.LinearLayout rowLnrVideoMain;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rowTxtMainTitle;

  @Bindable
  protected FullData mModel;

  protected RowVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rowLnrVideo,
      android.widget.LinearLayout rowLnrVideoMain,
      androidx.appcompat.widget.AppCompatTextView rowTxtMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLnrVideo = rowLnrVideo;
    this.rowLnrVideoMain = rowLnrVideoMain;
    this.rowTxtMainTitle = rowTxtMainTitle;
  }

  /**
   * Implementations must store the model and request a rebind; this class never touches the views
   * itself.
   */
  public abstract void setModel(@Nullable FullData model);

  @Nullable
  public FullData getModel() {
    // Gives null before any setModel call, because mModel has no initial value.
    return mModel;
  }

  @NonNull
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the layout to root. The binding is returned
    // either way.
    return ViewDataBinding.<RowVideoBinding>inflateInternal(inflater, R.layout.row_video, root, attachToRoot, component);
  }

  @NonNull
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent keeps the new root detached, which suits callers that add it themselves.
    return ViewDataBinding.<RowVideoBinding>inflateInternal(inflater, R.layout.row_video, null, false, component);
  }

  public static RowVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from row_video.
    return (RowVideoBinding)bind(component, view, R.layout.row_video);
  }
}
