/*
 * Posts a JSON array of events to the fire-event path on a given server, with an empty user agent
 * and an HMAC header fixed at construction. The body is the array's string form in the platform
 * default charset.
 */
package com.lanrilor.log.eventreporting;

import app.network.ConnectionUrl;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpPostMessage;

import org.json.JSONArray;

public class EventSendMessage extends HttpPostMessage {
    public static final String FIRE_EVENT_PATH = "/deviceservices/firedeviceevent";
    public JSONArray eventData;
    public String serverUrl;

    public EventSendMessage(final String serverUrl, final HMACHeader hmacHeader, final JSONArray eventData) {
        super("");
        this.serverUrl = serverUrl;
        this.eventData = eventData;
        this.setHMACHeader(hmacHeader);
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getPostData() {
        return eventData.toString().getBytes();
    }

    @Override
    public ConnectionUrl getServerAddress() {
        // The URL is parsed afresh on each call, so setting the path never changes serverUrl.
        ConnectionUrl url = ConnectionUrl.fromConnectionString(serverUrl, false);
        url.setPath(FIRE_EVENT_PATH);

        return url;
    }
}
