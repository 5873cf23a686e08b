package com.lormevio.solrodor.service.sync.e;

/*
 * Class represents exception while sending email.
 */
public class ServerEmailException extends ServerException {
}
