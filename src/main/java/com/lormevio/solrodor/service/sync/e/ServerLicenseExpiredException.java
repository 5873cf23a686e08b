package com.lormevio.solrodor.service.sync.e;

/*
 * <p>
 *     Class represents expired license on server.
 * </p>
 *
 */
public class ServerLicenseExpiredException extends ServerException {
}
