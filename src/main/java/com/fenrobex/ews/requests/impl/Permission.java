/*
 * Describes one folder permission entry: a user id plus optional rights flags, item-access levels
 * and a permission level. The static factories fill it either for the distinguished Anonymous or
 * Default user with only a level, or for an SMTP recipient with a fixed set of custom rights. Only
 * the user id can be read afterwards.
 */
package com.fenrobex.ews.requests.impl;

import app.meta.ImportedName;

public class Permission {
    /**
     * The rights fields are boxed Booleans and Strings, so any right a factory does not set stays
     * null.
     */
    @ImportedName(name = "UserId" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private UserId z1UserId;
    @ImportedName(name = "CanCreateItems" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private Boolean z20CanCreateItems;
    @ImportedName(name = "CanCreateSubFolders" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private Boolean z21CanCreateSubFolders;

    @ImportedName(name = "IsFolderOwner" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private Boolean z22IsFolderOwner;
    @ImportedName(name = "IsFolderVisible" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private Boolean z23IsFolderVisible;
    @ImportedName(name = "IsFolderContact" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private Boolean z24IsFolderContact;
    @ImportedName(name = "EditItems" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private String z30EditItems;
    @ImportedName(name = "DeleteItems" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private String z31DeleteItems;
    @ImportedName(name = "ReadItems" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private String z32ReadItems;
    @ImportedName(name = "PermissionLevel" , namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    private String z9PermissionLevel;

    /**
    <t:CanCreateItems>true</t:CanCreateItems>
    <t:CanCreateSubFolders>false</t:CanCreateSubFolders>
    <t:IsFolderOwner>false</t:IsFolderOwner>
    <t:IsFolderVisible>true</t:IsFolderVisible>
    <t:IsFolderContact>false</t:IsFolderContact>
    <t:EditItems>All</t:EditItems>
    <t:DeleteItems>Owned</t:DeleteItems>
    <t:ReadItems>FullDetails</t:ReadItems>
    <t:PermissionLevel>Custom</t:PermissionLevel>
    */

    public static final String LEVEL_NONE = "None";
    public static final String LEVEL_EDITOR = "Editor";


    /**
     * Sets only the user and the level; every rights field stays null, and permissionLevel is
     * stored unchecked, null included.
     */
    public static Permission getForAnonymousUser(String permissionLevel){
        Permission p = new Permission();
        p.z1UserId = UserId.getDistinguishedUser("Anonymous");
        p.z9PermissionLevel = permissionLevel;
        return p;
    }

    /**
     * Works like getForAnonymousUser, but for the distinguished Default user.
     */
    public static Permission getForDefaultUser(String permissionLevel){
        Permission p = new Permission();
        p.z1UserId = UserId.getDistinguishedUser("Default");
        p.z9PermissionLevel = permissionLevel;
        return p;
    }

    /**
     * Fills every field with the values of the sample above: may create items and see the folder,
     * edits all items, deletes only owned ones, reads full details and has level Custom, with no
     * subfolders, no ownership and no contact role. The recipient string is passed to
     * UserId.getSmtpUser as given.
     */
    public static Permission getForRecipient(String recipient){
        Permission p = new Permission();
        p.z1UserId = UserId.getSmtpUser(recipient);
        p.z20CanCreateItems = true;
        p.z21CanCreateSubFolders = false;
        p.z22IsFolderOwner = false;
        p.z23IsFolderVisible = true;
        p.z24IsFolderContact = false;
        p.z30EditItems = "All";
        p.z31DeleteItems = "Owned";
        p.z32ReadItems = "FullDetails";
        p.z9PermissionLevel = "Custom";
        return p;
    }

    public UserId getUserId() {
        return z1UserId;
    }
}
