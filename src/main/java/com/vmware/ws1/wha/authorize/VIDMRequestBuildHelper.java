/*
 * Builds HTTP headers for token requests. getSecretHeaders assembles a user agent, HTTP Basic
 * credentials made from a client ID and secret, a form-data content type and gzip encoding.
 * getUserAgent resolves an Android Context through Koin to read the package name, then joins it
 * with the console version, the OS release and the device model.
 */
package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.vmware.ws1.lorvemex.ContentType;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;

import org.koin.core.Koin;

import kotlin.text.Charsets;

import app.util.PackageUtils;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Reflection;

public final class VIDMRequestBuildHelper implements KoinComponent {
    @NonNull
    public final Set<Pair<String, String>> getSecretHeaders(@NonNull String clientID, @NonNull String clientSecret) {

        // A LinkedHashSet keeps insertion order, so the headers come out in the order they are
        // added below.
        LinkedHashSet headers = new LinkedHashSet();

        String userAgent = getUserAgent();
        headers.add(new Pair("User-Agent", userAgent));
        byte[] bytes = (clientID + ":" + clientSecret).getBytes(Charsets.UTF_8);
        // Flag 2 is Base64.NO_WRAP, so the encoded credentials carry no trailing line break, which
        // would otherwise end up inside the header value.
        String basicAuth = "Basic " + Base64.encodeToString(bytes, 2);

        headers.add(new Pair("Authorization", basicAuth));

        String contentType = ContentType.FORMDATA.getValue();

        headers.add(new Pair("Content-Type", contentType));

        headers.add(new Pair("Accept-Encoding", "gzip"));

        return headers;
    }

    @NonNull
    public final String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        // Context comes from this component's own scope, else from Koin's root scope
        String packageName = ((Context) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).getPackageName();
        // Fields are separated by semicolons, with none after the model; "build" is followed
        // directly by the console version, with no space between them.
        sb.append(packageName).append(";");
        sb.append("build").append(PackageUtils.getConsoleVersion()).append(";");
        sb.append("Android: ").append(Build.VERSION.RELEASE).append(';');
        sb.append(Build.MODEL);
        return sb.toString();
    }

    @Override
    @NonNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
