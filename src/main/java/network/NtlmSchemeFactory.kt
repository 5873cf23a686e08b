package network

import org.apache.http.auth.AuthScheme
import org.apache.http.auth.AuthSchemeFactory
import org.apache.http.impl.auth.NTLMScheme
import org.apache.http.params.HttpParams

class NtlmSchemeFactory : AuthSchemeFactory {
    /**
     * httpParams is ignored. Each call builds a new scheme with its own NTLM engine.
     */
    override fun newInstance(httpParams: HttpParams): AuthScheme {
        return NTLMScheme()
    }
}
