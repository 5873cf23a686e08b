package com.lanrilor.privacy.ui;

import android.graphics.Typeface;

/**
 * aw privacy data to display on the user interface
 */

public class AWPrivacyData {

    public String title;
    public String description;
    public String url;
    public String webviewHeader;
    public Typeface typeface;
    public AWPrivacyFragmentsType fragmentType;
    public DeviceManagementItemType itemType;

    /**
     * Each constant's name is passed as a string argument when a device management details screen
     * opens, so renaming a constant changes what that screen receives.
     */
    public enum DeviceManagementItemType {
        WHAT_WE_COLLECT, WHAT_WE_CANNOT_SEE, HOW_WE_CAN_PROTECT_YOU
    }

    /**
     * create privacy data to display in ui
     *
     * @param title        - privacy item title
     * @param description  - privacy item description
     * @param url          - url string of the privacy item
     * @param typeface     - typeface for the privacy item
     * @param fragmentType - enum of the fragment type to be opened if clicked on the item
     * @return AWPrivacy data object
     */
    public static AWPrivacyData create(String title, String description, String url, Typeface typeface,
                                       AWPrivacyFragmentsType fragmentType) {
        // Item type and webview header are not set here; they stay null until their setters are
        // called.
        AWPrivacyData awPrivacyData = new AWPrivacyData();
        awPrivacyData.setTitle(title);
        awPrivacyData.setDescription(description);
        awPrivacyData.setUrl(url);
        awPrivacyData.setTypeface(typeface);
        awPrivacyData.setFragmentType(fragmentType);
        return awPrivacyData;
    }

    /**
     * Must be set on items that open the device management details screen, since its name is read
     * when such an item is clicked.
     */
    public DeviceManagementItemType getItemType() {
        return itemType;
    }

    /**
     * @return the associated fragment type to open screen
     */
    public AWPrivacyFragmentsType getFragmentType() {
        return fragmentType;
    }

    /**
     * @return privacy item description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return privacy item title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return privacy item typeface
     */
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * @return url associated with privacy item to open in webview fragment
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return webview header to show in the webview fragment
     */
    public String getWebviewHeader() {
        // A webview item with no header set opens the webview with a null header.
        return webviewHeader;
    }


    public void setItemType(DeviceManagementItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * sets fragment type
     *
     * @param fragmentType - Privacy fragments type
     */
    public void setFragmentType(AWPrivacyFragmentsType fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * @param description - Privacy data description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param title - sets Privacy data title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param typeface - set typeface for privacy data item
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * @param url - url to open in webview fragment
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param webviewHeader - webview header for the webview fragment
     */
    public void setWebviewHeader(String webviewHeader) {
        this.webviewHeader = webviewHeader;
    }

}
