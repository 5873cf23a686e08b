/*
 * Builds the HTTP POST that asks the server for this app's status and turns the reply into an
 * AppStatusInfo. The request goes to the stored URL with the device UID filled into the resource
 * path, carries a JSON body of package name, version name and group id, and asks for version 2
 * JSON. After the exchange, onResponse parses a 200 reply with a non-empty body as v2 or v1
 * depending on its Content-Type; any other reply clears appStatusInfo. Callers should therefore
 * read getAppStatusInfo only after the response has been handled.
 */
package com.lanrilor.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.pm.PackageManager;

import app.koin.AppMarker;
import app.util.Logger;

import com.lanrilor.core.LanriLorDevice;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.network.ConnectionUrl;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import app.codec.StringDecoder;
import app.codec.XorConstantsC;
import codec.CharKeyB;

@AppMarker
public class AppStatusMessage extends HttpPostMessage {
    @NonNull
    public final String resourcePath;
    @NonNull
    public final Context context;
    @NonNull
    public final String groupId;
    @NonNull
    public final String url;
    /**
     * Null until a reply is parsed and reset to null on a non-200 or empty reply; a JSON syntax
     * error leaves the earlier value in place.
     */
    @Nullable
    public AppStatusInfo appStatusInfo;
    @NonNull
    public final Gson gson = new Gson();

    @NonNull
    public String getResourcePath() {
        return this.resourcePath;
    }

    @NonNull
    public Context getContext() {
        return this.context;
    }

    @NonNull
    public String getGroupId() {
        return this.groupId;
    }

    @Nullable
    public AppStatusInfo getAppStatusInfo() {
        return this.appStatusInfo;
    }

    @NonNull
    public String getUrl() {
        return this.url;
    }

    public AppStatusMessage(@NonNull Context context, @NonNull String url, @NonNull String groupId) {
        super("");
        this.context = context;
        this.url = url;
        this.groupId = groupId;
        // The %s is filled with the device UID in getServerAddress.
        this.resourcePath = "/deviceservices/awmdmsdk/v1/platform/5/uid/%s/appstatus";
    }

    @Override
    @NonNull
    public String getContentType() {
        return "application/json";
    }

    @Override
    @NonNull
    public Map<String, String> getCustomHttpHeaders() {
        // Asks for version 2, but parseResponse still falls back to v1 when the reply's
        // Content-Type lacks that marker.
        return MapsKt.mapOf(TuplesKt.to("Accept", "application/json;version=2"));
    }

    @Override
    @NonNull
    public byte[] getPostData() {
        try {
            String packageName = getContext().getPackageName();
            Context context = getContext();
            // Class and method are resolved reflectively from encoded names
            Method method = Class.forName(StringDecoder.decode("",
                    (char) (XorConstantsC.getKey() ^ 0xbd6167e9),
                    (char) (XorConstantsC.getKey() ^ 0xbd6167fa)))
                    .getMethod(StringDecoder.decode("",
                    (char) (CharKeyB.getKey() ^ 0xfa1856da),
                    (char) (CharKeyB.getKey() ^ 0xfa18565e)));
            Object result;
            try {
                // Called on the context with no arguments; the result is used below as a
                // PackageManager.
                result = method.invoke(context, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the real exception surfaces; the outer catch
                // then rethrows it unchanged.
                throw e.getCause();
            }
            // getPackageInfo with flags 0 can throw the checked NameNotFoundException, which
            // reaches the caller without wrapping through rethrowUnchecked.
            String versionName = ((PackageManager) result).getPackageInfo(getContext().getPackageName(), 0).versionName;
            String packageId = packageName;
            String appVersionId = versionName;
            String groupId = getGroupId();
            String json = gson.toJson(new AppStatusRequest(packageId, appVersionId, groupId));
            Logger.infoTagged("AppStatusMessage", "getPostData " + json, null, 4, null);
            // Encodes the body as UTF-8 to match the declared application/json content type.
            byte[] byteArr = json.getBytes(Charsets.UTF_8);
            return byteArr;
        } catch (Throwable throwable) {
            // rethrowUnchecked itself throws, so this throw is never reached at runtime; it only
            // lets the method end without a return value.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    @NonNull
    public ConnectionUrl getServerAddress() {
        // For example, device UID abc gives the path
        // /deviceservices/awmdmsdk/v1/platform/5/uid/abc/appstatus on the host taken from the
        // stored URL.
        ConnectionUrl securityContext = ConnectionUrl.fromConnectionString(getUrl(), true);
        String format = String.format(getResourcePath(), Arrays.copyOf(new Object[]{LanriLorDevice.getAwDeviceUid(getContext())}, 1));
        securityContext.setPath(format);
        return securityContext;
    }

    public final void parseResponse(@Nullable String responseStr, @NonNull String contentType) {
        Logger.infoTagged("AppStatusMessage", "parseResponse " + responseStr, (Throwable) null, 4, (Object) null);
        try {
            AppStatusInfo appStatusResponse;
            // The substring test is case-sensitive, so "application/json;version=2;charset=utf-8"
            // counts as v2 but "Version=2" is read as v1.
            if (StringsKt.contains(contentType, "application/json;version=2", false)) {
                AppStatusV2Response appStatusV2Response = gson.fromJson(responseStr, AppStatusV2Response.class);
                appStatusResponse = new AppStatusInfo(appStatusV2Response);
            } else {
                AppStatusV1Response appStatusV1Response = gson.fromJson(responseStr, AppStatusV1Response.class);
                appStatusResponse = new AppStatusInfo(appStatusV1Response);
            }

            // The field is replaced only after a full parse. Only JsonSyntaxException is caught;
            // other runtime failures propagate to the caller.
            appStatusInfo = appStatusResponse;
        } catch (JsonSyntaxException it) {
            Logger.errorTagged("AppStatusMessage", "Failed to parse app status response", it);
        }
    }

    @Override
    public void onResponse(@Nullable byte[] response) {
        super.onResponse(response);
        Logger.infoTagged("AppStatusMessage", "onResponse " + getResponseStatusCode(), (Throwable) null, 4, (Object) null);
        if (getResponseStatusCode() == 200 && response != null && response.length != 0) {
            String responseStr = new String(response, Charsets.UTF_8);
            // Only the first Content-Type value decides the format.
            String contentType = (String) getHeaderValue("Content-Type").get(0);
            parseResponse(responseStr, contentType);
        } else {
            appStatusInfo = null;
            Logger.warningTagged("AppStatusMessage", "Status " + getResponseStatusCode() + " or response is null", (Throwable) null, 4, (Object) null);
        }
    }

    // Rethrows any throwable without declaring or wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast to T do nothing at runtime, so the original throwable is thrown
        // unchanged. Meanwhile the caller's inferred T lets checked exceptions pass without a
        // throws clause.
        throw (T) thrown;
    }
}
