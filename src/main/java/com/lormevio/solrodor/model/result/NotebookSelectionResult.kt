/*
 * Bundles a locating type, a notebook id and a set of Long note ids, so duplicate ids collapse.
 */
package com.lormevio.solrodor.model.result

import com.lormevio.solrodor.model.LocatingType
import com.lormevio.solrodor.model.UniId

data class NotebookSelectionResult(
    val locatingType: LocatingType,
    val notebookId: UniId,
    val noteIds: Set<Long>
)
