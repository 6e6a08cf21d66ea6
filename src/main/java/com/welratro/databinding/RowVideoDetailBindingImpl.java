/*
 * Binds a Media model to the row_video_detail views, writing its title into rowTxtTitle. Slot 0 is
 * the root and slot 1 rowTxtTitle via its binding tag. rowImgGif and rowIvVideo are found by id at
 * slots 2 and 3. Bit 0x1 marks a model change and 0x2 a full refresh. setModel or invalidateAll
 * set a bit and request a pass, and executeBindings clears both and updates the title when either
 * was set.
 */
package com.welratro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public class RowVideoDetailBindingImpl extends RowVideoDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rowImgGif, 2);
    // Id entries cover only views without expressions: rowImgGif at slot 2 and rowIvVideo at slot
    // 3.
    sViewsWithIds.put(R.id.rowIvVideo, 3);
  }

  private long mDirtyFlags = -1L;
  public RowVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 covers slots 0 to 3. It must grow if another id entry with a higher slot is
    // added.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RowVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the field order (rowImgGif, rowIvVideo, rowTxtTitle), so the indices read
    // 2, 3, 1.
    super(bindingComponent, root, 0
        , (pl.droidsonroids.gif.GifImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // The bound title and the root have their tags cleared after mapping, before setRootTag ties
    // this binding to root.
    this.rowTxtTitle.setTag(null);
    ((android.view.View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses 0x2 for a full refresh so it stays distinct from the 0x1 model bit, and both
        // satisfy the 0x3 mask.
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
    boolean variableSet = true;
    // Any other variable id returns false, telling the caller this layout does not declare it.
    if (com.welratro.BR.model == variableId) {
      setModel((com.welratro.view.model.Media) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(@Nullable com.welratro.view.model.Media Model) {
    this.mModel = Model;
    synchronized(this) {
        // ORed so a still-pending 0x2 refresh is kept when the model changes before the next pass.
        mDirtyFlags |= 0x1L;
    }
    // Observers are notified before the rebind request, so they see the new model even before the
    // title is redrawn.
    notifyPropertyChanged(com.welratro.BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.welratro.view.model.Media model = mModel;
    java.lang.String rowTxtTitleText = null;

    // After construction the flags are 0x2, and after setModel they include 0x1. Either way 0x3 &
    // flags is nonzero and the title is set.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model, rowTxtTitleText stays null and is passed to setText, which clears the
        // title shown for a previous model.
        if (model != null) {
            rowTxtTitleText = model.getTitle();
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTxtTitle, rowTxtTitleText);
    }
  }
}
