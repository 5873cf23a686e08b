/*
 * Holds the generated integer resource identifier for the application name string.
 */
package app.buildinfo;

public final class AppResources
{

    public static final class Strings
    {
        public static final int app_name = 2131951715;
    }
}
