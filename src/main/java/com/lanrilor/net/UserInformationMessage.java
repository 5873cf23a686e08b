/*
 * Requests one user's profile by numeric id and copies six text fields from the JSON reply into an
 * immutable UserInfo. userInfo starts as the shared EMPTY instance and is replaced only when a
 * reply parses as a JSON object. A null body or a parse failure leaves the previous value in
 * place.
 */
package com.lanrilor.net;

import app.network.ConnectionUrl;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

/**
 * Fetches the information of a user, by user id, from the console.
 */
public class UserInformationMessage extends HttpGetMessage
{
    public static final String TAG = "UserInformationMessage";
    /**
     * %d is formatted with Locale.ENGLISH so the id is written in ASCII digits on any device; id
     * 42 yields /deviceservices/awmdmsdk/v3/users/userid/42.
     */
    public static final String USER_PATH = "/deviceservices/awmdmsdk/v3/users/userid/%d";
    public static final String FIRST_NAME_KEY = "FirstName";
    public static final String LAST_NAME_KEY = "LastName";
    public static final String DOMAIN_KEY = "Domain";
    public static final String EMAIL_KEY = "Email";
    public static final String GROUP_CODE_KEY = "GroupCode";
    public static final String USER_NAME_KEY = "UserName";
    public long userId;
    public String host;

    public UserInfo userInfo = UserInfo.empty();

    public UserInformationMessage(long id, String host, HMACHeader hmacHeader)
    {
        super("");

        userId = id;
        this.host = host;

        setHMACHeader(hmacHeader);
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    @Override
    public ConnectionUrl getServerAddress()
    {
        ConnectionUrl url = ConnectionUrl.fromConnectionString(host, false);
        url.setPath(String.format(Locale.ENGLISH, USER_PATH, userId));

        return url;
    }

    @Override
    public void onResponse(byte[] message)
    {
        // A null body returns without logging and keeps the current userInfo.
        if(message == null)
        {
            return;
        }

        String body = new String(message);

        try
        {
            String firstName;
            String lastName;
            String domain;
            String email;
            String userName;
            String groupCode;

            JSONObject json = new JSONObject(body);

            // isNull is true both for a missing key and for JSON null, so either case becomes an
            // empty string instead of throwing.
            firstName = !json.isNull(FIRST_NAME_KEY) ? json.getString(FIRST_NAME_KEY) : "";
            lastName = !json.isNull(LAST_NAME_KEY) ? json.getString(LAST_NAME_KEY) : "";
            domain = !json.isNull(DOMAIN_KEY) ? json.getString(DOMAIN_KEY) : "";
            email = !json.isNull(EMAIL_KEY) ? json.getString(EMAIL_KEY) : "";
            userName = !json.isNull(USER_NAME_KEY) ? json.getString(USER_NAME_KEY) : "";
            groupCode = !json.isNull(GROUP_CODE_KEY) ? json.getString(GROUP_CODE_KEY) : "";

            // The constructor takes domain first, then first name, last name, email, group code
            // and user name, an order that differs from the field declarations.
            userInfo = new UserInfo(domain, firstName, lastName, email, groupCode, userName);
        }
        catch(JSONException e)
        {
            // On a parse failure no partial result is stored, so userInfo keeps its previous
            // value.
            Logger.errorWithThrowable(TAG, "failed to parse the response from console", e);
        }
    }

    public static class UserInfo
    {
        /**
         * A single all-empty instance shared by every caller of empty(); sharing works because
         * every field is final and strings cannot change.
         */
        public static final UserInfo EMPTY = new UserInfo("", "", "", "", "", "");
        public final String firstName;
        public final String lastName;
        public final String username;
        public final String email;
        public final String groupCode;
        public final String domain;

        public UserInfo(String domain, String firstName, String lastName, String email, String groupCode, String username)
        {
            this.domain = domain;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.groupCode = groupCode;
            this.username = username;
        }

        public static UserInfo empty()
        {
            return EMPTY;
        }
    }
}
