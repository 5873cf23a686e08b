/*
 * Runs on the main thread and turns replies from the proxy service into IGatewayClient calls.
 * Codes 1 and 3 are forwarded as statuses, and 6 and 7 are only logged. The listed codes from 100
 * to 119, except 118, become localized text passed with the code to reportError. Every other code
 * is ignored.
 */
package com.lanrilor.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrilor.gateway.IGatewayClient;

import sdk.R;

import app.util.Logger;

/**
 * Handler in Activity/Manager that handles messages from service
 *
 */
public class ServiceToGatewayManagerHandler extends Handler
{
    public IGatewayClient client;
    public Context context;

    @Override
    public void handleMessage(Message msg) {
        Logger.debug("Proxy", "Incoming message from service. Message : " + GatewayManagerToProxyServiceMessages
                .getMessageString(msg.what));
        switch (msg.what) {
            // service start complete
            case 1:
                client.reportStatus(1);
                break;
            // service stop complete
            case 3:
                client.reportStatus(3);
                break;
            // LocalProxyService sends 6 after a pause request and 7 in reply to an asynchronous
            // start request.
            case 6:
                Logger.debug("Proxy", "Pausing LP complete.");
                break;
            case 7:
                Logger.debug("Proxy", "Resuming LP complete.");
                break;
            // error codes
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            // Code 118 is not listed, so it falls to default and is dropped.
            case 119:
                reportErrorMessage(msg.what);
                break;
            default:
                break;
        }
    }

    public ServiceToGatewayManagerHandler(IGatewayClient client, Context context) {
        // Bound to the main looper, so client callbacks run on the UI thread.
        super(Looper.getMainLooper());
        this.client = client;
        this.context = context;
    }

    // Error codes start at 100; the shown error number is the offset from that base.
    public final void reportErrorMessage(int messageWhat) {
        // Stays null for any code that the switch below does not cover, and reportError is still
        // called with that null.
        String message = null;
        switch(messageWhat) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 110:
            case 112:
            case 116:
                // The generic text takes the company name and the offset. For example, code 116
                // shows as error 16.
                message = String.format(context.getString(R.string.awsdk_mag_error_unknown), context
                        .getString(R.string.awsdk_company), messageWhat -
                        100);
                break;

            case 109:
                message = String.format(context.getString(R.string.awsdk_mag_error_untruster_issuer), messageWhat -
                        100);
                break;

            case 111:
            case 117:
                // The device-time text takes only the company name, not a number.
                message = String.format(context.getString(R.string.awsdk_mag_error_incorrect_device_time), context
                        .getString(R.string.awsdk_company));
                break;
            case 113:
                message = String.format(context.getString(R.string.awsdk_mag_error_data_unavailable),messageWhat -
                        100);
                break;

            case 114:
                message = String.format(context.getString(R.string.awsdk_mag_error_invalid_thumbprint),messageWhat -
                        100);
                break;
            case 115:
                message = String.format(context.getString(R.string.awsdk_mag_error_not_compliant), messageWhat -
                        100);
                break;
            case 119:
                // Formatted with no arguments, so the resource string is used as it is.
                message = String.format(context.getString(R.string.awsdk_mag_error_server_cert_not_trusted));
                break;
            default:
                break;
        }
        Logger.debug("Proxy", String.format("reporting error to proxy client listener with  message %s", message));
        client.reportError(messageWhat, message);
    }

}
