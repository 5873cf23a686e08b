/*
 * HTTP verbs an API message may use; SDKHttpClientMessage sends the constant's name as the request
 * method.
 */
package com.vmware.ws1.lorvemex;

public enum Method {
    GET, POST, PUT, DELETE;
}
