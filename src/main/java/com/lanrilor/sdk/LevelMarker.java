/*
 * Source-retained annotation carrying level constants 0, 1 and 2; it is not visible at runtime.
 */
package com.lanrilor.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LevelMarker {
    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
}
