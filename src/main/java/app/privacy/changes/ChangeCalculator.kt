/*
 * Diffs an old and a new list of MainItem values, first by identifierString at the top level and
 * then by sub-item lists for items present on both sides. computeChanges runs the top-level pass,
 * calls diffItems for the sub-item pass and merges its results after the top-level ones. Empty
 * outcomes come back as null through ChangeList.create.
 */
package app.privacy.changes

import com.lanrilor.privacy.changeNotification.MainItem

class ChangeCalculator<T : MainItem>(val request: Request<T>) {
    val changeList: ChangeList?
        get() = this.computeChanges()

    fun computeChanges(): ChangeList? {
        // A null list on either side means everything on the other side counts as added or
        // removed, with no per-item comparison.
        val sourceList = request.oldItems ?: return ChangeList.create(request.newItems, null)
        val targetList = request.newItems ?: return ChangeList.create(null, sourceList)

        val sourceNames = sourceList.map { it.identifierString }
        val targetNames = targetList.map { it.identifierString }

        // Set differences by identifier: old names [A, B] and new names [A, C] give removed {B}
        // and added {C}.
        val removedNames = sourceNames.subtract(targetNames)
        val addedNames = targetNames.subtract(sourceNames)
        val added = targetList.filter { addedNames.contains(it.identifierString) }.filterNotNull()
        val removed = sourceList.filter { removedNames.contains(it.identifierString) }.filterNotNull()

        // The sub-item pass is skipped when the last new item has no sub-item list, so only
        // top-level changes are reported.
        if (targetList.lastOrNull()?.subItemsList == null) return ChangeList.create(added, removed)

        val basicItemAlreadyCalculated = sourceList.toMutableSet()
        basicItemAlreadyCalculated.removeAll { removedNames.contains(it.identifierString) }
        val oldFiltered = basicItemAlreadyCalculated.toList()

        val basicItemAlreadyCalculatedExcluding = targetList.toMutableSet()
        basicItemAlreadyCalculatedExcluding.removeAll { addedNames.contains(it.identifierString) }
        val newFiltered = basicItemAlreadyCalculatedExcluding.toList()

        val subItemsResults = diffItems(oldFiltered, newFiltered)

        val mergeAdded = added + (subItemsResults?.added ?: listOf())
        val mergeRemoved = removed + (subItemsResults?.removed ?: listOf())

        return ChangeList.create(mergeAdded, mergeRemoved)
    }

    fun diffItems(oldItems: List<T>, newItems: List<T>): ChangeList? {

        // Both lists are sorted by identifier and paired by position, and only pairs whose
        // identifiers match are kept. For old A{x,y} and new A{y,z}, added is {z} and removed is
        // {x}.
        val update = oldItems
            .sortedBy { it.identifierString }
            .zip(newItems.sortedBy { it.identifierString })
            .filter { it.first.identifierString == it.second.identifierString }
            // Calculate How items changed
            // between(updatedItem items) and (original items in stored config)
            // if any sub item exist(such item added or removed)
            // then create new model list with
            // info of item and added or removed subitems
            .map {
                val added =
                    (it.second.subItemsList?.toSet() ?: emptySet())
                        .subtract(it.first.subItemsList?.toSet() ?: emptySet()).filterNotNull()
                val removed =
                    (it.first.subItemsList?.toSet() ?: emptySet())
                        .subtract(it.second.subItemsList?.toSet() ?: emptySet()).filterNotNull()

                // setSubItemList runs on both items of every pair before takeIf. The old item then
                // carries the added sub-items and the new item the removed ones, and each is kept
                // only when its list is non-empty.
                val oldItem = it.first.also { main ->
                    main.setSubItemList(added)
                }.takeIf { added.size > 0 }
                val newItem = it.second.also { main ->
                    main.setSubItemList(removed)
                }.takeIf { removed.size > 0 }

                Pair(oldItem, newItem)
            }
        val updates = update.unzip()
        return ChangeList.create(updates.first.filterNotNull(), updates.second.filterNotNull())
    }

    data class Request<T>(val oldItems: List<T>?, val newItems: List<T>?)
}
