/*
 * Data-binding adapters for a two-way enum currentItem on BottomNavigationView: the setter selects
 * the menu item at the enum's position, and the listener adapter tells the binding when the user
 * picks another item.
 */
package app.binding.adapter

import android.view.MenuItem
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * [androidx.databinding.BindingAdapter]s for [BottomNavigationView].
 */
object BottomNavigationViewBindings {

    @BindingAdapter("currentItem")
    @JvmStatic
    fun <T : Enum<*>> setCurrentItem(bottomNavigationView: BottomNavigationView, currentItem: T) {
        // The ordinal indexes the menu, so enum order must match menu order; for example, the
        // third constant (ordinal 2) selects the third item.
        val menuId = bottomNavigationView.menu.getItem(currentItem.ordinal).itemId
        // Skipping an unchanged selection avoids firing the selection listener again and feeding a
        // redundant write back into the binding.
        if (bottomNavigationView.selectedItemId != menuId) {
            bottomNavigationView.selectedItemId = menuId
        }
    }

    @BindingAdapter("currentItemAttrChanged")
    @JvmStatic
    fun setCurrentItemListener(
        bottomNavigationView: BottomNavigationView,
        listener: InverseBindingListener
    ) {
        bottomNavigationView.setOnNavigationItemSelectedListener {
            onNavigationItemSelected(bottomNavigationView, listener, it)
        }
    }

    private fun onNavigationItemSelected(
        bottomNavigationView: BottomNavigationView,
        listener: InverseBindingListener,
        item: MenuItem
    ): Boolean {
        // The item is shown as selected when the runnable was queued, and onChange runs later,
        // after the view has applied the new selection.
        return bottomNavigationView.post {
            invokeListener(listener)
        }
    }

    private fun invokeListener(listener: InverseBindingListener) {
        listener.onChange()
    }
}
