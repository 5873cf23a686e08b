/*
 * Shows the integer sizes from the fonts_size array resource as radio-button rows in a
 * RecyclerView and tracks one selected size. Tapping a row writes selectedSize, whose setter
 * rebinds every row so that only rows whose size equals the selection stay checked, and then calls
 * onSizeSelected with that size.
 */
package app.fontsize

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FontSizePickerItemBinding
import com.lanrilor.notebook.R

class FontSizeAdapter(context: Context) :
    RecyclerView.Adapter<FontSizeAdapter.FontSizeViewHolder>() {

    private val fontSizes = context.resources.getIntArray(R.array.fonts_size)

    @SuppressLint("NotifyDataSetChanged")
    var selectedSize: Int = fontSizes[0]
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        setHasStableIds(true)
    }

    /**
     * The position can serve as a stable id because fontSizes is never changed after construction.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    var onSizeSelected: ((selectedFontSize: Int) -> Unit) = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FontSizeViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_font_size_picker, parent, false
        ) as FontSizePickerItemBinding
        return FontSizeViewHolder(binding)
    }

    override fun getItemCount() =
        fontSizes.size

    override fun onBindViewHolder(holder: FontSizeViewHolder, position: Int) {
        val size = fontSizes[position]
        holder.bind(size)
    }

    inner class FontSizeViewHolder(val binding: FontSizePickerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(size: Int) = with(binding.root) {
            binding.radioButton.text = "$size pt"
            // Checked state is matched by value, so two equal sizes in the array would both show
            // as checked.
            binding.radioButton.isChecked = selectedSize == size
            setOnClickListener {
                selectedSize = size
                onSizeSelected(size)
            }
        }
    }
}
