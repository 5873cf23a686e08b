/*
 * Binding adapters that fill a ListTile subtitle from a String, a Date or an Importance, showing
 * the "none" string when the value is missing. All three share the "subtitle" attribute, so data
 * binding picks the adapter by the type of the bound expression. Dates are formatted with the
 * device locale through SimpleDateFormat.
 */
package app.binding.adapter

import androidx.databinding.BindingAdapter
import com.lormevio.solrodor.model.Importance
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.widget.listtile.ListTile
import java.text.SimpleDateFormat
import java.util.Date

object ListTileBindings {

    @BindingAdapter("subtitle")
    @JvmStatic
    fun setSubtitle(item: ListTile, subtitle: String?) {
        // Both null and blank text fall back to the "none" string, so the subtitle is never left
        // empty.
        val text = if (subtitle.isNullOrBlank()) {
            item.context.getString(R.string.none)
        } else {
            subtitle
        }
        item.setSubtitle(text)
    }

    /**
     * With requireAll false, timeStyle may be omitted and then arrives as null.
     */
    @BindingAdapter(value = ["subtitle", "timeStyle"], requireAll = false)
    @JvmStatic
    fun setDateSubtitle(listTile: ListTile, date: Date?, timeFormatStyle: Int?) {
        listTile.setSubtitle(if (date == null) {
            listTile.context.getString(R.string.none)
        } else {
            (if (timeFormatStyle != null) {
                // timeStyle is a DateFormat style constant; for example, SHORT gives a short date
                // followed by a short time, while omitting it shows the date alone.
                SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, timeFormatStyle)
            } else {
                SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
            }).format(date)
        })
    }

    @BindingAdapter("subtitle")
    @JvmStatic
    fun setPrioritySubtitle(item: ListTile, priority: Importance?) {
        val text = if (priority == null) {
            item.context.getString(R.string.none)
        } else {
            // This when expression is exhaustive over Importance, so adding a level will not
            // compile until it gets a string here.
            when (priority) {
                Importance.LOW -> item.context.getString(R.string.filemanager_low_priority)
                Importance.NORMAL -> item.context.getString(R.string.filemanager_normal_priority)
                Importance.HIGH -> item.context.getString(R.string.filemanager_high_priority)
            }
        }
        item.setSubtitle(text)
    }
}
