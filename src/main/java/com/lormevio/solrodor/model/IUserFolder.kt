/*
 * Adds share acceptance, folder class, shared status, parent id and sync status to IFolder.
 */
package com.lormevio.solrodor.model

interface IUserFolder : IFolder, ISyncable {
    val isShareAccepted: Boolean
    val folderClass: FolderClass
    val sharedStatus: SharedStatus
    val parentFolderId: Long
}
