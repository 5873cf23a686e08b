/*
 * Screen contract that adds showing an integer status to AppReadyCheck.
 */
package app.login.ui;

import app.state.AppReadyCheck;

public interface StatusScreen extends AppReadyCheck
{

	void showStatus(int status);
}
