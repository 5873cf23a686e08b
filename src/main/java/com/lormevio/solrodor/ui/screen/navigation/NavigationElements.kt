/*
 * Enumerates three navigation layouts a screen can use: none, bottom bar alone, or bottom bar with
 * Fab.
 */
package com.lormevio.solrodor.ui.screen.navigation

enum class NavigationElements {
    None,
    BottomBar,
    BottomBarAndFab
}
