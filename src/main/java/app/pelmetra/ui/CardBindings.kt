/*
 * Data binding adapters that turn card models into view content. List-style data is handled two
 * ways: comments and link tiles get a RecyclerView with a layout manager, a fresh adapter and one
 * shared ItemOffsetDecoration, while key-value maps are inflated row by row into a LinearLayout
 * that is cleared first. Action buttons are configured by setActions, which uses each button's
 * CardActionType ordinal as an index into the action list. It then builds the button model with
 * createActionModel or createBottomSheetActionModel, depending on the list size and on whether two
 * labels fit in half the screen width. The image adapters load URLs through Picasso with
 * placeholder and error drawables, or fall back to local resources.
 */
package app.pelmetra.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.ColorRes
import app.cards.InfoCard
import app.cards.LinksTileAdapter
import app.cards.SectionedKeyValues
import app.comments.CommentAdapter
import app.comments.CommentModel
import app.logging4.VisionLogger
import branding2.BrandingHolder
import branding2.VisionBrandingData
import cardactions.CardActionModel
import cardactions.CardActionsViewModel
import com.lanrilor.pelmetra.core.R
import com.lanrilor.pelmetra.ui.components.Button
import com.lanrilor.pelmetra.ui.components.cardactions.CardActionState
import com.lanrilor.pelmetra.ui.components.cardactions.CardActionType
import com.lanrilor.pelmetra.ui.components.progressButton.ProgressButton
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import ui.progressbutton.ProgressButtonViewModel

/**
 * Data binding adapters referenced from XML layouts.
 */

// ---------------------------------------------------------------------------
// Comments
// ---------------------------------------------------------------------------

@BindingAdapter("bind:commentsList")
fun setCommentsList(parent: RecyclerView, commentList: List<CommentModel>?) {
    // A null list leaves the RecyclerView as it was, including any adapter from an earlier bind.
    if (commentList != null) {
        parent.layoutManager = LinearLayoutManager(parent.context)
        // The decoration is added only if none is present yet. Each rebind would otherwise add
        // another ItemOffsetDecoration, and the offsets would add up.
        if ((0 until parent.itemDecorationCount).none { parent.getItemDecorationAt(it) is ItemOffsetDecoration })
            parent.addItemDecoration(ItemOffsetDecoration(parent.context, R.dimen.tiny_margin))
        // A new adapter is built on every bind, so the list shown is always the one passed in.
        parent.adapter = CommentAdapter(
            commentData = commentList,
            renderTopFew = 2
        )
    }
}

// ---------------------------------------------------------------------------
// Key-Value
// ---------------------------------------------------------------------------

@BindingAdapter("bind:keyValues", "bind:model")
fun addKeyValues(parent: LinearLayout, keyValues: LinkedHashMap<String, String>, infoCard: InfoCard?) {
    // Clearing first keeps repeated bindings from appending a second copy of every row.
    parent.removeAllViews()
    // LinkedHashMap iterates in insertion order, so rows appear in the order the entries were put
    // into the map.
    keyValues.forEach { (k, v) ->
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_kv_item, null, false)
        // The key is not shown raw; it is passed as the format argument of R.string.key.
        view.findViewById<TextView>(R.id.card_kv_key).text =
            parent.context.getString(R.string.key, k)
        view.findViewById<TextView>(R.id.card_kv_value).text = v
        // Link handling on the value is wired only when a card model is bound; without one the
        // value is plain text.
        infoCard?.let {
            view.findViewById<TextView>(R.id.card_kv_value)
                .handleUrlClicks(infoCard.onLinkClicked)
        }

        parent.addView(view)
    }
}

@BindingAdapter(requireAll = true, value = ["keyValues", "maxRows"])
fun setKeyValuesMaxRows(
    parent: LinearLayout,
    keyValues: LinkedHashMap<String, String>,
    maxRows: Int
) {
    // The layout is cleared before the maxRows check, so a maxRows of zero or less leaves it empty
    // rather than showing stale rows.
    parent.removeAllViews()
    if (maxRows <= 0) return

    var index = 0
    keyValues.forEach { (k, v) ->
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.compact_card_kv_item, null, false)
        view.findViewById<TextView>(R.id.card_kv_key).text =
            parent.context.getString(R.string.key, k)
        view.findViewById<TextView>(R.id.card_kv_value).text = v
        parent.addView(view)
        // forEach is inline, so the return below exits setKeyValuesMaxRows itself. For example, 5
        // entries with maxRows 3 add three rows and then stop.
        index++
        if (index == maxRows) return
    }
}

