package cardactions

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.buildinfo2.BR
import app.logging4.Logger2
import app.logging4.VisionLogger
import app.pelmetra.ui.RuntimeAnnotation
import branding2.BrandingHolder
import branding2.VisionBrandingData
import com.lanrilor.pelmetra.ui.components.cardactions.CardActionState
import com.lanrilor.pelmetra.ui.components.cardactions.CardActionType

@RuntimeAnnotation
class CardActionsViewModel(actionList: List<CardActionModel>, onCardActionClick: (CardActionType) -> Unit) :
    BaseObservable() {

    private val TAG = "CardActionsViewModel"

    @Bindable
    var actionList = actionList

    var onCardActionClick: (CardActionType) -> Unit = onCardActionClick

    /**
     * Update action state for the specified action with [newActionState].
     * This function would look for an action with [actionId].
     * If such an action exists then this function would update the action's state.
     */
    fun updateCardActionState(actionId: String, newActionState: CardActionState) {
        Logger2.debug(
            VisionLogger,
            TAG,
            "Trying to update actionState for action with id $actionId to $newActionState"
        )
        // Only the first action with a matching id is updated; an unknown id does nothing.
        actionList.firstOrNull { it.id == actionId }?.updateActionState(newActionState)
    }

    /**
     * Update all the cardActions with new data
     */
    fun updateActions(actionList: List<CardActionModel>, onCardActionClick: (CardActionType) -> Unit) {
        // Assigning here sends no notification; call refreshCardActions so bound views pick up the
        // new list.
        this.actionList = actionList
        this.onCardActionClick = onCardActionClick
    }

    /**
     * Refresh all the actions binded to this viewModel
     */
    fun refreshCardActions() {
        Logger2.error(VisionLogger, TAG, "Refreshing cardActions with actionCount: ${actionList.size}")
        // Notifies the actionList binding, so views rebind even when only item states changed in
        // place.
        notifyPropertyChanged(BR.actionList)
    }

    /**
     * Get [CardActionModel] by given [actionNumber]
     */
    final fun getCardActionByType(actionNumber: CardActionType): CardActionModel? {
        // Looks up by enum ordinal, so list order must follow CardActionType order; a short list
        // gives null.
        return actionList.getOrNull(actionNumber.ordinal)
    }

    /**
     * Empty string when no action exists at that ordinal.
     */
    fun getActionLabel(actionNumber: CardActionType): String =
        getCardActionByType(actionNumber)?.label.orEmpty()


    fun getDefaultDelegate(): VisionBrandingData? {
        return BrandingHolder.getBranding()
    }

    fun performAction(actionNumber: CardActionType) {
        onCardActionClick.invoke(actionNumber)
    }
}
