/*
 * Declares finish, success, text result and refresh notifications.
 */
package app.callback;

public interface SuccessCallback extends Callback
{


	void onFinish();


	void onSuccess();


	void onResult(String result);


	void onRefresh();

}
