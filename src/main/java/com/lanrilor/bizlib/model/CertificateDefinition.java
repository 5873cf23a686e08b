/*
 * Holds one certificate entry as mutable state: its Base64 text, password and store type, plus
 * alias, display name, description, hash, thumbprint, a list position and enabled and selected
 * flags. Every constructor except the ten-argument one starts from empty strings, position -1,
 * selected false and enabled true, then overwrites what it is given. writeToParcel packs nine
 * values into one string array, and the Parcel constructor unpacks them by index, so the two must
 * change together.
 */
package com.lanrilor.bizlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class CertificateDefinition implements Parcelable
{
    /**
     * The Android Parcelable machinery uses this to rebuild instances. createFromParcel hands off
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CertificateDefinition> CREATOR = new Creator<CertificateDefinition>() {
        public CertificateDefinition createFromParcel(Parcel in) {
            return new CertificateDefinition(in);
        }
        
        public CertificateDefinition[] newArray(int size) {
            return new CertificateDefinition[size];
        }
    };
    /**
     * All fields are public, so callers may skip the setters. Nothing in this class checks or
     * normalises any value.
     */
    public boolean enabled;
    public String alias;
    public String thumbprint;
    public String hash;
    public String displayName;
    public String description;
    public String storeType;
    /**
     * Base64 text of the certificate store, which getDecodedContent turns back into bytes.
     */
    public String encodedContent;
    public String password;
    public int position;
    public boolean selected;
    
    public CertificateDefinition() {
        this.position = -1;
        this.displayName = "";
        this.password = "";
        this.alias = "";
        this.encodedContent = "";
        this.storeType = "";
        this.description = "";
        this.thumbprint = "";
        this.hash = "";
        this.selected = false;
        this.enabled = true;
    }
    
    /**
     * Copies a definition field by field through its getters, and a null source leaves every
     * default in place. The selected flag is not copied, so a copy made here always starts
     * unselected.
     */
    public CertificateDefinition(final CertificateDefinition definition) {
        this.position = -1;
        this.displayName = "";
        this.password = "";
        this.alias = "";
        this.encodedContent = "";
        this.storeType = "";
        this.description = "";
        this.thumbprint = "";
        this.hash = "";
        this.selected = false;
        this.enabled = true;
        if (definition == null) {
            return;
        }
        this.position = definition.getPosition();
        this.displayName = definition.getDisplayName();
        this.password = definition.getPassword();
        this.alias = definition.getAlias();
        this.encodedContent = definition.get_encodedContent();
        this.storeType = definition.getStoreType();
        this.description = definition.getDescription();
        this.thumbprint = definition.getThumbprint();
        this.hash = definition.get_hash();
        this.enabled = definition.isEnabled();
    }
    
    /**
     * Assigns each argument as given, including nulls, and sets selected to false. Unlike the
     * other constructors, it has no empty-string defaults to fall back on.
     */
    public CertificateDefinition(final String alias, final String encodedContent, final String storeType, final String password, final String description, final String displayName, final String hash, final String thumbprint, final int position, final boolean enabled) {
        this.selected = false;
        this.alias = alias;
        this.encodedContent = encodedContent;
        this.storeType = storeType;
        this.password = password;
        this.description = description;
        this.displayName = displayName;
        this.hash = hash;
        this.thumbprint = thumbprint;
        this.position = position;
        this.enabled = enabled;
    }
    
    /**
     * Builds an entry from store content and a password, with the store type fixed to PKCS12 and
     * every other text field empty.
     */
    public CertificateDefinition(final String encodedContent, final String password) {
        this.position = -1;
        this.displayName = "";
        this.alias = "";
        this.description = "";
        this.thumbprint = "";
        this.hash = "";
        this.selected = false;
        this.enabled = true;
        this.storeType = "PKCS12";
        this.encodedContent = encodedContent;
        this.password = password;
    }
    
    public CertificateDefinition(final Parcel parcel) {
        this.position = -1;
        this.displayName = "";
        this.password = "";
        this.alias = "";
        this.encodedContent = "";
        this.storeType = "";
        this.description = "";
        this.thumbprint = "";
        this.hash = "";
        this.selected = false;
        this.enabled = true;
        // readStringArray fills a preallocated array whose length must equal the nine entries that
        // writeToParcel writes. Indices 0 to 8 follow the same order, so adding a field means
        // updating both lists. Enabled and selected are not in the parcel, so an instance read
        // here keeps true and false.
        final String[] stringArray = new String[9];
        parcel.readStringArray(stringArray);
        this.alias = stringArray[0];
        this.encodedContent = stringArray[1];
        this.storeType = stringArray[2];
        this.password = stringArray[3];
        this.description = stringArray[4];
        this.displayName = stringArray[5];
        this.hash = stringArray[6];
        this.thumbprint = stringArray[7];
        // Position travels as text: -1 is written as "-1" and parsed back to -1, and a non-numeric
        // string would throw NumberFormatException.
        this.position = Integer.parseInt(stringArray[8]);
    }
    
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeStringArray(new String[] { this.alias, this.encodedContent, this.storeType, this.password, this.description, this.displayName, this.hash, this.thumbprint, Integer.toString(this.position) });
    }
    
    public void setThumbprint(final String thumbprint) {
        this.thumbprint = thumbprint;
    }
    
    public String getThumbprint() {
        return this.thumbprint;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public void setHash(final String hash) {
        this.hash = hash;
    }
    
    public void setEncodedContent(final String encodedContent) {
        this.encodedContent = encodedContent;
    }
    
    /**
     * Decodes with the Base64.DEFAULT flags; for example, "AQID" becomes the bytes 1, 2, 3.
     * Malformed text makes android.util.Base64 throw IllegalArgumentException.
     */
    public byte[] getDecodedContent() {
        return Base64.decode(this.encodedContent, 0);
    }
    
    public String get_encodedContent() {
        return this.encodedContent;
    }
    
    public void setSelected(final boolean selected) {
        this.selected = selected;
    }
    
    public void setPosition(final int n) {
        this.position = n;
    }
    
    public void setDescription(final String s) {
        this.description = s;
    }
    
    public void setPassword(final String password) {
        this.password = password;
    }
    
    public void setAlias(final String alias) {
        this.alias = alias;
    }
    
    public void setStoreType(final String storeType) {
        this.storeType = storeType;
    }
    
    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }
    
    public String get_hash() {
        return this.hash;
    }
    
    public boolean isSelected() {
        return this.selected;
    }
    
    public int getPosition() {
        return this.position;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public String getPassword() {
        return this.password;
    }
    
    public String getAlias() {
        return this.alias;
    }
    
    public String getStoreType() {
        return this.storeType;
    }
    
    public String getDisplayName() {
        return this.displayName;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
}
