/*
 * Holds one card action's id, labels, MFA flag and current state. updateActionState logs the
 * change before overwriting actionState. Because this is a data class, equals and hashCode include
 * the mutable actionState.
 */
package cardactions

import app.logging4.Logger2
import app.logging4.VisionLogger
import com.lanrilor.pelmetra.ui.components.cardactions.CardActionState

data class CardActionModel(
    var id: String,
    var primary: Boolean,
    var label: String,
    var completedLabel: String,
    var mfaRequired: Boolean,
    var actionState: CardActionState = CardActionState.NONE
) {
    private val TAG = "CardActionModel"

    /**
     * Update action state for this card action model with [newActionState]
     */
    fun updateActionState(newActionState: CardActionState) {
        Logger2.debug(
            VisionLogger,
            TAG,
            "Updating actionState for action with id $id to $newActionState"
        )
        actionState = newActionState
    }
}
