/*
 * Builds a predicate that matches any task whose localId equals this task's.
 */
@file:JvmName("ITaskKt")

package com.lormevio.solrodor.model

val ITask.withSameId: (ITask) -> Boolean
    get() = { task -> task.localId == this.localId }
