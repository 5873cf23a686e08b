package com.lanrilor.pelmetra.ui.components.cardactions

/**
 * Enum representing the possible states for card actions in the Vision UX Card component.
 *
 * This enum defines the various states that an action button within a card can be in:
 * - NONE: The default state when no specific action status needs to be shown
 * - IN_PROGRESS: Indicates that an action is currently in progress
 * - SUCCESS: Indicates that an action has completed successfully
 * - FAILURE: Indicates that an action has failed
 * - DISABLED: Indicates that an action is not available or should be disabled
 */
enum class CardActionState {
    NONE,
    IN_PROGRESS,
    SUCCESS,
    FAILURE,
    DISABLED;
}
