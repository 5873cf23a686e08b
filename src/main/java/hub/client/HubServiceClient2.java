package hub.client;

import org.jetbrains.annotations.NotNull;

import lorvemex.config.EnvironmentInfo;

import lorvemex.api.ApiMessage;

/**
 * Prepares messages for the Hub Server.
 */
public interface HubServiceClient2 {

    /**
     * Prepares a HubMessage.
     * @param environment gives the environment info.
     * @param iMessage    the api message which needs to be send to the server.
     * @return new prepared HubMessage.
     */
    @NotNull
    <O> HubMessage<O> prepareMessage(@NotNull final EnvironmentInfo environment, @NotNull final ApiMessage<O> iMessage);
}
