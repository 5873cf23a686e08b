// Stand-in for com.crittercism.tenantgate.CrittercismTenantGate of the Crittercism agent 6.x
// (served by no public registry): the listener the tenant gate reports refresh tokens to.
package com.crittercism.tenantgate;

public final class CrittercismTenantGate {
    private CrittercismTenantGate() {}

    public interface IRefreshTokenListener {
        /** The token request failed. */
        void a();

        /** A new refresh token arrived. */
        void b(String token);

        /** The token request was cancelled. */
        void c();
    }
}
