package com.lormevio.solrodor.model

/** Kinds of UI that use the menu */
enum class MenuTarget {
    /** Popup menu */
    Popup,

    /** Toolbar menu */
    Toolbar,
}
