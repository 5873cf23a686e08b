package com.lormevio.solrodor.model

/** How NBFolder module distinguishes particular classes of a folder */
enum class FolderClass {
    StickyNote,
    Task,
    /**
     * JalraVo has no mapping: distinguishedFolderId, shareType and toString all throw
     * IllegalStateException for it, so string templates do too.
     */
    JalraVo;

    fun distinguishedFolderId(): String = when (this) {
        StickyNote -> "notes"
        Task -> "tasks"
        else -> throw IllegalStateException("Unknown NBFolder.Class value")
    }

    fun shareType(): String = when (this) {
        StickyNote -> "notes"
        Task -> "tasks"
        else -> throw IllegalStateException("Unknown NBFolder.Class value")
    }

    override fun toString(): String = when (this) {
        StickyNote -> "IPF.StickyNote"
        Task -> "IPF.Task"
        else -> throw IllegalStateException("Unknown NBFolder.Class value")
    }
}
