/*
 * Success case of Result2, holding the value a runner block returned.
 */
package app.state3

data class SuccessResult<T>(
  private val result: T
) : Result2() {

  fun getResult() = result

  override fun toString(): String {
    return "Ok(result=$result)"
  }
}
