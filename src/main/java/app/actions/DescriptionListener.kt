/*
 * Callback contract handed the new Description each time it changes.
 */
package app.actions

import com.lormevio.solrodor.model.Description

interface DescriptionListener {

    fun onDescriptionChanged(description: Description)

}
