/*
 * Backs a list view with the OpenInApp entries in the given order, using each position as its item
 * id. getView reuses the data binding of a recycled row when one is attached, otherwise inflates a
 * new row, and then fills in the icon and title.
 */
package app.ui.notes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.databinding2.ItemOpenInAppBinding
import com.lormevio.solrodor.model.OpenInApp

/**
 * The rows of the "open in" chooser: each app's icon and title, in list order.
 */
class OpenInAppAdapter(private val apps: List<OpenInApp>) : BaseAdapter() {

    override fun getCount(): Int = apps.size

    override fun getItem(position: Int): OpenInApp = apps[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view that carries no binding makes getBinding return null, and a fresh row is
        // inflated instead.
        val binding = convertView?.let { DataBindingUtil.getBinding<ItemOpenInAppBinding>(it) }
            ?: ItemOpenInAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val app = apps[position]
        binding.icon.setImageDrawable(app.icon)
        binding.label.text = app.title
        return binding.root
    }
}
