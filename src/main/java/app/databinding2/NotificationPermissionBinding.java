/*
 * Binds a layout that declares no variables or expressions: it locates six views once through
 * mapBindings, hands five of them to the DialogFragmentNotificationPermissionBinding constructor
 * and keeps the root ScrollView itself. Its dirty-flag cycle shrinks to a single bit that
 * invalidateAll sets and executeBindings clears without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.lormevio.solrodor.ui.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationPermissionBinding extends DialogFragmentNotificationPermissionBinding{

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so the
        // five ids use 1 to 5 and mapBindings is sized 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.Id.fullscreen_notification_permission, 1);
        sViewsWithIds.put(AppResources.Id.notification_permission_image, 2);
        sViewsWithIds.put(AppResources.Id.notification_permission_title_txt, 3);
        sViewsWithIds.put(AppResources.Id.notification_permission_subtitle_txt, 4);
        sViewsWithIds.put(AppResources.Id.btn_enable_notification, 5);
    }
    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ScrollView rootScrollView;
    public NotificationPermissionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NotificationPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 5, 1, 2, 4, 3 to fit the superclass parameters; slots
        // 3 and 4 are both TextView, so swapping them would compile and bind the wrong views.
        super(bindingComponent, root, 0
            , (com.lanrilor.pelmetra.ui.components.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag, then setRootTag ties this binding to the root view.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with the single bit 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so nothing observable is registered and no change is ever
     * reported.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Nothing to apply; clearing the flag under the lock only makes hasPendingBindings report
     * false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
