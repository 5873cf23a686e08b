/*
 * Stores a username and encrypted password per host in secure shared preferences, keyed like
 * IAAuthCache by the SHA-1 hex of UrlUtils.getHostWithoutPort's result. Passwords are encrypted
 * with the context's CryptoStore before they enter the map, so both the in-memory map and the Gson
 * JSON under one preference key hold ciphertext. get decrypts into a fresh Credentials2 on each
 * call. The map is loaded once per singleton, every change rewrites the whole JSON, and
 * resetInstance forces a reload on the next getInstance.
 */
package com.lanrilor.gateway.clients.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import sdk.prefs.SdkContextHolder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.sdk.auth.Credentials2;

import com.google.gson.Gson;

import app.crypto.CryptoStore;

import app.util.ByteConverter;
import app.util.UrlUtils;

import com.google.gson.reflect.TypeToken;

/**
 * A cache implementation for Non Integrated Authentication details.
 * Configuration values are stored using {@link SharedPreferences}.
 * This class is thread safe.
 */
public class NonIAAuthCache {
    public static NonIAAuthCache instance = null;

    public SharedPreferences preferences = SdkContextHolder.getContext().getSecurePreferences();

    public CryptoStore cipher = SdkContextHolder.getContext().getCryptoStore();

    /**
     * Declared after preferences because loadCredentialsMap reads it during field initialization.
     */
    public Map<String, Credentials2> credentialsByHost = loadCredentialsMap();

    @Keep
    public static void resetInstance() {
        instance = null;
    }

    public static synchronized NonIAAuthCache getInstance(){
        if(instance == null){
            instance = new NonIAAuthCache();
        }
        return instance;
    }

    public synchronized void add(String host, String userName, char[] password){
        String hostName = UrlUtils.getHostWithoutPort(host);
        if(hostName == null){
            return;
        }
        String key = Sha1Util.sha1Hex(hostName);
        // The password chars become bytes, and the encrypted string is kept as chars inside
        // Credentials2, so its password field holds ciphertext, not the password.
        byte[] pwd = ByteConverter.charsToBytes(password);

        String passwordEncrypted = cipher.encryptBytes(pwd);
        Credentials2 credentials2 = new Credentials2(userName,passwordEncrypted.toCharArray());
        credentialsByHost.put(key, credentials2);
        saveCredentialsMap();
    }

    public final Map<String, Credentials2> loadCredentialsMap(){
        String storedValue = preferences.getString("noniaUserHostMap", "");
        if(TextUtils.isEmpty(storedValue)){
            return new HashMap<>();
        }
        Type stringStringMap = new TypeToken<Map<String, Credentials2>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(storedValue, stringStringMap);
    }

    public final void saveCredentialsMap(){
        if(credentialsByHost.isEmpty()){
            return ;
        }
        Gson gson = new Gson();
        String jsonString = gson.toJson(credentialsByHost, new TypeToken<Map<String,Credentials2>>() {
        }.getType());

        preferences.edit().putString("noniaUserHostMap", jsonString).commit();
    }

    public synchronized void clearAll(){
        credentialsByHost.clear();
        preferences.edit().putString("noniaUserHostMap", "").commit();
    }

    /**
     * Returns null for unusable hosts and unknown hosts alike.
     */
    public synchronized Credentials2 get(String host){
        String hostName = UrlUtils.getHostWithoutPort(host);
        if(hostName == null){
            return null;
        }
        String key = Sha1Util.sha1Hex(hostName);
        Credentials2 credentials = credentialsByHost.get(key);
        if(credentials!=null){

            // The stored chars are turned back into the ciphertext string and decrypted; callers
            // receive plaintext chars while the map keeps ciphertext.
            byte[] passwordDecrypted = cipher.decryptBytes(new String(credentials.getPassword()));
            char[] pwd = ByteConverter.bytesToChars(passwordDecrypted);
            Credentials2 credentials2 = new Credentials2(credentials.getUsername(),pwd);
            return credentials2;
        }else{
            return null;
        }


    }

    public synchronized void remove(String host){
        String hostName = UrlUtils.getHostWithoutPort(host);
        if(hostName == null){
            return;
        }
        synchronized (credentialsByHost) {
            credentialsByHost.remove(Sha1Util.sha1Hex(hostName));
        }
        // An empty string is written here because saveCredentialsMap skips an empty map, which
        // would leave the removed entry in storage.
        if(credentialsByHost.isEmpty()){
            preferences.edit().putString("noniaUserHostMap", "").commit();
        }else{
            saveCredentialsMap();
        }
    }
}
