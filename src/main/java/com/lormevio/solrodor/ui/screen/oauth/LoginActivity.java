/*
 * Runs an OAuth authorization-code sign-in in a browser custom tab and, on success, saves an
 * Exchange credential and returns RESULT_OK. Setup runs on a single-thread executor: initAppAuth
 * builds or reuses the shared auth state, and configureClient gets a client id (static, from a
 * previous registration, or by new registration) before refreshAuthRequest builds the request and
 * warms up the tab on the main thread. After each resume with no result yet, scheduleAuthIntent
 * runs one second later and launches the browser, or defers through launchPending while no client
 * id exists. onActivityResult passes the code to handleAuthResponse, whose token exchange ends in
 * onTokenReceived, which either stores the credential or cancels.
 */
package com.lormevio.solrodor.ui.screen.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.CredentialSecret;
import com.lormevio.solrodor.model.ExchangeCredential;
import com.lormevio.solrodor.model.OAuthConfiguration;

import dagger.android.support.DaggerAppCompatActivity;

import logging.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import net.openid.appauth.browser.BrowserAllowList;
import net.openid.appauth.browser.VersionedBrowserMatcher;

import auth.AuthConfigHolder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;
import auth4.IdToken;

import exchange.ExchangeAccountStore;

import app.listeners.PlaybackListener;

/**
 * Authenticates the user via OAuth and stores the resulting Exchange credential.
 */
public final class LoginActivity extends DaggerAppCompatActivity {
    public static final String TAG = "LoginActivity";

    /**
     * Request code used when the authorization intent is started from launchAuthIntent.
     */
    public static final int REQUEST_CODE_AUTH = 100;
    /**
     * Boolean intent extra; when it is true, onCreate finishes the activity with RESULT_CANCELED
     * right away.
     */
    public static final String FAILED_EXTRA = "failed";

    /**
     * Replaced on every resetAuthService call and disposed in onDestroy; worker tasks use
     * whichever instance is current when they run.
     */
    public AuthorizationService authService;
    /**
     * Set from the worker thread (configureClient) and the main thread (onClientRegistered), hence
     * the atomic holder; null means no client id yet, which makes scheduleAuthIntent defer the
     * launch.
     */
    public final AtomicReference<String> clientId = new AtomicReference<>();
    /**
     * Built by createAuthRequest on the main thread and read by the warm-up and launch tasks on
     * the worker; resetAuthService clears it to null.
     */
    public final AtomicReference<AuthorizationRequest> authRequest = new AtomicReference<>();
    @VisibleForTesting
    public final AtomicReference<CustomTabsIntent> customTabsSession = new AtomicReference<>();
    @VisibleForTesting
    public CountDownLatch sessionReady = new CountDownLatch(1);

    /**
     * Supplies the client id, redirect URI, scope, resource and endpoint URIs used throughout the
     * flow.
     */
    @Inject
    public OAuthConfiguration oauthConfiguration;
    /**
     * Receives the credential built in onTokenReceived.
     */
    @Inject
    public ExchangeAccountStore credentialStore;
    /**
     * Its onResume is called right after the credential is saved.
     */
    @Inject
    public PlaybackListener
            syncTrigger;

    /**
     * Shared auth state holder, taken in onCreate; every registration, authorization and token
     * response is recorded in it.
     */
    public AuthConfigHolder authConfigHolder;
    /**
     * Set when a RESULT_OK comes back, so the resumes that follow no longer relaunch the browser.
     */
    public boolean resultReceived;
    /**
     * Set when a resume attempt found no client ID, so refreshAuthRequest starts the attempt.
     */
    private boolean launchPending;
    /**
     * Single worker thread that runs setup, warm-up and launch tasks in submission order; onStop
     * shuts it down and onStart recreates it.
     */
    @VisibleForTesting
    public ExecutorService executor;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // A cancelled browser result finishes the activity with RESULT_CANCELED.
        if ( resultCode == RESULT_CANCELED ) {
            finishWithCancel();
        }

