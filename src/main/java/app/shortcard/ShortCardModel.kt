/*
 * Bindable card model on top of BaseCard that adds a description, attachment and comment counts, a
 * typed label with an icon, click handling and layout arithmetic. The span count is smallSpan when
 * a banner is present and largeSpan otherwise, and the link helpers subtract from it the rows the
 * description is estimated to fill. A link entry may hold two parts joined by a separator: the
 * click callback gets the last part, while the shown text prefers the first. equals feeds the
 * DiffUtil content check in the adapter, so only the fields it compares cause a rebind.
 */
package app.shortcard

import android.content.Context
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.databinding.Bindable
import app.buildinfo2.BR
import app.card.BaseCard
import cardactions.CardActionsViewModel
import com.lanrilor.pelmetra.core.R
import androidx.annotation.VisibleForTesting
import app.logging4.Logger2
import app.logging4.VisionLogger
import app.newapps.NewAppsCardModel
import app.pelmetra.ui.getScreenWidth
import app.pelmetra.ui.measureTextWidth

class ShortCardModel(
    context: Context,
    createdAt: Long,
    @DrawableRes icon: Int = R.drawable.ic_icon_alert_notification,
    iconUrl: String = "",
    subTitle: String = "",
    title: String,
    description: String = "",
    isCancelable: Boolean = true,
    isNew: Boolean = false,
    keyValues: LinkedHashMap<String, String> = linkedMapOf(),
    attachmentsCount: Int = 0,
    commentsCount: Int = 0,
    links: List<String> = arrayListOf(),
    actionsModel: CardActionsViewModel? = null,
    onCardCloseClicked: () -> Unit = {},
    var onCardClicked: () -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
    label: String = "",
    @Bindable var labelType: Int = -1,
    @Bindable @DrawableRes var labelIcon: Int = R.drawable.ic_security_spam_small,
    imageBanner: String = "",
    videoBanner: String = "",
    preferVideoBanner: Boolean = true,
    newAppsViewModel: NewAppsCardModel? = null,
    var id: String = ""
) : BaseCard(
    context, createdAt, icon, iconUrl, title, subTitle, isCancelable, isNew, keyValues, links,
    actionsModel,
    onCardCloseClicked, onLinkClicked, imageBanner, videoBanner, preferVideoBanner, newAppsViewModel
) {
    // Used only by the debug message in handleCardClick.
    private val logTag = "BaseCardViewMdl"
    var description = description
    var attachmentsCount = attachmentsCount
    var commentsCount = commentsCount

    init {
        // BaseCard's constructor takes no label, so the inherited property is set here from the
        // constructor parameter.
        this.label = label
    }

    @VisibleForTesting
    fun getColumnCount() = context.resources.getInteger(R.integer.shortCardColumnCount)

    @VisibleForTesting
    fun getDescriptionLineCount() = context.measureTextWidth(description)

    @VisibleForTesting
    fun getScreenColumnWidth() = context.getScreenWidth()

    @VisibleForTesting
    fun getSpanCount(): Int = if (hasBanner()) smallSpan else largeSpan

    // With no description the full span is available. Otherwise the quotient uses integer
    // division. For example, a measured value of 900, 2 columns and a screen width of 1080 give
    // 1800 / 1080 = 1, plus 1 is 2. Without a banner that leaves 3 - 2 = 1.
    fun getAvailableLinkCount(): Int =
        if (description.isEmpty()) getSpanCount()
        else getSpanCount() - ((getDescriptionLineCount() * getColumnCount() / getScreenColumnWidth()) + 1)

    fun hasLinks(): Boolean = links.isNotEmpty()

    // Uses the same quotient but subtracts the number of key-value rows instead of 1, and skips
    // the empty-description shortcut. For example, span 3, quotient 1 and one key value give 3 - 2
    // = 1, which is above 0, so the result is true.
    fun hasOverflowLinks(): Boolean =
        getSpanCount() - ((getDescriptionLineCount() * getColumnCount() / getScreenColumnWidth()) + keyValues.size) > 0

    fun handleCardClick() {
        // When isInteractive is false the callback is skipped and only a debug line is logged.
        if (isInteractive) {
            onCardClicked()
        } else {
            Logger2.debug(
                VisionLogger,
                logTag,
                "onCard click ignored because userInteraction has been disabled"
            )
        }
    }

    fun handleLinkClick() {
        if (links.isEmpty()) {
            // With no links the callback still fires, with an empty string.
            onLinkClicked("")
        } else {
            // Splits on the literal separator and sends the last part; an entry without the
            // separator is sent whole.
            onLinkClicked(links[0].split("@\$--\$@").last())
        }
    }

    // Returns the first part of the first entry; an entry without the separator returns the whole
    // string.
    fun getFirstLinkText(): String {
        if (links.isEmpty()) {
            return ""
        }
        // Uses the last part when the first part of the entry is blank
        return with(links[0].split("@\$--\$@")) {
            if (this.first().isBlank()) {
                this.last()
            } else {
                this.first()
            }
        }
    }

    fun updateLabel(labelType: Int, text: String, @DrawableRes labelIcon: Int) {
        label = text
        this.labelType = labelType
        this.labelIcon = labelIcon
        // Each of the three bindable properties is notified separately so that data-bound views
        // refresh the text, type and icon.
        notifyPropertyChanged(BR.label)
        notifyPropertyChanged(BR.labelType)
        notifyPropertyChanged(BR.labelIcon)
    }

    // -1 is the default labelType, meaning no label was set; label may be null, hence
    // isNullOrBlank.
    fun hasNoLabel() = labelType == -1 || label.isNullOrBlank()

    // id, context, callbacks, videoBanner, preferVideoBanner and labelIcon are not compared, and
    // actionsModel is compared only through its actionList. A change to any of these alone is seen
    // by DiffUtil as the same content.
    override fun equals(other: Any?): Boolean {
        if (other !is ShortCardModel) return false
        return createdAt == other.createdAt &&
                icon == other.icon &&
                TextUtils.equals(iconUrl, other.iconUrl) &&
                TextUtils.equals(subTitle, other.subTitle) &&
                TextUtils.equals(title, other.title) &&
                TextUtils.equals(description, other.description) &&
                isCancelable == other.isCancelable &&
                keyValues == other.keyValues &&
                attachmentsCount == other.attachmentsCount &&
                commentsCount == other.commentsCount &&
                links == other.links &&
                actionsModel?.actionList == other.actionsModel?.actionList &&
                links == other.links &&
                isNew == other.isNew &&
                TextUtils.equals(imageBanner, other.imageBanner) &&
                TextUtils.equals(label, other.label) &&
                newAppsViewModel == other.newAppsViewModel &&
                labelType == other.labelType
    }

    // Folds each field in with the usual 31-multiplier. Int fields are added directly, and
    // nullable models contribute 0 when absent.
    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + icon
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + isCancelable.hashCode()
        result = 31 * result + keyValues.hashCode()
        result = 31 * result + attachmentsCount
        result = 31 * result + commentsCount
        result = 31 * result + links.hashCode()
        result = 31 * result + (actionsModel?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        result = 31 * result + labelType
        result = 31 * result + isNew.hashCode()
        result = 31 * result + imageBanner.hashCode()
        result = 31 * result + (newAppsViewModel?.hashCode() ?: 0)
        return result
    }

    @VisibleForTesting
    override fun copy(): ShortCardModel {
        // Arguments are positional and must follow the constructor order, in which subTitle comes
        // before title. Collections, callbacks and models are passed as the same references, and a
        // null label becomes an empty string.
        return ShortCardModel(
            context, createdAt, icon, iconUrl, subTitle, title, description, isCancelable, isNew,
            keyValues, attachmentsCount, commentsCount, links, actionsModel, onCardCloseClicked,
            onCardClicked, onLinkClicked, label ?: "", labelType, labelIcon, imageBanner, videoBanner,
            preferVideoBanner, newAppsViewModel, id
        )
    }
}
