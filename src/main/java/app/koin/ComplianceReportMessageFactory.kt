/*
 * Builds a ComplianceReportMessage only from three positional parameters supplied by the caller: a
 * String, a ByteArray, then another String. Nothing is taken from the scope.
 */
package app.koin

import com.lanrilor.core.compliance.ComplianceReportMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComplianceReportMessageFactory : Function2<Scope, ParametersHolder, ComplianceReportMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ComplianceReportMessage {
        val firstString: String = p2.component1()
        // The byte array must sit in the middle slot.
        val reportBytes: ByteArray = p2.component2()
        val secondString: String = p2.component3()
        return ComplianceReportMessage(
            firstString,
            reportBytes,
            secondString
        )
    }
}
