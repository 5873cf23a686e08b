/*
 * Holds the three networks built for one account: stream, regular and file output.
 */
package app.ews

import app.oauth.Network
import app.oauth.StreamNetwork

data class EWSNetworks(
    val streamNetwork: StreamNetwork,
    val network: Network,
    val fileOutNetwork: Network,
)
