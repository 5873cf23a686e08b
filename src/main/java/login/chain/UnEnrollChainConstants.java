/*
 * Holds the constant name that identifies the unenroll chain.
 */
package login.chain;

import androidx.annotation.NonNull;

public final class UnEnrollChainConstants
{
    @NonNull
    public static final String CHAIN_NAME = "UnEnrollChain";

}