// ---------------------------------------------------------------------------
// Links
// ---------------------------------------------------------------------------

@BindingAdapter(requireAll = true, value = ["links", "model"])
fun setLinks(parent: RecyclerView, linkData: List<String>, model: InfoCard) {
    // Tablets show link tiles in two columns, other devices in one.
    parent.layoutManager = GridLayoutManager(parent.context, if (parent.context.isTablet()) 2 else 1)
    // This uses the same guard as the comment list, so rebinding does not stack spacing
    // decorations.
    if ((0 until parent.itemDecorationCount).none { parent.getItemDecorationAt(it) is ItemOffsetDecoration })
        parent.addItemDecoration(ItemOffsetDecoration(parent.context, R.dimen.tiny_margin))
    parent.adapter = LinksTileAdapter(
        data = linkData,
        onLinkClicked = model.onLinkClicked
    )
}

// ---------------------------------------------------------------------------
// Sectional Key-Value
// ---------------------------------------------------------------------------

@BindingAdapter("bind:sectionalKeyValues", "bind:model")
fun setSectionalKeyValues(
    parent: LinearLayout,
    sectionalKeyValues: List<SectionedKeyValues>,
    model: InfoCard
) {
    // Each section contributes one header view followed by its key-value rows, all as direct
    // children of this one LinearLayout.
    parent.removeAllViews()
    sectionalKeyValues.forEach { sectionedKeyValue ->
        LayoutInflater.from(parent.context).inflate(R.layout.card_sectional_kv_header_item, null, false)
            .apply {
                // A section with an empty title still adds its header view, but the text is hidden
                // with GONE so it takes no space.
                if (sectionedKeyValue.title.isNotEmpty()) {
                    findViewById<TextView>(R.id.card_sectional_kv_header).text =
                        sectionedKeyValue.title
                } else {
                    findViewById<TextView>(R.id.card_sectional_kv_header).visibility = View.GONE
                }
            }.also(parent::addView)

        // Unlike addKeyValues, these rows always get link handling, because the model here is
        // non-null.
        sectionedKeyValue.keyValues.forEach { (k, v) ->
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_kv_item, null, false)
                .apply {
                    findViewById<TextView>(R.id.card_kv_key).text =
                        parent.context.getString(R.string.key, k)
                    findViewById<TextView>(R.id.card_kv_value).apply {
                        text = v
                        handleUrlClicks(model.onLinkClicked)
                    }
                }.also(parent::addView)
        }
    }
}

// ---------------------------------------------------------------------------
// Actions
// ---------------------------------------------------------------------------

@Keep
fun createBottomSheetActionModel(
    context: Context,
    cardActionModel: CardActionModel?,
    brandingData: VisionBrandingData?,
    cardActionsViewmodel: CardActionsViewModel?
): ProgressButtonViewModel {
    // This builds one "actions" button that opens the bottom sheet. Its label and chevron icon are
    // fixed, and branding colours override the default primary button colours.
    return ProgressButtonViewModel(
        context = context,
        style = 0,
        text = context.getString(R.string.actions),
        backgroundColor = brandingData?.bodyBrandingData?.bodyInteractiveColor
            ?: ContextCompat.getColor(context, R.color.buttonPrimary),
        foregroundColor = brandingData?.bodyBrandingData?.bodyTypeAndIconColor
            ?: ContextCompat.getColor(context, R.color.white),
        showProgress = cardActionsViewmodel?.actionList?.any {
            // The spinner shows while any action in the view model is in progress. Without a view
            // model it shows no progress.
            it.actionState == CardActionState.IN_PROGRESS
        } ?: false,
        renderEnabled = cardActionModel?.actionState != CardActionState.DISABLED,
        drawableRes = R.drawable.ic_chevron_down,
        onButtonClick = { cardActionsViewmodel?.performAction(CardActionType.BOTTOM_SHEET) }
    )
}

/**
 * Determine if the view should be rendered disabled or not
 * @param disabled when set to true, desaturates and disables the view
 */
