/*
 * Gives typed access to the views of the row_imageview layout: a GifImageView from the
 * pl.droidsonroids.gif library, an image view, a linear layout and three text views. It also
 * declares one bindable variable, model, of type FullData. The inflate and bind overloads pass
 * R.layout.row_imageview to the data binding runtime, which builds the concrete subclass.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The subclass implements
 * setModel, and its rebind writes two text views from the model, while the other views are left
 * for callers to set.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;
import com.welratro.view.model.FullData;

import pl.droidsonroids.gif.GifImageView;

public abstract class RowImageviewBinding extends ViewDataBinding {
  /**
   * GifImageView is an ImageView subclass from the pl.droidsonroids.gif library, used for animated
   * GIF content.
   */
  @NonNull
  public final GifImageView rowImgGif;

  @NonNull
  public final AppCompatImageView rowImgMurtiDarshan;

  @NonNull
  public final LinearLayout rowLnrImage;

  @NonNull
  public final AppCompatTextView rowTxtAddress;

  @NonNull
  public final AppCompatTextView rowTxtMurtiDarshan;

  @NonNull
  public final AppCompatTextView rowTxtName;

  /**
   * Null until setModel is called. The concrete binding reads it during executeBindings, so a
   * value set here reaches the views only after a rebind.
   */
  @Bindable
  protected FullData mModel;

  /**
   * The views arrive in alphabetical parameter order, which differs from their slot order in the
   * mapped array.
   */
  protected RowImageviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView rowImgGif, AppCompatImageView rowImgMurtiDarshan, LinearLayout rowLnrImage,
      AppCompatTextView rowTxtAddress, AppCompatTextView rowTxtMurtiDarshan,
      AppCompatTextView rowTxtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowImgGif = rowImgGif;
    this.rowImgMurtiDarshan = rowImgMurtiDarshan;
    this.rowLnrImage = rowLnrImage;
    this.rowTxtAddress = rowTxtAddress;
    this.rowTxtMurtiDarshan = rowTxtMurtiDarshan;
    this.rowTxtName = rowTxtName;
  }

  /**
   * Implemented by the concrete binding, which marks the binding dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable FullData model);

  @Nullable
  public FullData getModel() {
    return mModel;
  }

  @NonNull
  public static RowImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. With false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_imageview, root, attachToRoot, component);
  }

  @NonNull
  public static RowImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must supply layout parameters when adding the row.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_imageview, null, false, component);
  }

  public static RowImageviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RowImageviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated row_imageview.
    return (RowImageviewBinding)bind(component, view, R.layout.row_imageview);
  }
}
