/*
 * Sealed base of SuccessResult and FailureResult, so when checks on results stay exhaustive.
 */
package app.state3

sealed class Result2 {}
