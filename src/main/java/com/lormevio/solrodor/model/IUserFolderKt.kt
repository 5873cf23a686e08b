@file:JvmName("IUserFolderKt")

package com.lormevio.solrodor.model

/** True if the folder has no parent */
fun IUserFolder.isRootFolder(): Boolean {
    // Only exactly -1 counts as root; zero and other negatives do not.
    return this.parentFolderId == -1L
}

/** True for folders shared with me */
fun IUserFolder.isSharesWithMe(): Boolean {
    return this.sharedStatus == SharedStatus.WITH_ME
}
