/*
 * Koin definition that builds an MDMStatusV2Message purely from four injected parameters.
 */
package app.koin

import com.lanrilor.net.HMACHeader
import com.lanrilor.net.MDMStatusV2Message
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MdmStatusMessageFactory : Function2<Scope, ParametersHolder, MDMStatusV2Message> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MDMStatusV2Message {
        // The caller must pass three Strings at indices 0 to 2 and then an HMACHeader at index 3,
        // in exactly this order.
        return MDMStatusV2Message(parameters.elementAt(0, String::class), parameters.elementAt(1, String::class), parameters.elementAt(2, String::class), parameters.elementAt(3, HMACHeader::class))
    }
}
