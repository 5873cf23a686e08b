/*
 * Callback that receives the current login, email, password and confirmation values together.
 */
package app.dialog;

public interface FieldsListener {
	void onFieldsChanged(String login, String email, String password, String confirmPassword);
}
