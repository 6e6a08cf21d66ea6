/*
 * Gives typed access to the views of the row_history_detail layout, a linear layout, a text view
 * and a plain View, along with one bindable variable, modelHistory, of type History. The inflate
 * and bind overloads all hand R.layout.row_history_detail to the data binding runtime, which
 * builds the concrete subclass. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The subclass writes mModelHistory through
 * setModelHistory, and getModelHistory returns it.
 */
package com.welratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;
import com.welratro.view.model.History;

public abstract class RowHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowLnrHistoryDetail;

  @NonNull
  public final AppCompatTextView rowTxtDate;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View rowView;

  @Bindable
  protected History mModelHistory;

  /**
   * The subclass must pass the views in this order after mapping them from the layout.
   */
  protected RowHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowLnrHistoryDetail, AppCompatTextView rowTxtDate, View rowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLnrHistoryDetail = rowLnrHistoryDetail;
    this.rowTxtDate = rowTxtDate;
    this.rowView = rowView;
  }

  /**
   * Implemented by the concrete binding, which decides whether a new value triggers a rebind.
   */
  public abstract void setModelHistory(@Nullable History modelHistory);

  @Nullable
  public History getModelHistory() {
    return mModelHistory;
  }

  @NonNull
  public static RowHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. With false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static RowHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters must be set when the row is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_history_detail, null, false, component);
  }

  public static RowHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RowHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated row_history_detail.
    return (RowHistoryDetailBinding)bind(component, view, R.layout.row_history_detail);
  }
}
