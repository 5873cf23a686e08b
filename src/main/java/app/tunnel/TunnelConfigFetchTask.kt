/*
 * Produces a tunnel configuration for the task result in one of two ways: it reads a JSON copy
 * cached in secure preferences, or it fetches settings from the server and parses them, and either
 * way it attaches a SCEP token. execute checks the SDK state, then the cache, then connectivity,
 * in that order. fetchTunnelConfig sends the configuration message, and saveConfigIfChanged
 * compares the raw reply with the last stored string, so only a changed reply reaches
 * parseTunnelConfig. Every outcome goes through setResult, which writes onto the shared result
 * inherited from BaseTask, so a later step can read the status an earlier step left.
 */
package app.tunnel

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.core.task.TaskResult
import com.lanrilor.gateway.config.ProtocolConfig
import com.lanrilor.gateway.config.ProtocolConfigGsonAdapter
import com.lanrilor.gateway.config.TunnelConfiguration
import com.lanrilor.gateway.datamodel.GatewayDataModel
import com.lanrilor.proxy.littleproxy.DirectAccessUrlChecker
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.tunnel.TunnelSdkConfigurationMessage
import com.lanrilor.tunnel.TunnelSdkSCEPTokenMessage
import com.lanrilor.tunnelsdk.model.TrafficRuleInfo
import com.google.gson.JsonSyntaxException
import java.net.MalformedURLException
import com.google.gson.GsonBuilder
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import sdk.prefs.SdkContextHolder
import app.task2.BaseTask
import app.util.Logger as LanriLorLogger
import app.util.NetworkUtility
import app.util.UrlUtils

/**
 * When forceRefresh is true, execute skips the cached config and goes to the network; the
 * secondary constructor below always leaves it false.
 */
