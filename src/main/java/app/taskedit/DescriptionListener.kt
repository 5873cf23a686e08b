/*
 * Callback contract for receiving an edited task description from the editor.
 */
package app.taskedit

import com.lormevio.solrodor.model.Description

interface DescriptionListener {
    fun onDescriptionChanged(description: Description)
}