        if ( resultCode == RESULT_OK ) {
            // Set before parsing, so the onPostResume that follows this result does not launch
            // another attempt.
            resultReceived = true;

            // When the result intent carries no authorization response, fromIntent gives null and
            // the activity cancels.
            AuthorizationResponse resp = AuthorizationResponse.fromIntent( data );
            if ( resp != null ) {
                handleAuthResponse( resp );
            } else {
                finishWithCancel();
            }
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Created before initAppAuth is submitted; with one thread, later warm-up and launch tasks
        // run strictly after it.
        executor = Executors.newSingleThreadExecutor();
        authConfigHolder = AuthConfigHolder.getInstance();

        setContentView( R.layout.activity_login );

        if ( this.getIntent().getBooleanExtra( FAILED_EXTRA, false ) ) {
            finishWithCancel();
        }

        // Setup runs off the main thread and posts refreshAuthRequest back to the UI thread once a
        // client id is known.
        executor.submit( this::initAppAuth );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the current authorization service's resources.
        if ( authService != null )
            authService.dispose();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Every resume without a result schedules a new attempt 1000 ms later on the main looper,
        // for example when the user comes back from the browser without finishing.
        if ( !resultReceived ) {
            new Handler().postDelayed( this::scheduleAuthIntent, 1000L );
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop uses shutdownNow, so a restarted activity needs a new executor before any task is
        // submitted.
        if ( executor.isShutdown() )
            executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onStop() {
        super.onStop();
        // shutdownNow interrupts a task blocked in sessionReady.await and drops queued tasks.
        executor.shutdownNow();
    }

    private void scheduleAuthIntent() {
        // Without a client ID the attempt waits for refreshAuthRequest.
        if ( clientId.get() == null ) {
            // refreshAuthRequest checks this flag and starts the deferred attempt once a client id
            // arrives.
            launchPending = true;
            return;
        }
        // Queues the warm-up before the launch, so on the single worker thread the session is
        // built first.
        resetAuthFlow();
        scheduleAuthIntentRun();
    }

    public final String getLoginHint() {
        return "";
    }

    @MainThread
    public void scheduleAuthIntentRun() {
        // A shut-down executor would reject the task with RejectedExecutionException, so the
        // launch is skipped instead.
        if ( executor.isShutdown() )
            return;
        executor.submit( this::launchAuthIntent );
    }

    @VisibleForTesting
    public void scheduleWarmUp() {
        // The latch is replaced even when the executor is shut down, so no later launch sees an
        // already-released latch.
        sessionReady = new CountDownLatch( 1 );
        if ( executor.isShutdown() )
            return;
        executor.execute( this::warmUpBrowser );
    }

    private void warmUpBrowser() {
        Logger2.tag( TAG ).info( "Warming up browser instance for auth request" );
        // Uses the current request's URI, so createAuthRequest must run first; resetAuthFlow and
        // refreshAuthRequest both build the request before scheduling this.
        CustomTabsIntent.Builder customSession = authService.createCustomTabsIntentBuilder( authRequest.get().toUri() );
        customSession.setDefaultColorSchemeParams( new CustomTabColorSchemeParams.Builder().setToolbarColor( ContextCompat.getColor( LoginActivity.this, R.color.notebookColorPrimary ) ).build() );
        customTabsSession.set( customSession.build() );
        // Lets a waiting launchAuthIntent proceed.
        sessionReady.countDown();
    }

    @MainThread
    public final void resetAuthFlow() {
        // A fresh service also clears the previous request and session before the new ones are
        // built.
        resetAuthService();
        createAuthRequest( getLoginHint() );
        scheduleWarmUp();
    }

    public final void createAuthRequest( @Nullable String loginHint ) {
        Logger2.tag( TAG ).info( "Creating auth request for login hint" );
        // Builds an authorization-code request from the current service configuration and client
        // id, with the configured redirect URI and scope.
        AuthorizationRequest.Builder authRequestBuilder =
                new AuthorizationRequest.Builder(
                        authConfigHolder.getCurrent().getAuthorizationServiceConfiguration(),
                        clientId.get(),
                        "code",
                        oauthConfiguration.getRedirectUri() )
                        .setScope( oauthConfiguration.getScope() );

        // A login hint is added only when the argument is non-empty.
        if ( !TextUtils.isEmpty( loginHint ) ) {
            authRequestBuilder.setLoginHint( loginHint );
        }

        // The select_account prompt asks the provider to show its account chooser even when a
        // session already exists.
        authRequestBuilder.setPrompt( "select_account" );

        authRequest.set( authRequestBuilder.build() );
    }

    @VisibleForTesting
    @NonNull
    public AuthorizationService createAuthService() {
        Logger2.tag( TAG ).info( "Creating authorization service" );
        AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
        // Only Chrome in custom tab mode is accepted as the browser for the auth intent.
        builder.setBrowserMatcher( new BrowserAllowList( VersionedBrowserMatcher.CHROME_CUSTOM_TAB ) );
        builder.setConnectionBuilder( DefaultConnectionBuilder.INSTANCE );
        return new AuthorizationService( this, builder.build() );
    }

    public final void finishWithCancel() {
        setResult( RESULT_CANCELED );
        finish();
    }

    @WorkerThread
    public final void launchAuthIntent() {
        try {
            // Blocks the worker until warmUpBrowser has stored the custom tab session.
            sessionReady.await();
        } catch ( InterruptedException e ) {
            Logger2.tag( TAG ).warn( "Interrupted while waiting for auth intent" );
            // Restores the interrupt flag; execution still goes on to the launch.
            Thread.currentThread().interrupt();
        }
        startActivityForResult( authService.getAuthorizationRequestIntent( authRequest.get(), customTabsSession.get() ), REQUEST_CODE_AUTH );
    }

    @MainThread
    public final void handleAuthResponse( AuthorizationResponse response ) {
        // Records the authorization response before the code exchange, so the holder's state
        // includes it.
        authConfigHolder.setAuthResponse( response, null );
        Map<String, String> additionalParameters = new HashMap<>();
        // Sends the same resource parameter that dynamic registration uses along with the code
        // exchange.
        additionalParameters.put( "resource", oauthConfiguration.getResource() );

        performTokenRequest(
                response.createTokenExchangeRequest( additionalParameters ),
                this::onTokenReceived );
    }

    @WorkerThread
    public final void onTokenReceived( @Nullable TokenResponse tokenResponse, @Nullable AuthorizationException authException ) {
        // Stores the token result, or the error, before checking it.
        authConfigHolder.setTokenResponse( tokenResponse, authException );
        // The credential is saved and the activity finishes only when authorized and an ID token
        // is present. Otherwise the activity finishes with a cancel.
        if ( authConfigHolder.getCurrent().isAuthorized() &&
                tokenResponse != null &&
                tokenResponse.idToken != null ) {
            String idToken = tokenResponse.idToken;
            IdToken token = new IdToken( idToken );
            // The UPN claim of the ID token fills both identity fields of the saved credential.
            String username = token.getUpn();
            // The endpoint is the resource returned with the token plus a fixed path: a resource
            // value R gives R/EWS/Exchange.asmx.
            String endpointUrl = tokenResponse.additionalParameters.get( "resource" ) + "/EWS/Exchange.asmx";

            credentialStore.saveCredential( new ExchangeCredential( username, username, new CredentialSecret.OAuthToken(), endpointUrl ) );
            // The sync trigger fires only after the credential has been saved.
            syncTrigger.onResume();

            setResult( RESULT_OK );
            finish();
        } else {
            finishWithCancel();
        }
    }

    @MainThread
    public final void onClientRegistered(
            RegistrationResponse response,
            AuthorizationException ex ) {

        // Recorded before the check, so the holder also keeps a failed registration.
        authConfigHolder.setRegistrationResponse( response, ex );
        // On failure no auth request is built; the error is logged and the activity cancels.
        if ( response == null ) {
            Logger2.tag( TAG ).error( ex, "Failed to dynamically register client" );
            finishWithCancel();
        } else {
            Logger2.tag( TAG ).info( "Dynamically registered client: %s", response.clientId );
            // The registered client id is used by the next createAuthRequest.
            clientId.set( response.clientId );
            refreshAuthRequest();
        }
    }

    @WorkerThread
    public final void initAppAuth() {
        Logger2.tag( TAG ).info( "Initializing AppAuth" );
        // A new service is needed before configureClient can send a registration request.
        resetAuthService();

        // Reuses a service configuration already present in the shared holder and skips building
        // one from the endpoints.
        if ( authConfigHolder.getCurrent().getAuthorizationServiceConfiguration() != null ) {
            Logger2.tag( TAG ).info( "auth config already established" );
            configureClient();

            return;
        }

        Logger2.tag( TAG ).info( "Creating auth config from res/raw/auth_config.json" );

        // Built from the configured authorization and token endpoint URIs; replacing the holder's
        // state drops any earlier registration response.
        AuthorizationServiceConfiguration serviceConfig = new AuthorizationServiceConfiguration(
                oauthConfiguration.getAuthEndpointUri(),
                oauthConfiguration.getTokenEndpointUri(),
                null );

        authConfigHolder.replace( new AuthState( serviceConfig ) );
        configureClient();
    }

    @MainThread
    public final void refreshAuthRequest() {
        // A resume found no client id earlier: the flag is cleared and scheduleAuthIntent builds
        // its own request and launches, so the steps below are skipped.
        if ( launchPending ) {
            launchPending = false;
            scheduleAuthIntent();
            return;
        }
        // With no pending launch, only the request and warm-up are prepared; the launch waits for
        // the next delayed onPostResume callback.
        createAuthRequest( getLoginHint() );
        scheduleWarmUp();
    }

    @WorkerThread
    public final void configureClient() {
        // The client id comes from the first of these that succeeds: a static id, then the last
        // registration response, then a new registration.
        if ( oauthConfiguration.getClientId() != null ) {
            Logger2.tag( TAG ).info( "Using static client ID: %s", oauthConfiguration.getClientId() );
            // use a statically configured client ID
            clientId.set( oauthConfiguration.getClientId() );
            // refreshAuthRequest is a main-thread method, so it is posted to the UI thread.
            runOnUiThread( this::refreshAuthRequest );
            return;
        }

        RegistrationResponse lastResponse = authConfigHolder.getCurrent().getLastRegistrationResponse();
        if ( lastResponse != null ) {
            Logger2.tag( TAG ).info( "Using dynamic client ID: %s", lastResponse.clientId );
            clientId.set( lastResponse.clientId );
            runOnUiThread( this::refreshAuthRequest );
            return;
        }

        Logger2.tag( TAG ).info( "Dynamically registering client" );
        Map<String, String> additionalParameters = new HashMap<>();
        additionalParameters.put( "resource", oauthConfiguration.getResource() );
        // Registers the redirect URI with client_secret_basic token authentication and the
        // resource parameter; the answer arrives in onClientRegistered.
        RegistrationRequest registrationRequest = new RegistrationRequest.Builder(
                authConfigHolder.getCurrent().getAuthorizationServiceConfiguration(),
                Collections.singletonList( oauthConfiguration.getRedirectUri() ) )
                .setTokenEndpointAuthenticationMethod( "client_secret_basic" )
                .setAdditionalParameters( additionalParameters )
                .build();

        authService.performRegistrationRequest( registrationRequest, this::onClientRegistered );
    }

    @MainThread
    public final void performTokenRequest(
            TokenRequest request,
            AuthorizationService.TokenResponseCallback callback ) {

        ClientAuthentication clientAuth;
        try {
            // Client authentication is taken from the shared auth state, which includes any
            // registration response.
            clientAuth = authConfigHolder.getCurrent().getClientAuthentication();
        } catch ( ClientAuthentication.UnsupportedAuthenticationMethod ex ) {
            Logger2.tag( TAG ).logThrowable( ex );
            // With an unsupported method the token request is never sent, the callback never runs
            // and this method does not finish the activity.
            return;
        }
        authService.performTokenRequest(
                request,
                clientAuth,
                callback );
    }

    public final void resetAuthService() {
        if ( authService != null ) {
            Logger2.tag( TAG ).info( "Discarding existing AuthService instance" );
            authService.dispose();
        }
        authService = createAuthService();
        // Clearing these stops a later warm-up or launch from using a request or session built
        // with the disposed service.
        authRequest.set( null );
        customTabsSession.set( null );
    }

}
