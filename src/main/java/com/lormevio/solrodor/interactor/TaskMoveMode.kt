/*
 * Three modes that limit a task transfer to a move, a copy, or either.
 */
package com.lormevio.solrodor.interactor

enum class TaskMoveMode {
  ANY,
  MOVE_ONLY,
  COPY_ONLY
}
