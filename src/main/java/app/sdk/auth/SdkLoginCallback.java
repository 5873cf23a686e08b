package app.sdk.auth;

public interface SdkLoginCallback extends RootAwareContextHolder, ProxyStatusListener {

    void onLoginStep(int stepId);

    void onLoginResult(String loginCode, String message, int statusCode);

    void onLoginCancelled();

    /** Whether the view is still active; a gateway error dialog is shown only while it is. */
    boolean isActive();
}
