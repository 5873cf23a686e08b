package login.chain;

import annotations.NonNull;

public final class UnEnrollChainConstants
{
    /**
     * Name string of the unenroll chain, marked never null.
     */
    @NonNull
    public static final String CHAIN_NAME = "UnEnrollChain";

}
