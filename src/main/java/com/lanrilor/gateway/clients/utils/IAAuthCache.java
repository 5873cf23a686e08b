/*
 * Keeps a username per host in secure shared preferences, keyed by the SHA-1 hex of the host name
 * that UrlUtils.getHostWithoutPort returns. The map is loaded once when the singleton is built,
 * and every change writes the whole map back as JSON under one preference key. resetInstance drops
 * the singleton so the next getInstance builds a new one and reloads from storage.
 */
package com.lanrilor.gateway.clients.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import sdk.prefs.SdkContextHolder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.util.UrlUtils;

import com.google.gson.reflect.TypeToken;

/**
 * A cache implementation for Integrated Authentication details.
 * Configuration values are stored using {@link SharedPreferences}.
 * This class is thread safe.
 */
public class IAAuthCache {

    public static IAAuthCache instance = null;

    public SharedPreferences preferences = SdkContextHolder.getContext().getSecurePreferences();

    /**
     * Must stay declared after preferences: field initializers run in order and loadUserHostMap
     * reads preferences.
     */
    public Map<String, String> userHostMap = loadUserHostMap();

    @Keep
    public static void resetInstance() {
        instance = null;
    }

    public static synchronized  IAAuthCache getInstance(){
        if(instance == null){
            instance = new IAAuthCache();
        }
        return instance;
    }

    public synchronized void add(String host, String user){
        String hostName = UrlUtils.getHostWithoutPort(host);
        if(hostName == null){
            return;
        }
        // Adding a user for a host already present replaces the previous user.
        String key = Sha1Util.sha1Hex(hostName);
        userHostMap.put(key, user);
        saveUserHostMap();
    }

    public final Map<String, String> loadUserHostMap(){
        String storedValue = preferences.getString("iaUserHostMap", "");
        if(TextUtils.isEmpty(storedValue)){
            return new HashMap<>();
        }
        Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(storedValue, stringStringMap);
    }

    public final void saveUserHostMap(){
        // An empty map is never written here, which is why clearAll and remove store an empty
        // string themselves.
        if(userHostMap.isEmpty()){
            return;
        }
        JSONObject jsonObject = new JSONObject(userHostMap);
        String json = jsonObject.toString();
        preferences.edit().putString("iaUserHostMap", json).commit();
    }

    public synchronized void clearAll(){
        userHostMap.clear();
        preferences.edit().putString("iaUserHostMap", "").commit();
    }

    public synchronized String get(String host){
        String hostName = UrlUtils.getHostWithoutPort(host);
        // A null host name gives null, the same as an unknown host.
        if(hostName == null){
            return null;
        }
        String key = Sha1Util.sha1Hex(hostName);
        String user = userHostMap.get(key);
        if(user == null){
            return null;
        }
        return user;
    }

    public synchronized void remove(String host){
        String hostName = UrlUtils.getHostWithoutPort(host);
        if(hostName == null){
            return;
        }
        synchronized (userHostMap) {
            userHostMap.remove(Sha1Util.sha1Hex(hostName));
        }
        if(userHostMap.isEmpty()){
            preferences.edit().putString("iaUserHostMap", "").commit();
        } else {
            saveUserHostMap();
        }
    }
}
