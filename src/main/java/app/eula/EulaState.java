package app.eula;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This interface keeps int states of eula
 */

@Retention(RetentionPolicy.SOURCE)
public @interface EulaState {
    /**
     * SOURCE retention keeps this annotation for static checks only. The plain int values are what
     * get stored.
     */
    int STATE_0 = 0;
    int STATE_1 = 1;
}
