/*
 * Failure case of Result2, holding the Throwable a runner block threw.
 */
package app.state3

data class FailureResult(private val throwable: Throwable) : Result2() {

  fun getError() = throwable

  override fun toString(): String {
    return "Thrown(throwable=$throwable)"
  }
}
