package hub.client;

import a00.g_2;

import lorvemex.config.EnvironmentInfo;

import message.ApiMessage;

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
    @g_2
    <O> HubMessage<O> prepareMessage(@g_2 final EnvironmentInfo environment, @g_2 final ApiMessage<O> iMessage);
}