@BindingAdapter("setRenderDisabled")
fun View.setRenderDisabled(disabled: Boolean) {
    // also returns disabled unchanged, so feelsDisabled always equals disabled. Both branches set
    // a hardware layer whose paint filters the rendered view: saturation 0 shows it in greyscale,
    // and 1 leaves colours as they are.
    val feelsDisabled = disabled.also {
        if (it) {
            val paint = createSaturationPaint(0.0f)
            setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } else {
            val paint = createSaturationPaint(1.0f)
            setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }
    // Greyscale rendering is only visual; this line is what actually stops the view from taking
    // clicks.
    isEnabled = !feelsDisabled
}

/**
 * ColorMatrix.setSaturation takes 0 for fully grey output and 1 for the original colours; values
 * in between desaturate partly.
 */
fun createSaturationPaint(saturationValue: Float): Paint {
    return Paint().apply {
        val grayscaleMatrix = ColorMatrix().apply { setSaturation(saturationValue) }
        colorFilter = ColorMatrixColorFilter(grayscaleMatrix)
    }
}

/**
 * Builds the model for a single action button. Style 0 marks a primary action and style 1 a
 * secondary one. The click forwards actionNumber, not the action's id, to the view model.
 */
@Keep
fun createActionModel(
    context: Context,
    cardActionModel: CardActionModel,
    brandingData: VisionBrandingData?,
    cardActionsViewmodel: CardActionsViewModel?,
    actionNumber: CardActionType,
): ProgressButtonViewModel {
    return ProgressButtonViewModel(
        context = context,
        style = if (cardActionModel.primary) 0 else 1,
        text = cardActionModel.label,
        backgroundColor = brandingData?.bodyBrandingData?.bodyInteractiveColor ?: run {
            if (cardActionModel.primary) {
                ContextCompat.getColor(context, R.color.buttonPrimary)
            } else {
                ContextCompat.getColor(context, R.color.buttonSecondary)
            }
        },
        foregroundColor = brandingData?.bodyBrandingData?.bodyTypeAndIconColor
            ?: ContextCompat.getColor(context, R.color.white),
        showProgress = cardActionModel.actionState == CardActionState.IN_PROGRESS,
        renderEnabled = if (cardActionModel.actionState == CardActionState.DISABLED) {
            false
        } else {
            // Enabled while no action is in progress, or while this action is the one in progress
            cardActionsViewmodel?.let { viewModel ->
                var inProgressId = ""
                // The whole list is scanned and the id of the last in-progress action found is
                // kept. When none is in progress, inProgressId keeps its initial value.
                viewModel.actionList.forEach {
                    if (it.actionState == CardActionState.IN_PROGRESS) {
                        inProgressId = it.id
                    }
                }
                // For example, with action A in progress and action B idle, A's button stays
                // enabled and B's is disabled until A finishes. Without a view model every
                // non-disabled action is enabled.
                inProgressId.isEmpty() || inProgressId == cardActionModel.id
            } ?: true
        },
        onButtonClick = { cardActionsViewmodel?.performAction(actionNumber) }
    )
}

/**
 * Only null hides the view; any non-null string, including an empty one, is handed to Picasso.
 */
@BindingAdapter("iconUrl")
fun ShapeableImageView.setIconUrl(iconUrl: String?) {
    if (iconUrl != null) {
        visibility = View.VISIBLE
        // The same app placeholder is used while loading and on failure. The !! assumes the
        // drawable resource resolves.
        Picasso.get()
            .load(iconUrl)
            .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_img_app_placeholder)!!)
            .error(ContextCompat.getDrawable(context, R.drawable.ic_img_app_placeholder)!!)
            .into(this)
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("bind:bannerUrl")
fun AppCompatImageView.setBannerUrl(bannerUrl: String?) {
    // Null and empty URLs are both treated as "no banner". They show a static placeholder that
    // differs from the one used while loading and from the one used on errors.
    if (!bannerUrl.isNullOrEmpty()) {
        Picasso.get()
            .load(bannerUrl)
            .placeholder(ContextCompat.getDrawable(context, R.drawable.card_banner_placeholder)!!)
            .error(ContextCompat.getDrawable(context, R.drawable.card_banner_error_placeholder)!!)
            .into(this)
    } else {
        setImageResource(R.drawable.ic_image_placeholder)
    }
}

/**
 * Each ProgressButton is bound with its own actionNumber, and actionNumber.ordinal is used as an
 * index into actionList. The enum order must therefore match the order of actions in the list. A
 * null list hides the button.
 */
@BindingAdapter("bind:actionNumber", "bind:visibility", "bind:branding", "bind:cardActionsViewModel")
fun setActions(
    button: ProgressButton,
    actionNumber: CardActionType,
    actionList: List<CardActionModel>? = null,
    branding: VisionBrandingData? = null,
    cardActionsViewModel: CardActionsViewModel? = null
) {
    actionList?.let {
        VisionLogger.debug(
            "card/Actions",
            "Button id is ${button.id}, actionNumber is $actionNumber, actionList is ${actionList.size}"
        )
        // With more than two actions, only the bottom-sheet button is shown and every individual
        // action button is hidden. Its model reads the action at the BOTTOM_SHEET ordinal when
        // present; a missing entry leaves it enabled, since null is not DISABLED.
        if (actionList.size > 2) {
            when (actionNumber) {
                CardActionType.BOTTOM_SHEET -> {
                    button.visibility = View.VISIBLE
                    button.setViewModel(createBottomSheetActionModel(
                        button.context,
                        actionList.getOrNull(actionNumber.ordinal),
                        branding,
                        cardActionsViewModel
                    ))
                }

                else -> {
                    button.visibility = View.GONE
                }
            }
        } else {
            // With two or fewer actions, a button is visible only if the list has an entry at its
            // ordinal. This branch runs before the width check below, which may override it.
            val actionModel = actionList.getOrNull(actionNumber.ordinal)
            if (actionModel == null) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
                button.setViewModel(createActionModel(
                    button.context, actionModel, branding, cardActionsViewModel, actionNumber
                ))
            }

        }

        // With exactly two actions, the choice made above is reconsidered based on label widths.
        if (actionList.size == 2) {
            val primary =
                actionList.getOrNull(CardActionType.PRIMARY_ACTION.ordinal)?.label?.let {
                    button.context.measureTextWidth(it)
                }
            val secondary =
                actionList.getOrNull(CardActionType.SECONDARY_ACTION.ordinal)?.label?.let {
                    button.context.measureTextWidth(it)
                }

            if (primary != null && secondary != null) {
                // For example, on a 1080 px wide screen the limit is 540. Labels measuring 600 and
                // 300 give a maximum of 600 > 540, so both actions collapse into the bottom-sheet
                // button.
                val allowedWidth = button.context.getScreenWidth() / 2

                // The wider label decides the outcome. If either label is too wide, the primary
                // and secondary buttons are hidden and the bottom-sheet button takes their place.
                if (maxOf(primary, secondary) > allowedWidth) {
                    when (actionNumber) {
                        CardActionType.BOTTOM_SHEET -> {
                            button.visibility = View.VISIBLE
                            button.setViewModel(createBottomSheetActionModel(
                                button.context,
                                actionList.getOrNull(actionNumber.ordinal),
                                branding,
                                cardActionsViewModel
                            ))
                        }

                        else -> {
                            button.visibility = View.GONE
                        }
                    }
                } else {
                    // Both labels fit, so the bottom-sheet button is hidden and each individual
                    // button is rebuilt from its own action.
                    when (actionNumber) {
                        CardActionType.BOTTOM_SHEET -> {
                            button.visibility = View.GONE
                        }

                        else -> {
                            actionList.getOrNull(actionNumber.ordinal)?.let { actionModel ->
                                button.visibility = View.VISIBLE
                                button.setViewModel(createActionModel(
                                    context = button.context,
                                    cardActionModel = actionModel,
                                    brandingData = branding,
                                    cardActionsViewmodel = cardActionsViewModel,
                                    actionNumber = actionNumber
                                ))
                            }
                        }
                    }
                }
            }
        }
    } ?: run {
        // This runs only when actionList is null, because the let block above ends with an
        // expression that is never null.
        button.visibility = View.GONE
    }
}

