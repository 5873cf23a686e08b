/*
 * Lists the five progress states that a task can be in.
 */
package com.lormevio.solrodor.model;

public enum TaskState {
  NotStarted,
  InProgress,
  Completed,
  WaitingOnOthers,
  Deferred
}
