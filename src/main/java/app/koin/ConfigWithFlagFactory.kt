/*
 * Creates a FetchCertificateTask from two positional parameters: the CertificateFetchDetails at
 * index 0 and a Boolean at index 1. Callers must pass them in that order.
 */
package app.koin

import certificate.auth.CertificateFetchDetails
import app.login.task.FetchCertificateTask
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigWithFlagFactory : Function2<Scope, ParametersHolder, FetchCertificateTask> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FetchCertificateTask = FetchCertificateTask(
        p2.elementAt<CertificateFetchDetails>(0, CertificateFetchDetails::class),
        p2.elementAt<Boolean>(1, Boolean::class))
}
