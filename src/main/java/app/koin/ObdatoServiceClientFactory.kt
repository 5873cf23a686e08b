package app.koin

import com.lanrilor.obdato.ObdatoServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each resolution constructs a new ObdatoServiceClient, and nothing is read from its inputs.
 */
internal object ObdatoServiceClientFactory : Function2<Scope, ParametersHolder, ObdatoServiceClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ObdatoServiceClient = ObdatoServiceClient()
}
