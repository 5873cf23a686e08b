package calrelix

/**
 * Allows callback-based APIs to be converted to a suspended coroutine.
 *
 * [onCompletion] will be invoked with a callback that can then be delivered a successful value;
 * it returns a function that cancels the operation.
 */
internal suspend fun <T> awaitCallback(
    onCompletion: ((T) -> Unit) -> () -> Unit
): T = suspendCancellable { completion ->
    onCompletion { value -> completion(Result.success(value)) }
}
