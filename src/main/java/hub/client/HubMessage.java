package hub.client;

import a00.g_2;
import a00.h_2;

import com.vmware.ws1.lorvemex.model.HttpStatusCode;

import java.net.MalformedURLException;
import java.util.Set;

import kotlin.Pair;

/**
 * To store request and response to perform request.
 */
public interface HubMessage<O> {

    /**
     * Send a message to the server.
     * @throws MalformedURLException if there is a problem with URL.
     */
    void send() throws MalformedURLException;

    /**
     * Gets the request property of this messages.
     * @return returns the request property of this messages.
     */
    @g_2
    HubRequest getRequest();

    /**
     * Gets the response property of this message.
     * @return returns the response property of this message.
     */
    @h_2
    HubResponse<O> getResponse();

    /**
     * Sets the response property of this message.
     * @param response response to getResponse().
     */
    void setResponse(@h_2 HubResponse<O> response);

    /**
     * To store response of the HTTP request.
     */
    interface HubResponse<O> {

        /**
         * Gets the http status code of the response.
         * @return returns the http status code of the response.
         */
        @g_2
        HttpStatusCode statusCode();

        /**
         * Gets the http headers of the response.
         * @return returns the http headers of the response.
         */
        @g_2
        Set<Pair<String, Set<String>>> getHeaders();

        /**
         * Gets the Object of the response.
         * @return Object of the response.
         */
        @h_2
        O data();

        /**
         * Gets the error/exception of the response.
         * @return error/exception of the response.
         */
        @h_2
        Throwable error();
    }

    /**
     * To store request information.
     */
    interface HubRequest {

        /**
         * Gets the http headers of the request.
         * @return http headers of the request.
         */
        @g_2
        Set<Pair<String, String>> getHeaders();
    }
}
