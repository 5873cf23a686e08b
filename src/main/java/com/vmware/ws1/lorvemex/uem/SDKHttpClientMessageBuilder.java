/*
 * Implements HubServiceClient2 as a stateless singleton. Each prepareMessage call wraps the
 * environment and ApiMessage in a new SDKHttpClientMessage, so no message is shared between
 * requests.
 */
package com.vmware.ws1.lorvemex.uem;

import org.jetbrains.annotations.NotNull;

import hub.client.HubMessage;
import hub.client.HubServiceClient2;

import lorvemex.config.EnvironmentInfo;

import lorvemex.api.ApiMessage;

public final class SDKHttpClientMessageBuilder implements HubServiceClient2 {

    public static final @NotNull
    SDKHttpClientMessageBuilder INSTANCE = new SDKHttpClientMessageBuilder();

    private SDKHttpClientMessageBuilder() {
    }

    @NotNull
    @Override
    public <O> HubMessage<O> prepareMessage(@NotNull EnvironmentInfo environmentInfo, @NotNull ApiMessage<O> apiMessage) {
        return new SDKHttpClientMessage(environmentInfo, apiMessage);
    }

}
