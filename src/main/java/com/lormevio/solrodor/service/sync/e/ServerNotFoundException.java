package com.lormevio.solrodor.service.sync.e;

/*
 * <p>
 *     Class represents item not found on server.
 * </p>
 *
 */
public class ServerNotFoundException extends ServerException {
}
