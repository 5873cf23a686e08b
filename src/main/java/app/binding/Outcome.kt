/*
 * Three-way result type (pending, success, failure) whose cases carry no data.
 */
package app.binding

sealed class Outcome {
    class Pending : Outcome()
    class Success : Outcome()
    class Failure : Outcome()
}
