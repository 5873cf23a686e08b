/*
 * Binding for the notification-permission screen. It maps eleven ids plus the root ScrollView into
 * a twelve-slot array, passes eleven of those views to DialogGotoSettingsBinding's constructor,
 * and keeps the ScrollView itself. No variables or observables are bound. The dirty flags only
 * record that a first bind is pending, and executeBindings clears them without touching any view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.solrodor.ui.AppResources;

public class NotificationPermissionBindingImpl extends DialogGotoSettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 11 are the indexes read in the second constructor, and slot 0 is the root. To
        // add a view, add its id here, raise the count 12 passed to mapBindings, and pass the new
        // slot to the parent constructor.
        sViewsWithIds.put(AppResources.Id.fullscreen_notification_permission_delta, 1);
        sViewsWithIds.put(AppResources.Id.notification_permission_image, 2);
        sViewsWithIds.put(AppResources.Id.notification_permission_title_txt, 3);
        sViewsWithIds.put(AppResources.Id.notification_permission_subtitle, 4);
        sViewsWithIds.put(AppResources.Id.notification_permission_subtitle1, 5);
        sViewsWithIds.put(AppResources.Id.notification_permission_subtitle2, 6);
        sViewsWithIds.put(AppResources.Id.silder_image, 7);
        sViewsWithIds.put(AppResources.Id.imageView, 8);
        sViewsWithIds.put(AppResources.Id.notification_permission_subtitle3, 9);
        sViewsWithIds.put(AppResources.Id.btn_settings, 10);
        sViewsWithIds.put(AppResources.Id.btn_skip, 11);
    }
    // views
    @NonNull
    public final android.widget.ScrollView rootScrollView;

    public NotificationPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public NotificationPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order is not slot order. The buttons in slots 10 and 11 come
        // first. Then come slot 1, slot 8 and slot 2, the subtitle text views in slots 4, 5, 6 and
        // 9, the title in slot 3, and the card in slot 7. A mismatch either fails a cast or
        // silently swaps two TextViews.
        super(bindingComponent, root, 0
            , (com.lanrilor.pelmetra.ui.components.Button) bindings[10]
            , (com.lanrilor.pelmetra.ui.components.Button) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        // The root ScrollView is not part of the parent's fields, so it is kept here. Its tag is
        // cleared once it has been found.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it narrows the all-ones starting flags to 0x1 and
        // requests the first rebind.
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on any value, so clearing the flags is the whole rebind and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
