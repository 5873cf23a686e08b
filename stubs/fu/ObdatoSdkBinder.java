// Stand-in for fu.ObdatoSdkBinder of the (obfuscated) Obdato SDK library, which no registry serves.
// Written from its one implementer, AWObdatoService.LocalBinder: the local binder hands the
// in-process service instance to the Obdato SDK.
package fu;

public interface ObdatoSdkBinder {

    /** Returns the bound service instance (same process only). */
    ObdatoSdkService getService();
}
