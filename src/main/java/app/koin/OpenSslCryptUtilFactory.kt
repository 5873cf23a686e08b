/*
 * Supplies OpenSSLCryptUtil through its createInstance method, using the Android Context
 * registered with Koin at startup; if none was registered, androidContext() throws.
 */
package app.koin

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenSslCryptUtilFactory : Function2<Scope, ParametersHolder, OpenSSLCryptUtil> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OpenSSLCryptUtil {
        return OpenSSLCryptUtil.createInstance(p1.androidContext())
    }
}
