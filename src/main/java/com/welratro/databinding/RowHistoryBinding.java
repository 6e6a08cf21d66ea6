/*
 * Gives typed access to the views of the row_history layout, two linear layouts and a text view,
 * along with one bindable variable, model, of type FullData. Callers get an instance through
 * inflate or bind, which pass R.layout.row_history to the data binding runtime so it can pick the
 * concrete subclass. Overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * subclass implements setModel, and getModel reads back the field that setModel writes.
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
import com.welratro.view.model.FullData;

public abstract class RowHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rowLnrHistory;

  @NonNull
  public final LinearLayout rowLnrHistoryMain;

  @NonNull
  public final AppCompatTextView rowTxtMurtiDarshan;

  @Bindable
  protected FullData mModel;

  /**
   * The views are stored in parameter order, which the subclass must follow when it casts its
   * mapped bindings array.
   */
  protected RowHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rowLnrHistory, LinearLayout rowLnrHistoryMain,
      AppCompatTextView rowTxtMurtiDarshan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowLnrHistory = rowLnrHistory;
    this.rowLnrHistoryMain = rowLnrHistoryMain;
    this.rowTxtMurtiDarshan = rowTxtMurtiDarshan;
  }

  /**
   * Abstract, so the concrete binding decides whether setting the model also marks the binding
   * dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable FullData model);

  @Nullable
  public FullData getModel() {
    return mModel;
  }

  @NonNull
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_history, root, attachToRoot, component);
  }

  @NonNull
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_history, null, false, component);
  }

  public static RowHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RowHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a row_history layout.
    return (RowHistoryBinding)bind(component, view, R.layout.row_history);
  }
}
