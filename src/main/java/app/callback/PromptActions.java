/*
 * Declares the skip, retry and cancel actions a prompt can trigger.
 */
package app.callback;

public interface PromptActions {


    void skip();


    void retry();

    void cancel();

}
