/*
 * Holds the extra request headers as name-value pairs; SDKHttpClientMessage merges them over its
 * base headers.
 */
package com.vmware.ws1.lorvemex.uem;

import org.jetbrains.annotations.NotNull;

import hub.client.HubMessage;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;

public final class SDKHttpClientRequest implements HubMessage.HubRequest {

    /**
     * LinkedHashSet keeps insertion order and drops identical pairs, but two pairs with the same
     * name and different values both stay; setHeaders replaces the whole set by reference.
     */
    private @NotNull Set<Pair<String, String>> headers = new LinkedHashSet<>();

    @NotNull
    @Override
    public Set<Pair<String, String>> getHeaders() {
        return headers;
    }

    public void setHeaders(@NotNull Set<Pair<String, String>> value) {
        this.headers = value;
    }
}
