package com.lormevio.solrodor.model.inline

/**
 * Common Long-valued id shared by JalraVoId, FolderId and NoteId.
 */
interface LocalId {
    val value: Long
}
