package com.lanrilor.sdk.certificate.scep.network;

/** Response of a SCEP web request: its content and type, or an error code and description. */
public class SCEPDataResponse {

    public byte[] content;
    public String contentType;
    public int errorCode;
    public String errorDescription;
}
