/*
 * Builds an MDMStatusV1Message from three String parameters taken by position 0, 1 and 2, so
 * callers must supply all three in the constructor's order.
 */
package app.koin

import com.lanrilor.net.MDMStatusV1Message
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MdmStatusV1MessageFactory : Function2<Scope, ParametersHolder, MDMStatusV1Message> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MDMStatusV1Message = MDMStatusV1Message(
        p2.elementAt<String>(0, String::class),
        p2.elementAt<String>(1, String::class),
        p2.elementAt<String>(2, String::class))
}
