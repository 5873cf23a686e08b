/*
 * Base for chained auth handlers, each holding a next handler and its own credential store;
 * setNextHandler returns this for fluent chaining.
 */
package com.lanrilor.gateway.clients.integrated_auth_handlers;

import app.landerel.AuthDataModel;
import app.landerel.AuthDataModelImpl;

public abstract class LandeRelHandler implements IHttpHandler {

    public IHttpHandler nextHandler;
    public AuthDataModel credentialStore = new AuthDataModelImpl();

    public IHttpHandler setNextHandler(IHttpHandler handler){
        nextHandler=handler;
        return this;
    }


}
