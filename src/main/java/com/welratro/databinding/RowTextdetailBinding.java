/*
 * Gives typed access to the row_textdetail layout's two text views and holds a bindable FullData
 * model. The subclass implements setModel, reads the model in its binding pass and writes its main
 * title into rowTxtMurtiDarshan. The static inflate overloads create the views with
 * R.layout.row_textdetail. The bind overloads wrap existing ones. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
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

public abstract class RowTextdetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rowTxtMurtiDarshan;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView rowTxtTitleAndDesc;

  @Bindable
  protected FullData mModel;

  protected RowTextdetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView rowTxtMurtiDarshan,
      androidx.appcompat.widget.AppCompatTextView rowTxtTitleAndDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowTxtMurtiDarshan = rowTxtMurtiDarshan;
    this.rowTxtTitleAndDesc = rowTxtTitleAndDesc;
  }

  /**
   * Implementations must store the model and schedule a rebind, because the text views are not
   * updated in this class.
   */
  public abstract void setModel(@Nullable FullData model);

  @Nullable
  public FullData getModel() {
    // Returns null until setModel has been called, since mModel starts with no value.
    return mModel;
  }

  @NonNull
  public static RowTextdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTextdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the layout is added to root. The binding is
    // returned in both cases.
    return ViewDataBinding.<RowTextdetailBinding>inflateInternal(inflater, R.layout.row_textdetail, root, attachToRoot, component);
  }

  @NonNull
  public static RowTextdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowTextdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowTextdetailBinding>inflateInternal(inflater, R.layout.row_textdetail, null, false, component);
  }

  public static RowTextdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowTextdetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a row_textdetail layout.
    return (RowTextdetailBinding)bind(component, view, R.layout.row_textdetail);
  }
}
