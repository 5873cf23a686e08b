/*
 * Immutable state that the blocker screen renders; when title or message is null, BlockerActivity
 * falls back to string resources.
 */
package com.vmware.ws1.wha.ui

data class BlockViewData(
    val layout: Layout = Layout.DEFAULT,
    val title: String? = null,
    val blockMessage: String? = null,
    val buttonText: String = ""
) {

    enum class Layout {
        DEFAULT,
        SYNCING,
        OUT_SYNC
    }
}
