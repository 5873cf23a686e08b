package com.lanrilor.revocationcheck;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.oauth.IoUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public final class RevocationCheckResponseCache {
    @NonNull
    public final ContentResolver contentResolver;
    @NonNull
    public final Uri uri;
    @NonNull
    public final Map<String, RevocationCheckResponse> responses = new LinkedHashMap<>();

    public RevocationCheckResponseCache(@NonNull Context context) {
        super();
        String authority = context.getPackageName() + ".securepreferences";
        uri = Uri.parse("content://" + authority)
                .buildUpon()
                .appendPath("RevocationStatus")
                .build();
        this.contentResolver = context.getContentResolver();
    }

    /**
     * When bit 0 of the mask i is set, num is replaced by null, so the call deletes every row and
     * clears the whole map; obj is not read.
     */
    public static boolean deleteForRole$default(RevocationCheckResponseCache revocationCheckResponseCache, Integer num, int i, Object obj) {
        if ((i & 1) != 0) {
            num = null;
        }
        return revocationCheckResponseCache.deleteForRole(num);
    }

    /**
     * Returns true when num is null; otherwise true only if the provider reports at least one
     * deleted row, though the map is pruned either way.
     */
    public final boolean deleteForRole(@CertificateRole.Role @Nullable Integer num) {
        boolean z = true;
        if (num == null) {
            this.contentResolver.delete(this.uri, null, null);
            this.responses.clear();
            return true;
        }
        int delete = this.contentResolver.delete(this.uri, "role = ?", new String[]{num.toString()});
        // Drop the cached entries whose key starts with this role
        Map<String, RevocationCheckResponse> linkedHashMap = new LinkedHashMap<>();
        for (Map.Entry<String, RevocationCheckResponse> entry : this.responses.entrySet()) {
            // Matching on the "role/" prefix keeps roles apart: for role 2, key "2/abc" is dropped
            // while "12/abc" and "21/abc" stay, since neither starts with "2/".
            if (StringsKt.startsWith(entry.getKey(), num + "/", false)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // Keys are copied to a list first so the map is not modified while its entry set is being
        // iterated.
        ArrayList arrayList = new ArrayList(linkedHashMap.size());
        for (Map.Entry<String, RevocationCheckResponse> entry2 : linkedHashMap.entrySet()) {
            arrayList.add(entry2.getKey());
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.responses.remove((String) it.next());
        }
        if (delete <= 0) {
            z = false;
        }
        return z;
    }

    // Cache keys have the form "role/alias"
    public final String cacheKey(int i, String str) {
        return i + "/" + str;
    }

    @Nullable
    public final RevocationCheckResponse findResponse(int i, @NonNull String alias) {
        String key = cacheKey(i, alias);
        // containsKey rather than a null check on get, so a null entry left by remove counts as a
        // hit.
        if (this.responses.containsKey(key)) {
            return this.responses.get(key);
        }
        RevocationCheckResponse fromCursor = null;
        String[] strArr = new String[6];
        strArr[0] = "subject";
        strArr[1] = "nextUpdate";
        strArr[2] = "revocationStatus";
        strArr[3] = "nonceVerified";
        strArr[4] = "responseVerification";
        strArr[5] = "usagePolicyErrors";
        // A response read from the provider is not put into the map, so each miss queries again;
        // only the first matching row is used.
        Cursor query = this.contentResolver.query(this.uri, strArr, "sha1Alias  LIKE ? AND role = ?", new String[]{alias, String.valueOf(i)}, null);
        if (query != null && query.moveToFirst()) {
            fromCursor = RevocationCheckResponse.Companion.fromCursor(query);
        }
        IoUtils.closeQuietly(query);
        return fromCursor;
    }

    public final void remove(int i, @NonNull String alias) {
        this.contentResolver.delete(this.uri, "sha1Alias  LIKE ? AND role = ?", new String[]{alias, String.valueOf(i)});
        // Storing null instead of removing the key makes later findResponse calls for this role
        // and alias return null from memory.
        this.responses.put(cacheKey(i, alias), null);
    }

    public final void store(int i, @NonNull String alias, @NonNull RevocationCheckResponse response) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("subject", response.getCertSubject());
        contentValues.put("nextUpdate", Long.valueOf(response.getTtl()));
        contentValues.put("revocationStatus", Integer.valueOf(response.getStatus()));
        contentValues.put("nonceVerified", Integer.valueOf(response.getNonceVerified() ? 1 : 0));
        // Each store resets retryCount to 0; booleans are stored as 1 or 0.
        contentValues.put("retryCount", Integer.valueOf(0));
        contentValues.put("responseVerification", Integer.valueOf(response.getVerified() ? 1 : 0));
        contentValues.put("role", Integer.valueOf(i));
        contentValues.put("usagePolicyErrors", Integer.valueOf(response.getUsagePolicy().getError()));
        // The existence check matches on alias only, so an existing row for the alias is updated,
        // role column included, whatever role it held; sha1Alias is added only for a new row.
        Cursor query = this.contentResolver.query(this.uri, null, "sha1Alias LIKE ?", new String[]{alias}, null);
        if (query != null && query.moveToFirst()) {
            this.contentResolver.update(this.uri, contentValues, "sha1Alias LIKE ?", new String[]{alias});
        } else {
            contentValues.put("sha1Alias", alias);
            this.contentResolver.insert(this.uri, contentValues);
        }
        this.responses.put(cacheKey(i, alias), response);
        IoUtils.closeQuietly(query);
    }
}
