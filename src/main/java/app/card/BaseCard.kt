/*
 * Holds the bindable state of a card for data binding: fixed content such as title, icon,
 * key-values, links and banners, plus observable flags for closing, expansion and interaction and
 * a label. Each flag setter notifies its BR id only when the value really changes, and the two
 * bulk methods set all three flags and the label together. Close clicks go through closeCard,
 * which invokes the callback only while closing is enabled. The banner helpers show at most one of
 * image or video, chosen by preferVideoBanner.
 */
package app.card

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.buildinfo2.BR
import app.logging4.VisionLogger
import app.newapps.NewAppsCardModel
import app.pelmetra.ui.getTimeAgo
import cardactions.CardActionsViewModel
import com.lanrilor.pelmetra.core.R

abstract class BaseCard(
    val context: Context,
    var createdAt: Long,
    @DrawableRes var icon: Int =
        R.drawable.ic_icon_alert_notification,
    var iconUrl: String = "",
    var title: String,
    var subTitle: String = "",
    var isCancelable: Boolean = true,
    var isNew: Boolean = false,
    var keyValues: LinkedHashMap<String, String> = LinkedHashMap(),
    var links: List<String> = ArrayList(),
    var actionsModel: CardActionsViewModel? = null,
    var onCardCloseClicked: () -> Unit = {},
    var onLinkClicked: (String) -> Unit = {},
    var imageBanner: String = "",
    var videoBanner: String = "",
    var preferVideoBanner: Boolean = true,
    var newAppsViewModel: NewAppsCardModel? = null
) : BaseObservable() {

    private val tag = "BaseCardViewMdl"
    // Computed once from createdAt at construction; changing createdAt later does not refresh it,
    // and the test-only setter raises no change notification.
    @get:Bindable
    @set:VisibleForTesting
    var relativeTime = context.getTimeAgo(createdAt)

    @get:Bindable
    var label: String? = null
        set(value) {
            if(field != value) {
                field = value
                notifyPropertyChanged(BR.label)
            }
        }


    /**
     * handles close event being triggered when close is disabled.
     */
    fun closeCard() {
        // When closing is disabled, the callback is skipped and only a debug log line is written.
        if (isCloseEnabled) {
            onCardCloseClicked()
        } else VisionLogger.debug(
            tag,
            "ignoring on card closed on $this because closing has been disabled"
        )
    }

    @get:Bindable
    var isCloseEnabled = true
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.closeEnabled)
            }
        }

    @get:Bindable
    open var isExpanded = true
        set(value){
            if(field != value){
                field = value
                notifyPropertyChanged(BR.expanded)
            }
        }

    // Each setter fires only if its value differs, so a second call in a row notifies nothing; the
    // label defaults to null, which clears any earlier label.
    open fun disableUserInteractionOnFullCardExceptHeaderIcon(label: String? = null) {
        isCloseEnabled = false
        isExpanded = false
        isInteractive = false
        this.label = label
    }


    @get:Bindable
    var isInteractive = true
        set(value){
            if(field != value){
                field = value
                notifyPropertyChanged(BR.interactive)
            }
        }

    open fun enableUserInteractionOnCard(label: String? = null) {
        isCloseEnabled = true
        isExpanded = true
        isInteractive = true
        this.label = label
    }

    fun hasBanner(): Boolean = imageBanner.isNotBlank() || videoBanner.isNotBlank()

    // Example: with both banners set and preferVideoBanner true, video is visible and image
    // hidden; with it false, the reverse. Exactly one is visible whenever hasBanner is true.
    fun isImageBannerVisible(): Boolean {
        if (imageBanner.isBlank()) return false
        if (videoBanner.isNotBlank() && preferVideoBanner) return false
        return true
    }

    fun isVideoBannerVisible(): Boolean {
        if (videoBanner.isBlank()) return false
        if (imageBanner.isNotBlank() && preferVideoBanner.not()) return false
        return true
    }

    @VisibleForTesting
    abstract fun copy(): BaseCard
}
