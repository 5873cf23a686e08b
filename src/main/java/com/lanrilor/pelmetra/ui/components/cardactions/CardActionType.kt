package com.lanrilor.pelmetra.ui.components.cardactions

/**
 * Enum representing action types for card invoke actions (Multi-button UI)
 */
enum class CardActionType {
    PRIMARY_ACTION,
    SECONDARY_ACTION,
    BOTTOM_SHEET;
}
