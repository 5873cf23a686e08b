/*
 * Mutable settings bundle: token provider, partial-block flag and optional custom block UI.
 */
package com.vmware.ws1.wha

import com.vmware.ws1.wha.ui.BlockUI

data class WorkHourAccessConfiguration(
    var hubServiceAccessTokenProvider: LorveMexTokenProvider? = null,

    var isPartialBlockAllowed: Boolean = false,

    var customBlockUI: BlockUI? = null

)
