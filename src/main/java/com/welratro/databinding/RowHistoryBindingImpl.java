/*
 * Concrete binding for row_history. mapBindings fills a three-slot array with the root at slot 0,
 * the text view at slot 1 and the inner layout at slot 2, and the constructor passes these to the
 * parent in its own parameter order. setVariable routes variable id 1 to setModel, which only
 * stores the value. No view reads the model, so executeBindings just clears the dirty flags.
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

public class RowHistoryBindingImpl extends RowHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers start at 1 because slot 0 is always the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rowTxtMurtiDarshan, 1);
    sViewsWithIds.put(R.id.rowLnrHistoryMain, 2);
  }

  private long mDirtyFlags = -1L;
  public RowHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RowHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot numbers, not the parameter order: bindings[2] becomes
    // rowLnrHistoryMain and bindings[1] becomes rowTxtMurtiDarshan. Changing the slots in
    // sViewsWithIds without changing these casts would throw ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Clears the root layout's tag before setRootTag records this binding on it.
    this.rowLnrHistory.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation. setModel in this class sets no bit of its own.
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
    // Returns true only for id 1. For any other id nothing changes and false is returned, which
    // tells the caller the variable is not declared in this layout.
    boolean variableSet = true;
    // 1 is the id of the "model" variable
    if (1 == variableId) {
      setModel((com.welratro.view.model.FullData) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setModel(@Nullable com.welratro.view.model.FullData Model) {
    // Stores the value without marking the binding dirty or requesting a rebind, so this call
    // alone does not refresh any view.
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so a rebind only resets the pending state.
        mDirtyFlags = 0;
    }
  }
}
