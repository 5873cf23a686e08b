/*
 * Inflates the layout with no parent and returns its rich_edit_text view, throwing if that view is
 * missing or another type.
 */
package customsettings

import android.content.Context
import android.view.View
import com.lanrilor.notebook.R
import com.lormevio.solrodor.view.MyCustomEditText

class EditTextInflater {

    fun inflateRichEditText(context: Context): MyCustomEditText {
        return View.inflate(context, R.layout.my_custom_edit_text_layout, null)
            .findViewById<View>(R.id.rich_edit_text) as MyCustomEditText
    }

}
