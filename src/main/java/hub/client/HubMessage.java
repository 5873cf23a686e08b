package hub.client;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
    @NotNull
    HubRequest getRequest();

    /**
     * Gets the response property of this message.
     * @return returns the response property of this message.
     */
    @Nullable
    HubResponse<O> getResponse();

    /**
     * Sets the response property of this message.
     * @param response response to getResponse().
     */
    void setResponse(@Nullable HubResponse<O> response);

    /**
     * To store response of the HTTP request.
     */
    interface HubResponse<O> {

        /**
         * Gets the http status code of the response.
         * @return returns the http status code of the response.
         */
        @NotNull
        HttpStatusCode statusCode();

        /**
         * Gets the http headers of the response.
         * @return returns the http headers of the response.
         */
        @NotNull
        Set<Pair<String, Set<String>>> getHeaders();

        /**
         * Gets the Object of the response.
         * @return Object of the response.
         */
        @Nullable
        O data();

        /**
         * Gets the error/exception of the response.
         * @return error/exception of the response.
         */
        @Nullable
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
        @NotNull
        Set<Pair<String, String>> getHeaders();
    }
}
