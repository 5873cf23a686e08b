/*
 * Identifies a folder by its FolderType plus a localId that only server and smart folders use;
 * every other type keeps the default 0. The companion factories follow this split: from rejects
 * the two id-bearing types, while fromServerId and fromSmartId fix the type. The member and
 * extension predicates classify a folder by type alone and never look at localId.
 */
package com.lormevio.solrodor.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UniId(val folderType: FolderType, val localId: Long = 0L) : Parcelable {
    companion object {
        /**
         * SERVER_FOLDER or SMART_FOLDER throws UnsupportedOperationException; any other type gets
         * localId 0.
         */
        fun from(folderType: FolderType): UniId {
            if (hasLocalId(folderType)) {
                throw UnsupportedOperationException("Can't create FolderType $folderType without localId")
            }
            return UniId(folderType)
        }

        fun fromServerId(localFolderId: Long): UniId {
            return UniId(FolderType.SERVER_FOLDER, localFolderId)
        }

        fun fromSmartId(smartFolderId: Long): UniId {
            return UniId(FolderType.SMART_FOLDER, smartFolderId)
        }

        fun hasLocalId(folderType: FolderType): Boolean {
            return folderType == FolderType.SERVER_FOLDER
                    || folderType == FolderType.SMART_FOLDER
        }
    }

    /**
     * true.takeIf gives null when the condition fails, and ?: turns that into false, so the result
     * is just the condition: true for both unfiled types and for server folders.
     */
    fun hasServerProjection(): Boolean = true.takeIf {
        folderType == FolderType.NOTES_UNFILED
                || folderType == FolderType.TASK_UNFILED
                || folderType == FolderType.SERVER_FOLDER
    } ?: false

    /**
     * Same takeIf pattern: false for the unfiled, trash and server-folder types, and true for the
     * rest, such as SMART_FOLDER or NOTES_FAVOURITES.
     */
    fun isSupportFolderName(): Boolean = true.takeIf {
        folderType != FolderType.NOTES_UNFILED
                && folderType != FolderType.TASK_UNFILED
                && folderType != FolderType.NOTES_TRASH
                && folderType != FolderType.TASK_TRASH
                && folderType != FolderType.SERVER_FOLDER
    } ?: false
}

/**
 * Counts both notes trash and task trash.
 */
fun UniId.isTrash(): Boolean =
    folderType == FolderType.NOTES_TRASH || folderType == FolderType.TASK_TRASH

fun UniId.isFavorites(): Boolean =
    folderType == FolderType.NOTES_FAVOURITES

fun UniId.isSmartFolder(): Boolean =
    folderType == FolderType.SMART_FOLDER

fun UniId.isUserFolder(): Boolean =
    folderType == FolderType.SERVER_FOLDER
