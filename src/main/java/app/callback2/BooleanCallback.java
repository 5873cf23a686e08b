/*
 * Callback interface that delivers a single boolean result to its caller.
 */
package app.callback2;

public interface BooleanCallback {

  void onResult(boolean action);

}
