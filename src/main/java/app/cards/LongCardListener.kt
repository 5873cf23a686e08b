/*
 * Receives show and hide events for a long card view, on top of the web client callbacks. Both
 * methods have empty defaults, so implementers override only what they need.
 */
package app.cards

import com.lanrilor.pelmetra.ui.components.card.longcard.LongCardView
import webview.WebClientCallback

interface LongCardListener : WebClientCallback {
    fun onCardShown(longCardView: LongCardView) {

    }
    fun onCardHidden(longCardView: LongCardView) {

    }
}
