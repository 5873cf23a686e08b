/*
 * Two parameterless static methods with empty bodies, each annotated SinceKotlin version 1.2.
 */
package app.math;

import kotlin.SinceKotlin;

public class LegacyMethods {

    @SinceKotlin(version = "1.2")
    public static void legacyReset(){

    }

    @SinceKotlin(version = "1.2")
    public static void legacyInit(){

    }

}
