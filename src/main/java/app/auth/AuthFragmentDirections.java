/*
 * Supplies a navigation action that carries no arguments, identified by the
 * action_auth_to_exchange_account id.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrilor.notebook.R;

public class AuthFragmentDirections {
  @NonNull
  public static NavDirections toExchangeAccount() {
    return new ActionOnlyNavDirections(R.id.action_auth_to_exchange_account);
  }
}
