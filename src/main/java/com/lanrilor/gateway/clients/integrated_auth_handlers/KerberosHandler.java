/*
 * Answers a WebView HTTP authentication challenge with a Kerberos token when the site is judged to
 * use Kerberos and the host is configured for it; otherwise it hands the challenge to the
 * inherited defaultHandler. For plain http URLs, detection matches the realm. For other URLs it
 * runs a blocking network probe once per host and caches the answer in authResultCache. A token is
 * then fetched with the configured username and password. Http challenges are answered in place,
 * while other URLs are cancelled and reloaded with a Negotiate header.
 */
package com.lanrilor.gateway.clients.integrated_auth_handlers;

import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import com.lanrilor.gateway.ConsoleVersion;
import com.lanrilor.gateway.clients.utils.KerberosAuthChecker;
import com.lanrilor.gateway.config.GatewayConfigManager;

import common.base.auth.kerberos.KerberosLoginProcessor;
import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class KerberosHandler extends LandeRelHandler {

  private static final String TAG = "KerberoseLandeRelHandler";
  /**
   * Per-handler cache from host to probe result. Entries are never removed. Because the key is the
   * host while the probe uses the full URL, the first URL probed for a host decides for every
   * later URL on that host.
   */
  private Map<String, Boolean> authResultCache = new HashMap<>();

  @Override
  public void handleRequest(final WebView view, final HttpAuthHandler handler, String host, String realm, String url, boolean hasPreviousAuthRequestFailed) {
    // shouldUseKerberos runs first, so a probe may happen and be cached even when isKerberosHost
    // then rejects the host.
    if (shouldUseKerberos(host, url, realm, view) && gatewayConfig.isKerberosHost(host)) {
      Logger.debug(TAG, String.format("IA Site %s uses kerberos authentication", url));
      String username = gatewayConfig.getUsername();

      char[] password = gatewayConfig.getPassword();

      final KerberosLoginProcessor kerberosLoginProcessor = new KerberosLoginProcessor(view.getContext());
      final String kerBToken = kerberosLoginProcessor.fetchToken(host, username, password);
      // A null or empty token falls back with hasPreviousAuthRequestFailed set to true, unlike the
      // non-Kerberos path below, which passes false.
      if (TextUtils.isEmpty(kerBToken)) {
        Logger.debug(TAG, "IA Unable to fetch token using enrollment credentials.");
        // fall back to the default handler
        defaultHandler.handleRequest(view, handler, host, realm, url, true);
        return;
      }
      proceedOrReload(handler, url, kerBToken, view);
    } else {
      defaultHandler.handleRequest(view, handler, host, realm, url, false);
    }
  }

  /**
   * Plain http challenges are answered directly, with the realm string as user name and the token
   * as password. Any other URL has its challenge cancelled and is loaded again with the token in
   * an Authorization header.
   */
  private void proceedOrReload(HttpAuthHandler handler, String url, String kerBToken, WebView view) {
    if (url.startsWith("http://")) {
      handler.proceed("AWPROXYKERB", kerBToken);
    } else {
      Map<String, String> header = new HashMap<>();
      // The caller already rejected empty tokens, so only an all-whitespace token reaches this
      // check and reloads without the header.
      if (kerBToken != null && !"".equals(kerBToken.trim())) {
        header.put("Authorization", "Negotiate " + kerBToken);
      }
      handler.cancel();
      view.loadUrl(url, header);
    }
  }

  /**
   * This function does a check to determine if the url passed uses Kerberos auth or not and caches
   * it.
   *
   * @return true if it uses kerberos otherwise false.
   */
  private boolean shouldUseKerberos(String host, String url, String realm, WebView view) {
    if (!TextUtils.isEmpty(url) && gatewayConfig.getEnableKerberos() && gatewayConfig.getConsoleVersion().isGreaterThanOrEqualTo(ConsoleVersion.SEVEN_DOT_THREE) && GatewayConfigManager.getInstance() != null) {
      // for 'http://' sites the proxy realm decides whether kerberos is used
      if (url.startsWith("http://")) {
        if (realm.equalsIgnoreCase("AWPROXYKERB")) {
          Logger.debug(TAG, "'http://' site. Uses kerberos auth.");
          return true;
        }
        Logger.debug(TAG, "'http://' site. Does not use kerberos auth.");
        return false;
      } else {
        boolean authResult;
        if (authResultCache.containsKey(host)) {
          Logger.debug(TAG, String.format("Host %s kerberos auth entry present in cache.", host));
          authResult = authResultCache.get(host);
        } else {
          Logger.debug(TAG, String.format("URL %s kerberos auth entry not present in cache. Using a network request.", url));
          KerberosAuthChecker authChecker = new KerberosAuthChecker(url, view.getSettings().getUserAgentString());
          // The probe runs on a new thread, but join blocks this caller until it ends. If the join
          // is interrupted, the flag read below may come from an unfinished probe, and it is
          // cached as it is.
          Thread kerberosAuthThread = new Thread(authChecker);
          long timeToFetchKerb = System.currentTimeMillis();
          kerberosAuthThread.start();
          try {
            kerberosAuthThread.join();
          } catch (InterruptedException e) {
            Logger.error(TAG, "Interrupted Exception", e);
          }
          Logger.debug(TAG, "Time taken to determine auth type : " + (System.currentTimeMillis() - timeToFetchKerb));
          authResult = authChecker.usesKerberosAuth();
          authResultCache.put(host, authResult);
        }
        Logger.debug(TAG, String.format("Site %s uses kerberos auth? - %s", url, authResult));
        return authResult;
      }
    }
    Logger.warn(TAG, "checking kerberos urlForAuth is null returning false");
    return false;
  }
}
