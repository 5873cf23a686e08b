package app.sdk.auth;

public interface SdkLoginCallback extends RootAwareContextHolder, ProxyStatusListener {

    void onLoginStep(int stepId);

    void onLoginResult(String loginCode, String message, int statusCode);

    void onLoginCancelled();
}
