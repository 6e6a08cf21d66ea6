/*
 * Typed holder for one row_mp3 list row, exposing the two row containers and the title text view,
 * plus one bindable variable, a FullData model. Callers set the model through setModel, which the
 * concrete subclass implements: it stores the model in mModel and schedules a pass that copies the
 * model's main title into rowTxtMainTitle. getModel just reads the stored reference back.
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

public abstract class RowMp3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout rowLnrMp3;

  @NonNull
  public final android.widget.LinearLayout rowLnrMp3Main;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rowTxtMainTitle;

  /**
   * Written only through setModel. Bindable marks it as the property reported under BR.model when
   * it changes.
   */
  @Bindable
  protected FullData mModel;

  protected RowMp3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rowLnrMp3,
      android.widget.LinearLayout rowLnrMp3Main,
      androidx.appcompat.widget.AppCompatTextView rowTxtMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLnrMp3 = rowLnrMp3;
    this.rowLnrMp3Main = rowLnrMp3Main;
    this.rowTxtMainTitle = rowTxtMainTitle;
  }

  /**
   * Accepts null. The implementation shown then binds a null title.
   */
  public abstract void setModel(@Nullable FullData model);

  @Nullable
  public FullData getModel() {
    // Returns whatever was last set, or null before the first setModel.
    return mModel;
  }

  @NonNull
  public static RowMp3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMp3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_mp3. Inside a list, pass the parent with attachToRoot false so the row
    // gets the parent's layout params without being added.
    return ViewDataBinding.<RowMp3Binding>inflateInternal(inflater, R.layout.row_mp3, root, attachToRoot, component);
  }

  @NonNull
  public static RowMp3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMp3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the row's layout params come only from its own root element.
    return ViewDataBinding.<RowMp3Binding>inflateInternal(inflater, R.layout.row_mp3, null, false, component);
  }

  public static RowMp3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMp3Binding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of a row_mp3 layout. The cast relies on the lookup
    // returning that layout's binding.
    return (RowMp3Binding)bind(component, view, R.layout.row_mp3);
  }
}
