package app.crypto;

import android.content.Context;

/**
 * Get one and only one instance of the SecureKeyStore using double checked locking!
 */
public class KeyStoreProvider {

    public static volatile SecureKeyStore instance;

    //double checked
    public static SecureKeyStore getInstance(final Context context) {
        // The volatile field makes this unlocked check see a fully built store.
        if (instance == null) {
            synchronized (KeyStoreProvider.class) {
                if (instance == null) {
                    // Holds the application context, so the singleton does not keep a
                    // shorter-lived context alive.
                    instance = new SharedPrefsKeyStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
