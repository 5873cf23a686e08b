package com.lormevio.solrodor.service.sync.e;

/*
 * <p>
 *     Class represents authentication problem on server.
 * </p>
 *
 */
public class ServerAuthException extends ServerException {
}
