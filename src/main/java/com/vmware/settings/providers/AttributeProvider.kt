/*
 * Answers read-only settings queries for app, device and platform attributes by turning the
 * context's key path into a key relative to its base schema and reading the matching value from
 * AppInfo, DeviceInfo or LanriLorDevice. get stores the value as a string result or sets an error,
 * while exists and count consult isSupportedKey, so the two key lists must be kept in step. set
 * always reports an error, and remove and custom leave the result unmodified. Each override
 * returns at once when the context is null.
 */
package com.vmware.settings.providers

import com.vmware.settings.Value
import com.vmware.xsw.settings.logger.LoggerLevel
import com.vmware.xsw.settings.logger.LoggerFacade.logAt
import info.AppInfo
import device.info.DeviceInfo
import com.lanrilor.core.LanriLorDevice

open class AttributeProvider(ctx : android.content.Context) : NoOpProvider()
{
    /**
     * The helpers are built once from the constructor context; their properties are read again on
     * each get call.
     */
    private val productInfo = AppInfo(ctx)
    private val deviceInfo = DeviceInfo(ctx)
    private val appContext = ctx.applicationContext

    override fun get(ctx: Context?)
    {
        if (ctx == null)
        {
            return
        }

        try
        {
            // For example, base schema "attr" and key path "attr.device.model" give
            // "device.model"; a key path outside the base schema gives an empty key, which falls
            // to the else branch.
            val keypath = getRelativeKey(ctx)
            // An unlisted key sets error 900501 in the attributes domain, the same number as
            // ERROR_CODE_UNSUPPORTED_SETTING_DOMAIN.
            when (keypath)
            {
                "product.name"      -> ctx.result = Value.createWithString(productInfo.appName)
                "product.id"        -> ctx.result = Value.createWithString(productInfo.packageName)
                "product.version"   -> ctx.result = Value.createWithString(productInfo.versionName)
                "product.version.build" -> ctx.result = Value.createWithString(productInfo.versionCode)
                "device.name"       -> ctx.result = Value.createWithString(deviceInfo.deviceName)
                "device.manufacturer" -> ctx.result = Value.createWithString(deviceInfo.manufacturer)
                "device.model"      -> ctx.result = Value.createWithString(deviceInfo.model)
                "device.uuid"       -> ctx.result = Value.createWithString(LanriLorDevice.getAwDeviceUid(appContext))
                "platform.version.build" -> ctx.result = Value.createWithString(deviceInfo.fingerprint)
                "platform.version"  -> ctx.result = Value.createWithString(deviceInfo.osVersion)
                "platform.name"     -> ctx.result = Value.createWithString(deviceInfo.platformName)
                else -> ctx.setError(900501, ProviderConstants.ATTRIBUTES_DOMAIN, "Attributes provider get key not supported: ${getRelativeKey(ctx)}")
            }
        }
        catch (e: Exception)
        {
            // A failure inside any helper is logged and turned into error 900505 carrying the
            // stack trace, instead of escaping to the caller.
            logAt(LoggerLevel.error, "AttributeProvider.get() failed. " + e.stackTraceToString())
            ctx.setError(900505, ProviderConstants.ATTRIBUTES_DOMAIN, "AttributeProvider.get() failed. " + e.stackTraceToString())
        }
    }

    override fun set(ctx: Context?)
    {
        if (ctx == null)
        {
            return
        }

        // 900504 is the same number as ERROR_CODE_WRITE_ONLY; no value is stored.
        ctx.setError(900504, ProviderConstants.ATTRIBUTES_DOMAIN, "Attribute provide is read only, set operations not supported")
    }

    override fun remove(ctx: Context?)
    {
        if (ctx == null)
        {
            return
        }

        // Nothing is removed and no error is set.
        ctx.setUnmodifiedResult()
    }

    override fun exists(ctx: Context?)
    {
        if (ctx == null)
        {
            return
        }

        // This is true only for keys listed in isSupportedKey, not for every key get can answer.
        ctx.result = Value.createWithBool(isSupportedKey(getRelativeKey(ctx)))
    }

    override fun count(ctx: Context?)
    {
        if (ctx == null)
        {
            return
        }

        try
        {
            // Each supported key counts as one value, so the result is only ever 1 or 0.
            if (isSupportedKey(getRelativeKey(ctx)))
            {
                ctx.result = Value.createWithInt(1)
            }
            else
            {
                ctx.result = Value.createWithInt(0)
            }
        }
        catch (e: Exception)
        {
            logAt(LoggerLevel.error, "AttributeProvider.count() failed. " + e.stackTraceToString())
            ctx.setError(900505, ProviderConstants.ATTRIBUTES_DOMAIN, "AttributeProvider.count() failed. " + e.stackTraceToString())
        }
    }

    override fun custom(ctx: Context?) {
        if (ctx == null) return
        ctx.setUnmodifiedResult()
    }

    /**
     * This must list the same keys as get; a key added only to get would still report false from
     * exists and 0 from count. A null key gives false.
     */
    private fun isSupportedKey(keyName: String?) : Boolean
    {
        return when (keyName)
        {
            "product.name"          -> true
            "product.id"            -> true
            "product.version"       -> true
            "product.version.build" -> true
            "device.name"           -> true
            "device.manufacturer"   -> true
            "device.model"          -> true
            "device.uuid"           -> true
            "platform.version"      -> true
            "platform.version.build" -> true
            "platform.name"         -> true
            else                    -> false
        }
    }
}
