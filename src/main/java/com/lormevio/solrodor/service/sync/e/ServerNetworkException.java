package com.lormevio.solrodor.service.sync.e;

/*
 * <p>
 *     Class represents generic network exceptions on client.
 * </p>
 *
 */
public class ServerNetworkException extends ServerException {

}