/**
 * Tints the icon with the colour of the current branding.
 * @param shouldBrandIcon when null or empty, tints the icon with the body interactive colour of the branding
 */
@BindingAdapter("bind:shouldBrandIcon")
fun AppCompatImageView.setShouldBrandIcon(shouldBrandIcon: String?) {
    // A non-empty value leaves the existing tint untouched, and so does the absence of any
    // branding. The !! assumes branding that is present always carries body branding data.
    if (shouldBrandIcon.isNullOrEmpty()) {
        BrandingHolder.getBranding()?.let {
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(it.bodyBrandingData!!.bodyInteractiveColor)
            )
        }
    }
}

/**
 * Sets the icon of the button together with its position and tint.
 * @param drawable drawable to be set as the icon of the button, 0 removes the icon
 * @param drawablePosition position of the icon
 * @param drawableTint a color tint to be applied to the icon; nothing is changed when null
 */
@BindingAdapter(
    requireAll = true,
    value = ["drawable", "drawablePosition", "drawableTint"]
)
/**
 * A null tint returns before anything is changed, including icon gravity. An icon that is already
 * set is kept, so a different drawable resource on a later bind does not replace it; only 0 clears
 * it.
 */
fun Button.setDrawableWithTint(
    @DrawableRes drawable: Int,
    @Button.IconPosition drawablePosition: Int,
    drawableTint: ColorStateList?
) {
    if (drawableTint == null) return
    setIconGravity(drawablePosition)
    if (drawable == 0) {
        icon = null
    } else {
        if (icon == null) {
            icon = ContextCompat.getDrawable(context, drawable)
        }
    }
    iconTint = drawableTint
}

