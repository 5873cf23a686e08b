package ui.tile

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.buildinfo2.BR
import com.lanrilor.pelmetra.ui.components.card.tile.TileIconShape

data class TileViewModel(

    //tile
    var text: String,
    @DrawableRes
    var icon: Int = 0,
    var iconUrl: String = "",
    @field:Bindable
    @DrawableRes
    var metaIcon: Int = 0,

    //on click listener
    var onTileClick: () -> Unit = {},

    var onMoreClick: (() -> Unit)? = null,

    //auth token
    var authToken: String = "",

    //tile icon shape
    var tileIconShape: TileIconShape = TileIconShape.ROUNDED_SQUARE,

    //tile sub title
    var subTitle: String = "",

    //tile icon drawable
    var drawableIcon: Drawable? = null,

    //should render tile in disabled state
    var shouldRenderDisabled: Boolean = false,

    //resource id for top left corner icon
    @DrawableRes
    var topLeftCornerIcon: Int = 0
): BaseObservable() {

    // Constructor without the top left corner icon, which then defaults to 0
    constructor(
        text: String,
        @DrawableRes icon: Int = 0,
        iconUrl: String = "",
        @DrawableRes metaIcon: Int = 0,
        onTileClick: () -> Unit = {},
        onMoreClick: (() -> Unit)? = null,
        authToken: String = "",
        tileIconShape: TileIconShape = TileIconShape.ROUNDED_SQUARE,
        subTitle: String = "",
        drawableIcon: Drawable? = null,
        shouldRenderDisabled: Boolean = false
    ) : this(
        text,
        icon,
        iconUrl,
        metaIcon,
        onTileClick,
        onMoreClick,
        authToken,
        tileIconShape,
        subTitle,
        drawableIcon,
        shouldRenderDisabled,
        0
    )

    fun performTileClick() = onTileClick.invoke()

    // A null onMoreClick makes this a no-op.
    fun performMoreClick() {
        onMoreClick?.invoke()
    }

    // Assigning metaIcon alone does not refresh bound views, so this pairs the assignment with
    // notifyPropertyChanged.
    fun setMetaIconAndNotify(@DrawableRes metaIcon: Int) {
        this.metaIcon = metaIcon
        notifyPropertyChanged(BR.metaIcon)
    }
}
