package app.injectors

/**
 * Root of the object graph that ObjectGraphProvider hands out: the app's intent queue.
 */
class ObjectGraphRoot(val intentQueue: IntentQueue)
