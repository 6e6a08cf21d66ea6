/*
 * Binds the splash layout through the data binding library: a static table gives each view with an
 * id a slot, mapBindings fills a five-slot array from the inflated tree, and the private
 * constructor hands those slots to the generated base class. A dirty-flag word drives the rebind
 * cycle, which only clears the flag because nothing is bound to the views.
 */
package com.welratro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratro.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array, with slot 0 left for the root:
        // splashImageview lands in bindings[1] and splashImageviewBaps in bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splashImageview, 1);
        sViewsWithIds.put(R.id.splashRltvCenter, 2);
        sViewsWithIds.put(R.id.splashImageviewCenter, 3);
        sViewsWithIds.put(R.id.splashImageviewBaps, 4);
    }

    public ActivitySplashBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size, the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange never reacting; slots
        // go in the base constructor's parameter order, not slot order, so 4 comes before 3.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[2]
        );
        this.splashLnrImg.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because there are no variables or observed fields to write
            // into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