class TunnelConfigFetchTask(
    context: Context,
    private val dataModel: SDKDataModel,
    private val forceRefresh: Boolean = false
) : BaseTask(context) {

    /**
     * JSON field names that parseTunnelConfig reads from the server reply.
     */
    private val hostKey = "host"
    private val portKey = "port"
    private val gatewayCertificatesKey = "gateway_certificates"
    private val trafficRulesKey = "traffic_rules"
    private val certificateIssuerGuidKey = "certificate_issuer_guid"
    private val actionKey = "action"
    private val domainsKey = "domains"
    private val proxyHostPortKey = "proxy_host_port"
    private val authKey = "auth"
    private val applicationsKey = "applications"
    private val defaultActionKey = "default_action"
    private val scepTokenUrlKey = "one_time_token_url"
    /**
     * PEM markers that wrapPemCertificate adds when the server sends the certificate body without
     * them.
     */
    private val beginCertMarker = "-----BEGIN CERTIFICATE-----"
    private val endCertMarker = "-----END CERTIFICATE-----"
    /**
     * Holds tunnel_sdk_config (the JSON read by loadConfigFromPrefs), tunnel_sdk_config_string
     * (the last raw server reply) and tunnel_sdk_last_fetch_time.
     */
    private val securePrefs: SharedPreferences = SdkContextHolder.getContext().securePreferences
    /**
     * Both messages are created on first use, unless the secondary constructor injects them, and
     * are then reused for every later send.
     */
    private var scepTokenMessage: TunnelSdkSCEPTokenMessage? = null
    private var configMessage: TunnelSdkConfigurationMessage? = null

    companion object {
        /**
         * Created on first access and shared by every instance of the task.
         */
        val holder by lazy { Gson() }
    }

    /**
     * Action strings are lowercased before lookup, so "Tunnel" maps to 1, and any string not
     * listed here makes the whole parse fail.
     */
    private val actionMap = mapOf(
        "bypass" to 0,
        "tunnel" to 1,
        "block" to 2,
        "proxy" to 3,
        "tunnelproxy" to 7)

    @Keep
    constructor(
        context: Context,
        dataModel: SDKDataModel,
        configMessage: TunnelSdkConfigurationMessage,
        scepTokenMessage: TunnelSdkSCEPTokenMessage
    ) : this(context, dataModel) {
        // Injected messages skip the lazy creation in requestScepToken and fetchTunnelConfig.
        this.configMessage = configMessage
        this.scepTokenMessage = scepTokenMessage
    }

    override fun execute(): TaskResult {

        // An idle SDK context ends the task with status 81 before any preference or network
        // access.
        if(SdkContextHolder.getContext().state == SDKContext.State.IDLE ){
            LanriLorLogger.warn("TunnelSdkConfigurationFetchTask",
                "SDK context state is idle. Cannot continue with tunnel config fetch."
            )
            setResult(false, 81, null)
            return result
        }

        val tunnelSdkConfig = securePrefs.getString("tunnel_sdk_config", "") ?: ""

        // A cached config is returned without any network access unless forceRefresh is set.
        if(!tunnelSdkConfig.isNullOrEmpty() && !forceRefresh){
            return loadConfigFromPrefs(tunnelSdkConfig)
        }

        LanriLorLogger.debug("TunnelSdkConfigurationFetchTask", "Time to fetch tunnel config: $forceRefresh")
        // With no cached config, the stored raw string is cleared as well, so saveConfigIfChanged
        // treats any non-empty reply as changed and it gets parsed instead of skipped.
        if (tunnelSdkConfig.isNullOrEmpty()) {
            LanriLorLogger.debug("TunnelSdkConfigurationFetchTask", "Tunnel sdk config not found in pref, it will be fetched now.")
            securePrefs.edit()?.putString("tunnel_sdk_config_string", "")?.apply()
        }

        // Connectivity is checked only after the cache check, so a cached config that already has
        // a token still loads offline.
        if (!NetworkUtility.isNetworkConnected(context)) {
            LanriLorLogger.warn("TunnelSdkConfigurationFetchTask",
                "No internet connectivity"
            )
            setResult(false, 1, null)
            return result
        }
        //fetch tunnel config
        var tunnelConfiguration = fetchTunnelConfig()
        // The PAC v2 values come from the gateway data model, not from the tunnel reply, and the
        // ?. calls skip them when the fetch returned null.
        val gatewayDataModel = GatewayDataModel(SdkContextHolder.getContext().context)
        tunnelConfiguration?.setPacV2Url(gatewayDataModel.pacV2Url)
        tunnelConfiguration?.setPacV2RoutingMode(gatewayDataModel.pacV2RoutingMode)
        tunnelConfiguration?.setPacV2Script(gatewayDataModel.pacV2Script)

        //tunnel config is not new. we've already got it
        if (tunnelConfiguration == null && result.status == 80) {
            return loadConfigFromPrefs(tunnelSdkConfig)
        }

        // Success with status 78 is reported only after the token is attached; a token failure
        // returns status 82 but still carries the config as payload.
        if (tunnelConfiguration != null) {
            //fetch scep token
            val scepToken = requestScepToken(tunnelConfiguration.scepTokenUrl)
            if (scepToken.isNullOrEmpty()) {
                setResult(false, 82, tunnelConfiguration)
                return result
            }
            tunnelConfiguration.setSCEPToken(scepToken)
            setResult(true, 78, tunnelConfiguration)
            return result
        } else {
            setResult(false, 81, null)
            return result
        }
    }

    /**
     * Adds only the markers that are missing: bare text "MIIB..." becomes the begin marker, a
     * newline, the text, a newline and the end marker, while text that already has both markers
     * comes back unchanged.
     */
    private fun wrapPemCertificate(certificate: String): String {
        var certificate = certificate
        if (!certificate.startsWith(beginCertMarker)) {
            certificate = "$beginCertMarker\n$certificate"
        }
        if (!certificate.endsWith(endCertMarker)) {
            certificate = "$certificate\n$endCertMarker"
        }
        return certificate
    }

    /**
     * Changes the inherited result object in place; execute and the helpers then return that same
     * object.
     */
    private fun setResult(success: Boolean, status: Int, payload: Any?) {
        result.success = success
        result.status = status
        result.payload = payload
    }


    /**
     * Sends the token request and returns the token the message reports, or null on a malformed
     * URL. The URL argument is used only when the message is first created, so an injected or
     * earlier message keeps its own URL.
     */
    private fun requestScepToken(scepTokenUrl: String): String? {
        try {
            if (scepTokenMessage == null) {
                scepTokenMessage = TunnelSdkSCEPTokenMessage(
                    LanriLorDevice.getAwDeviceUid(context),
                    scepTokenUrl,
                    dataModel.key ?: byteArrayOf(),
                    context.packageName
                )
            }
            scepTokenMessage?.send()

        } catch (e: MalformedURLException) {
            LanriLorLogger.error("TunnelSdkConfigurationFetchTask", "Tunnel configuration URL is is malformed.", e)
            return null
        }

        return scepTokenMessage?.scepToken
    }

    /**
     * Deserializes the cached JSON with a Gson that has the ProtocolConfig adapter registered. A
     * config with an empty token gets one fetched: status 78 on success, 82 on token failure, 1
     * when offline. A config that already has a token yields status 80. A Gson error or a null
     * parse ends with status 83.
     */
    private fun loadConfigFromPrefs(storedConfig: String): TaskResult {

        // Stores 0 as the last fetch time on a normal load and the current time when forceRefresh
        // is set.
        updateLastFetchTime(!forceRefresh)

        try {
            LanriLorLogger.info("TunnelSdkConfigurationFetchTask", "Tunnel sdk config in pref, using that.")
            val holder = GsonBuilder()
            holder.registerTypeAdapter(ProtocolConfig::class.java, ProtocolConfigGsonAdapter())
            val gson = holder.create()
            val tunnelConfiguration: TunnelConfiguration? = gson.fromJson(storedConfig,
                TunnelConfiguration::class.java)

            // An empty stored token means the cached config still needs a token from the network.
            if (tunnelConfiguration != null && tunnelConfiguration.getSCEPToken().isEmpty()) {

                if (!NetworkUtility.isNetworkConnected(context)) {
                    LanriLorLogger.warn("TunnelSdkConfigurationFetchTask",
                        "No internet connectivity"
                    )
                    setResult(false, 1, null)
                    return result
                }

                val scepToken = requestScepToken(tunnelConfiguration.scepTokenUrl)
                if (scepToken.isNullOrEmpty()) {
                    setResult(false, 82, tunnelConfiguration)
                    return result
                }

                tunnelConfiguration.setSCEPToken(scepToken)
                setResult(true, 78, tunnelConfiguration)
                return result
            }

            if (tunnelConfiguration != null) {
                setResult(true, 80, tunnelConfiguration)
                return result
            }

        } catch (ise: IllegalStateException) {
            LanriLorLogger.error("TunnelSdkConfigurationFetchTask", "Corrupt tunnel sdk config in pref. ", ise)
        } catch (jse: JsonSyntaxException) {
            LanriLorLogger.error("TunnelSdkConfigurationFetchTask", "Corrupt tunnel sdk config in pref. ", jse)
        }
        setResult(false, 83, null)
        return result
    }

    /**
     * Returns a parsed config only when the reply succeeded, is non-empty and differs from the
     * stored raw string. Every other path returns null; a successful reply that is unchanged or
     * empty also sets status 80, so that execute falls back to the cache.
     */
    private fun fetchTunnelConfig(): TunnelConfiguration? {

        try {
            if (dataModel.tunnelSdkSettingsUrl.isNullOrEmpty()) {
                LanriLorLogger.verbose("TunnelSdkConfigurationFetchTask", "TunnelConfiguration is empty")
                return null
            }

            // The fetch time is stamped before sending, so it records the attempt even if the
            // request then fails.
            updateLastFetchTime(false)

            if (configMessage == null) {
                configMessage = TunnelSdkConfigurationMessage(
                    LanriLorDevice.getAwDeviceUid(context),
                    dataModel.tunnelSdkSettingsUrl,
                    dataModel.key ?: byteArrayOf(),
                    context.packageName
                )
            }

            // send runs the request; responseSuccess and responseBody are then read from this same
            // message.
            configMessage!!.send()

            if (configMessage!!.responseSuccess) {
                val configString = configMessage!!.responseBody
                // Because of short-circuit evaluation, saveConfigIfChanged compares and stores
                // only for non-empty bodies, and an empty body goes to the else branch.
                if (!configString.isNullOrEmpty() && saveConfigIfChanged(configString)) {
                    // parse the tunnel config
                    return parseTunnelConfig(configString)
                } else {
                    LanriLorLogger.debug("TunnelSdkConfigurationFetchTask", "ETag matched, no change in tunnel config.")
                    // config text is same & older tunnel config is present, no need to save config
                    setResult(true, 80, null)
                }
            }

        } catch (e: MalformedURLException) {
            LanriLorLogger.error("TunnelSdkConfigurationFetchTask", "Tunnel configuration URL is malformed.", e)
        }
        return null
    }


    /**
     * On a change, clears tunnel_sdk_config, stores the new raw text and returns true; identical
     * text returns false and leaves both keys untouched.
     */
    private fun saveConfigIfChanged(config: String): Boolean {
        val priorFetchConfig = securePrefs.getString("tunnel_sdk_config_string", "") ?: ""
        if (config != priorFetchConfig) {
            securePrefs.edit()?.putString("tunnel_sdk_config", "")?.apply()
            securePrefs.edit()?.putString("tunnel_sdk_config_string", config)?.apply()
            return true
        }
        return false
    }

    /**
     * Required fields are read with get* calls, so a missing one throws JSONException and the
     * method returns null. Rules are numbered in insertion order: matching app rules first, then
     * the bypass rule, then the wildcard default rule.
     */
    private fun parseTunnelConfig(json: String): TunnelConfiguration? {
        try {
            LanriLorLogger.debug("TunnelSdkConfigurationFetchTask", "tunnel sdk config. $json")

            val tunnelConfigurationJson = JSONObject(json)

            val tunnelConfig = TunnelConfiguration(
                tunnelConfigurationJson.getString(hostKey),
                tunnelConfigurationJson.getInt(portKey)
            )

            //Certificate
            val certsArray = tunnelConfigurationJson.getJSONArray(gatewayCertificatesKey)
            // Only the first certificate in the array is used, and an empty array fails the parse.
            val gatewayCertificate = certsArray.getString(0)
            tunnelConfig.setServerRoot(wrapPemCertificate(gatewayCertificate))


            val trafficRules = tunnelConfigurationJson.getJSONArray(trafficRulesKey)
            // Each rule yields at most one TrafficRuleInfo, built for the first application entry
            // that is "*" or equals this package name ignoring case; the break below stops further
            // checks.
            for (i in 0 until trafficRules.length()) {
                val tunnelRuleJson = trafficRules.getJSONObject(i)
                val applicationsArray = tunnelRuleJson.getJSONArray(applicationsKey)

                //A single rule object can have rule for multiple apps the action is same for all the apps.
                //The action specified on a rule is applicable for all applications list.
                for (j in 0 until applicationsArray.length()) {
                    if (!context.packageName.equals(applicationsArray.getString(j), true) &&
                        ("*" != applicationsArray.getString(j))) {
                        continue
                    }

                    val trafficRule = TrafficRuleInfo()
                    val action: String = tunnelRuleJson.getString(actionKey)
                    // An action not in actionMap is raised as a JSONException, so the whole parse
                    // returns null.
                    trafficRule.setAction(actionMap[action.lowercase()]
                        ?: throw JSONException("Unknown action $action."))

                    //Add the domains
                    val domainsArray = tunnelRuleJson.getJSONArray(domainsKey)
                    for (k in 0 until domainsArray.length()) {
                        trafficRule.addDomain(domainsArray.getString(k).trim())
                    }

                    //proxy auth type for action = 7
                    if (trafficRule.getAction() == actionMap["tunnelproxy"]) {
                        trafficRule.setAction(7)

                        val auth = tunnelRuleJson.optString(authKey)
                        if (auth.isNullOrEmpty()) {
                            throw JSONException("No auth found for action tunnelproxy.")
                        }

                        if (auth.contains("basic", true))
                            trafficRule.setProxyType(TrafficRuleInfo.ProxyType.BASIC)
                        else
                            trafficRule.setProxyType(TrafficRuleInfo.ProxyType.NTLM)

                    }

                    //proxy host:port for action = 3/5
                    if (trafficRule.getAction() == actionMap["proxy"]) {
                        // A proxy rule must carry proxy_host_port. A value starting with "https"
                        // switches the action from 3 to 5. Values starting with "http" go through
                        // hostWithPort and the rest through hostAndPort.
                        val hostPort = tunnelRuleJson.optString(proxyHostPortKey)
                        if (hostPort.isNullOrEmpty()) {
                            throw JSONException("No proxy url found for action proxy.")
                        }
                        if (hostPort.startsWith("https", true)) {
                            trafficRule.setAction(5)
                        }

                        val formatedHostAndPort = if (hostPort.startsWith("http", true))
                            UrlUtils.hostWithPort(hostPort)
                        else UrlUtils.hostAndPort(hostPort)

                        // For example, a formatted "gw:8080" gives host "gw" and port 8080.
                        val ipHostPort = formatedHostAndPort.split(":")
                        trafficRule.setProxyHost(ipHostPort[0])
                        trafficRule.setProxyPort(ipHostPort[1].toInt())
                    }

                    // Sequence numbers start at 1 and are one past the current rule count.
                    trafficRule.setSequenceNumber(tunnelConfig.trafficRules.size + 1)
                    tunnelConfig.addTrafficRule(trafficRule)
                    break
                }
            }

            // The direct access endpoints and the server bypass the tunnel.
            val domainsBypassTunnelRule = TrafficRuleInfo()
            domainsBypassTunnelRule.setAction(actionMap.getValue("bypass"))
            // Numbered before its domains are added, so it follows the last app rule.
            domainsBypassTunnelRule.setSequenceNumber(tunnelConfig.trafficRules.size + 1)
            val urls = DirectAccessUrlChecker.directAccessUrls

            //Add the direct access endpoints
            for (url in urls) {
                // Each endpoint gets an http scheme first so that hostAndPort can pull out its
                // host and port.
                domainsBypassTunnelRule.addDomain(UrlUtils.hostAndPort(UrlUtils.withHttpScheme(url)))
            }


            domainsBypassTunnelRule.addDomain(
                UrlUtils.hostAndPort(dataModel.serverUrl)
            )

            tunnelConfig.addTrafficRule(domainsBypassTunnelRule)

            //Default action rule
            val wildcardTunnelRule = TrafficRuleInfo()
            // The default action goes on a final "*" rule numbered after the bypass rule, and an
            // unknown value fails the whole parse just as an unknown rule action does.
            val defaultAction: String = tunnelConfigurationJson.getString(defaultActionKey)
            wildcardTunnelRule.setAction(actionMap[defaultAction.lowercase()]
                ?: throw JSONException("Unknown default action $defaultAction."))
            wildcardTunnelRule.setSequenceNumber(tunnelConfig.trafficRules.size + 1)
            wildcardTunnelRule.addDomain("*")
            tunnelConfig.addTrafficRule(wildcardTunnelRule)


            //certificate issuer guid addition to tunnel configuration
            val clientCertificateIssuerGuid = tunnelConfigurationJson.getString(certificateIssuerGuidKey)
            tunnelConfig.clientCertGUID = clientCertificateIssuerGuid

            //scep token
            val scepTokenUrl = tunnelConfigurationJson.getString(scepTokenUrlKey)
            tunnelConfig.setScepTokenUrl(scepTokenUrl)

            return tunnelConfig

        } catch (e: JSONException) {
            LanriLorLogger.error("TunnelSdkConfigurationFetchTask", "Error in parsing the Tunnel configuration message", e)
            return null
        }
    }


    /**
     * true stores 0, and false stores the current time in milliseconds.
     */
    private fun updateLastFetchTime(resetForRetry: Boolean) {
        if (resetForRetry) {
            securePrefs.edit()?.putLong("tunnel_sdk_last_fetch_time", 0)?.apply()
        } else
            securePrefs.edit()?.putLong("tunnel_sdk_last_fetch_time",
                System.currentTimeMillis())?.apply()
    }

    /**
     * Action string that identifies this task.
     */
    override fun getAction(): String = "com.lanrilor.core.login.ACTION_FETCH_TUNNEL_CONFIG"
}
