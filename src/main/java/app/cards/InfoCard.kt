/*
 * Models a bindable information card on top of BaseCard, adding a type, description, sectioned
 * key/value groups, attachment tiles, comments and an optional expiry. Expiry values are computed
 * once at construction, so they are snapshots rather than live countdowns. Expansion changes
 * notify observers of both the expanded and expandable properties. New-app tiles are built lazily
 * from the optional new-apps model.
 */
package app.cards

import android.content.Context
import androidx.databinding.Bindable
import ui.tile.TileViewModel
import cardactions.CardActionsViewModel
import com.lanrilor.pelmetra.core.R
import app.comments.CommentsViewModel
import app.newapps.NewAppsCardModel
import androidx.annotation.VisibleForTesting
import androidx.annotation.DrawableRes
import app.buildinfo2.BR
import app.card.BaseCard

class InfoCard(
    context: Context,
    var cardType: String,
    createdAt: Long,
    @DrawableRes icon: Int = R.drawable.ic_icon_alert_notification,
    iconUrl: String = "",
    subTitle: String = "",
    title: String,
    var description: String = "",
    isCancelable: Boolean = true,
    keyValues: LinkedHashMap<String, String> = linkedMapOf(),
    var sectionedKeyValues: List<SectionedKeyValues> = arrayListOf(),
    var attachmentTileModels: List<TileViewModel> = arrayListOf(),
    links: List<String> = arrayListOf(),
    actionsModel: CardActionsViewModel? = null,
    onCardCloseClicked: () -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
    var expiresAt: Long = 0,
    var handleExpiry: Boolean = true,
    var onCardExpired: () -> Unit = {},
    imageBanner: String = "",
    videoBanner: String = "",
    preferVideoBanner: Boolean = true,
    newAppsViewModel: NewAppsCardModel? = null,
    var commentsViewModel: CommentsViewModel? = null,
) : BaseCard(
    context,
    createdAt,
    icon,
    iconUrl,
    title,
    subTitle,
    isCancelable,
    keyValues = keyValues,
    links = links,
    actionsModel = actionsModel,
    onCardCloseClicked = onCardCloseClicked,
    onLinkClicked = onLinkClicked,
    imageBanner = imageBanner,
    videoBanner = videoBanner,
    preferVideoBanner = preferVideoBanner,
    newAppsViewModel = newAppsViewModel
) {
    // Read-only view that follows attachmentTileModels, including after that field is reassigned.
    val attachments: List<TileViewModel>
        get() = attachmentTileModels

    // Seconds left until expiry; 0 when expiry is not handled, -1 when the countdown rounds to zero
    var remainingSeconds: Int = if (expiresAt > 0 && handleExpiry) {
        // The 250 ms margin rounds a countdown just under a whole second up. With 4800 ms left,
        // floor(5.05) gives 5. With 500 ms left, floor(0.75) gives 0, which becomes -1. Expiries
        // that have already passed stay negative.
        kotlin.math.floor(((expiresAt + 250) - System.currentTimeMillis()) / 1000.0).toInt()
            .let { if (it == 0) -1 else it }
    } else {
        0
    }

    // Total card lifetime in whole seconds, truncated by Long division: a 90500 ms gap gives 90.
    var expiryDesc: String = context.getString(R.string.long_card_expiry_desc, (expiresAt - createdAt) / SECOND)
    var expiryTitle: String = context.getString(R.string.long_card_expiry_title)

    @Bindable
    override var isExpanded: Boolean = false
        set(value) {
            // Equal values are skipped so bindings are not updated needlessly. Expandable is
            // notified too because isExpandable reads isExpanded.
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.expanded)
                notifyPropertyChanged(BR.expandable)
            }
        }

    // Built once on first access, so later changes to the new-apps list are not reflected. A null
    // model or list yields no tiles.
    val newAppTiles: List<TileViewModel> by lazy {
        val tiles = arrayListOf<TileViewModel>()
        newAppsViewModel?.newAppsList?.forEach {
            // onNewAppClick is a factory that returns the click handler for an app identifier.
            // Without it, the tile gets a no-op handler.
            tiles.add(
                TileViewModel(
                    text = it.displayName,
                    icon = R.drawable.ic_img_app_placeholder,
                    iconUrl = it.icon,
                    shouldRenderDisabled = it.shouldRenderDisabled,
                    onTileClick = newAppsViewModel?.onNewAppClick?.invoke(it.appIdentifier) ?: {}
                )
            )
        }
        tiles
    }

    // Unlike assigning isExpanded directly, this notifies both properties even when the value is
    // unchanged, so bindings refresh anyway.
    fun updateExpanded(value: Boolean) {
        isExpanded = value
        notifyPropertyChanged(BR.expanded)
        notifyPropertyChanged(BR.expandable)
    }

    @Bindable
    fun isExpandable(): Boolean {
        // && binds tighter than ||, so a visible video banner makes the card expandable when
        // expiry is not handled or when the card is already expanded.
        return isVideoBannerVisible() && !handleExpiry || isVideoBannerVisible() && isExpanded
    }

    @VisibleForTesting
    override fun copy(): InfoCard {
        return InfoCard(
            context,
            cardType,
            createdAt,
            icon,
            iconUrl,
            subTitle,
            title,
            description,
            isCancelable,
            keyValues,
            sectionedKeyValues,
            attachmentTileModels,
            links,
            actionsModel,
            onCardCloseClicked,
            onLinkClicked,
            expiresAt,
            handleExpiry,
            onCardExpired,
            imageBanner,
            videoBanner,
            preferVideoBanner,
            newAppsViewModel,
            commentsViewModel
        )
    }
}
