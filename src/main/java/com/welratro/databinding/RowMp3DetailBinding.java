/*
 * Typed holder for one row_mp3_detail row: a play image, the row container, a detail text and a
 * title text, plus a bindable Media model. setModel, implemented by the concrete subclass, stores
 * the model and schedules a pass that writes the media title into rowTxtTitle. rowTxtDetail and
 * rowIvPlay are exposed for callers, and the binding itself never fills them. Instances come from
 * the inflate overloads or from bind on an existing row root.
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

public abstract class RowMp3DetailBinding extends ViewDataBinding {
  /**
   * Exposed for callers only, for example to attach a click listener. No binding expression
   * touches it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView rowIvPlay;

  @NonNull
  public final android.widget.LinearLayout rowLnrMp3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rowTxtDetail;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rowTxtTitle;

  /**
   * Written only through setModel. Bindable marks it as the property reported under BR.model.
   */
  @Bindable
  protected Media mModel;

  protected RowMp3DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView rowIvPlay,
      android.widget.LinearLayout rowLnrMp3,
      androidx.appcompat.widget.AppCompatTextView rowTxtDetail,
      androidx.appcompat.widget.AppCompatTextView rowTxtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowIvPlay = rowIvPlay;
    this.rowLnrMp3 = rowLnrMp3;
    this.rowTxtDetail = rowTxtDetail;
    this.rowTxtTitle = rowTxtTitle;
  }

  /**
   * Accepts null. The implementation shown then clears the title text.
   */
  public abstract void setModel(@Nullable Media model);

  @Nullable
  public Media getModel() {
    // Returns the last model set, or null before the first setModel.
    return mModel;
  }

  @NonNull
  public static RowMp3DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMp3DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_mp3_detail. Inside a list, pass the parent with attachToRoot false so
    // the parent supplies layout params without the row being added.
    return ViewDataBinding.<RowMp3DetailBinding>inflateInternal(inflater, R.layout.row_mp3_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RowMp3DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMp3DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the row is detached and has no container layout params.
    return ViewDataBinding.<RowMp3DetailBinding>inflateInternal(inflater, R.layout.row_mp3_detail, null, false, component);
  }

  public static RowMp3DetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMp3DetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of a row_mp3_detail layout. The cast relies on the
    // lookup returning that layout's binding.
    return (RowMp3DetailBinding)bind(component, view, R.layout.row_mp3_detail);
  }
}
