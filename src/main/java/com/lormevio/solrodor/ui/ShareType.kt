/*
 * Enum telling apart items you shared from items shared with you.
 */
package com.lormevio.solrodor.ui

enum class ShareType {
    SharedByYou,
    SharedWithYou;
}
