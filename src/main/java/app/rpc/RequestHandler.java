package app.rpc;

import jcifs.dcerpc.DcerpcException;

import jcifs.dcerpc.DcerpcMessage;

/**
 * Both callbacks may throw DcerpcException, which propagates to the caller.
 */
public interface RequestHandler {

    /**
     * Handles a request.
     *
     * @param request the request parameters
     */
    void onRequest(final DcerpcMessage request) throws DcerpcException;

    /**
     * Handles a response.
     *
     * @param response the response parameters
     */
    void onResponse(final DcerpcMessage response) throws DcerpcException;
}
