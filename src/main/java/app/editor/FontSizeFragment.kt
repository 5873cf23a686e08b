/*
 * Shows a list of font sizes in a RecyclerView that is 250dp tall and passes each size the adapter
 * reports to sizeChangedListener. The highlighted size is set from the "size" argument on every
 * resume, or by restoreFromBundle and setFontSize. All of these write to the adapter, so they must
 * run after onCreateView has created it.
 */
package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.AndroidUtils
import app.fontsize.FontSizeAdapter
import com.lanrilor.notebook.R

class FontSizeFragment : Fragment() {
    private lateinit var fontsRecyclerView: RecyclerView
    private lateinit var adapter: FontSizeAdapter

    companion object {
        val sizeArgKey = "size"
    }

    fun restoreFromBundle(bundle: Bundle) {
        val currentSize = bundle.getInt(sizeArgKey, 0)
        // Zero means the key is absent, so a stored size of 0 is ignored.
        if (currentSize != 0) {
            setFontSize(currentSize)
        }
    }

    var sizeChangedListener: (size: Int) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        adapter = FontSizeAdapter(context!!)

        fontsRecyclerView = RecyclerView(context!!)
        fontsRecyclerView.adapter = adapter

        fontsRecyclerView.setBackgroundResource(
            R.color.notebookCardBackground,
        )

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AndroidUtils.dpToPx(context!!, 250),
        )
        fontsRecyclerView.layoutParams = layoutParams

        fontsRecyclerView.layoutManager = LinearLayoutManager(context!!)

        // The lambda reads sizeChangedListener each time it fires, so a listener assigned after
        // the view is created still receives sizes.
        adapter.onSizeSelected = { sizeSelected -> sizeChangedListener.invoke(sizeSelected) }

        return fontsRecyclerView
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume and throws if the fragment has no arguments. It replaces any
        // size set through setFontSize since the last resume.
        val size = arguments!!.getInt(sizeArgKey, 0)
        adapter.selectedSize = size
    }

    fun setFontSize(fontSize: Int) {
        adapter.selectedSize = fontSize
    }
}
