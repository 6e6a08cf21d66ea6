/*
 * Concrete binding for row_history_detail. mapBindings fills three slots: the root at 0, the date
 * text view at 1 and the plain view at 2. setVariable accepts variable id 2 and stores it through
 * setModelHistory, which neither marks the binding dirty nor requests a rebind. executeBindings
 * only clears the flags, because no view reads the variable.
 */
package com.welratro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public class RowHistoryDetailBindingImpl extends RowHistoryDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids map to slots 1 and 2 because slot 0 holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rowTxtDate, 1);
    sViewsWithIds.put(R.id.rowView, 2);
  }

  private long mDirtyFlags = -1L;
  public RowHistoryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 sizes the bindings array: the root plus two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RowHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[2]
        );
    // Clears the root's tag before setRootTag stores this binding on it.
    this.rowLnrHistoryDetail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation. No bit is reserved for modelHistory changes in this
        // class.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only id 2 is accepted here, unlike the model bindings, which use id 1. Any other id returns
    // false and changes nothing.
    boolean variableSet = true;
    // 2 is the id of the "modelHistory" variable
    if (2 == variableId) {
      setModelHistory((com.welratro.view.model.History) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModelHistory(@Nullable com.welratro.view.model.History ModelHistory) {
    // Only stores the value; the views are not refreshed by this call.
    this.mModelHistory = ModelHistory;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // A rebind only resets the pending state, since no expressions exist.
        mDirtyFlags = 0;
    }
  }
}