/**
 * The value is in pixels and is rounded, so 12.6 becomes 13. The cast requires the parent to give
 * this view MarginLayoutParams.
 */
@BindingAdapter("android:layout_marginTop")
fun View.setLayoutMarginTop(marginTop: Float) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin = marginTop.roundToInt()
    // Assigning layoutParams back is what requests a new layout; changing the field alone would
    // not be picked up until something else triggered one.
    this.layoutParams = layoutParams
}

/**
 * Loads the image to be shown by the view.
 * @param srcCompat when not 0 and no url is given, sets the image resource to the view.
 * @param imageUrl when set to non-null value, sets the image from path/url location
 * @param authToken when set together with imageUrl, the image is loaded with authentication
 * @param drawableIcon when set to non-null value, used as placeholder and error image, and shown when nothing else is given
 */
@BindingAdapter(
    requireAll = false,
    value = ["srcCompat", "bind:imageUrl", "bind:authToken", "bind:drawableIcon", "android:scaleType"]
)
/**
 * Sources are tried in this order: an authenticated URL load, a plain URL load, the srcCompat
 * resource, drawableIcon, and finally the generic placeholder.
 */
fun AppCompatImageView.loadImage(srcCompat: Int,
                                 imageUrl: String?,
                                 authToken: String?,
                                 drawableIcon: Drawable?,
                                 scaleType: ImageView.ScaleType?) {
    var placeHolderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder)!!
    var errorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_image_broken)!!
    // A supplied drawableIcon becomes both the placeholder and the error image, replacing the
    // generic placeholder and broken-image drawables.
    drawableIcon?.let {
        placeHolderDrawable = it
        errorDrawable = placeHolderDrawable
    }
    // Without an explicit scale type, the image is aligned to the start edge: left in
    // left-to-right layouts, right in right-to-left ones.
    if (scaleType != null) {
        this.scaleType = scaleType
    } else {
        val isLtr = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR
        if (isLtr) {
            this.scaleType = ImageView.ScaleType.FIT_START
        } else {
            this.scaleType = ImageView.ScaleType.FIT_END
        }
    }

    when {
        !imageUrl.isNullOrEmpty() && !authToken.isNullOrEmpty() -> {
            // If the authenticated Picasso instance is null, the chain does nothing and the view
            // keeps whatever image it already had.
            PicassoProvider.createAuthenticatedPicasso(context, authToken)
                ?.load(imageUrl)
                ?.placeholder(placeHolderDrawable)
                ?.error(errorDrawable)
                ?.into(this)
        }

        // A URL without a token, or with an empty token, goes through the default Picasso instance
        // without authentication.
        !imageUrl.isNullOrEmpty() -> {
            Picasso.get()
                .load(imageUrl)
                .placeholder(placeHolderDrawable)
                .error(errorDrawable)
                .into(this)
        }

        // A resource is used only when no URL was given, so a URL always wins over srcCompat.
        srcCompat != 0 -> setImageResource(srcCompat)
        drawableIcon != null -> setImageDrawable(drawableIcon)
        else -> setImageResource(R.drawable.ic_image_placeholder)
    }
}

/**
 * Sets the image resource of the view.
 * @param srcCompat drawable resource to be shown
 */
@BindingAdapter(value = ["srcCompat"])
fun AppCompatImageView.setSrcCompat(srcCompat: Int) {
    // This is registered for the same srcCompat attribute as the Drawable overload below; data
    // binding chooses between them by the type of the bound expression.
    setImageResource(srcCompat)
}

@BindingAdapter("srcCompat")
fun AppCompatImageView.setSrcCompatDrawable(drawable: Drawable) {
    setImageDrawable(drawable)
}

@BindingAdapter("bind:backgroundTintRes")
fun View.setBackgroundTint(@ColorRes colorRes: Int) {
    // The colour resource is resolved against this view's context on every bind, so
    // theme-dependent colours follow the current configuration.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

/**
 * Set the drawable to the start of the text view.
 *
 * @param drawableRes drawable resource to be displayed
 */
@BindingAdapter("drawableStartCompat")
fun AppCompatTextView.setDrawableStartCompat(@DrawableRes drawableRes: Int) =
    setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)

@BindingAdapter("bind:drawableTintRes")
fun AppCompatImageView.setImageTint(@ColorRes colorRes: Int) {
    // This replaces any tint on the image with a single colour for every state, the same way as
    // setBackgroundTint.
    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}
