/*
 * Asks the user for a username and password for the proxy named by proxyHost, then passes them to
 * TunnelManager for tunnelId. The constructor builds the layout and wires the listeners. Then
 * show() fills the message view with proxyHost and displays the dialog. Save reads both fields,
 * hands them on with proxyHost and tunnelId, and dismisses. Cancel only dismisses.
 */
package com.lanrilor.gateway.clients.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lanrilor.tunnel.TunnelManager
import app.crypto4.KeyGuardCache
import resources.R
import sdk.prefs.SdkContextHolder

/**
 * A custom dialog with fields for inputting username/password for logging in to an authenticating proxy.
 * On save the entered credentials are passed to `TunnelManager.setProxyCredentials` and the dialog is dismissed.
 * <br></br> Call `show()` to display the dialog.
 *
 */

class ProxyAuthTunnelDialog constructor(
        private val mContext: Context,
        private val mHost: String,
        private var proxyHost: String,
        private val tunnelId: Int) : Dialog(mContext) {

    init {
        initViews()
        // Touches outside the window don't close the dialog. It ends only through save or a cancel
        // such as the back key.
        setCanceledOnTouchOutside(false)
    }

    private fun onSaveClicked(edtProxyUsername: EditText, edtProxyPassword: EditText, proxyAuthTunnelDialog: ProxyAuthTunnelDialog, view: View) {
        // The `it <= ' '` predicate strips spaces and control characters from both ends of the
        // username. The password is not trimmed.
        val username = edtProxyUsername.text.toString().trim { it <= ' ' }
        val password = KeyGuardCache.storeEditable(edtProxyPassword.text, 101)
        // TunnelManager is fetched with the context held by SdkContextHolder, not with mContext.
        TunnelManager.getInstance(SdkContextHolder.getContext().context).setProxyCredentials(proxyAuthTunnelDialog.proxyHost, proxyAuthTunnelDialog.tunnelId, username, String(password))
        proxyAuthTunnelDialog.dismiss()
    }

    private fun initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.awsdk_proxy_auth_dialog)
        setOnCancelListener { dialogInterface -> onDialogCancelled(this, dialogInterface) }
        val saveButton = findViewById<View>(R.id.btn_proxy_save_proceed) as Button
        val edtProxyUsername = findViewById<View>(R.id.edt_proxy_username) as EditText
        val edtProxyPassword = findViewById<View>(R.id.edt_proxy_password) as EditText
        saveButton.setOnClickListener { view -> onSaveClicked(edtProxyUsername, edtProxyPassword, this, view) }
    }

    override fun show() {
        val proxyRejectedMessage = String.format(
                mContext.getString(R.string.awsdk_tunnel_proxy_auth_required),
                proxyHost)
        // This lookup works because initViews already set the content view in the constructor,
        // before any show().
        val proxyAuthMsgTV = findViewById<View>(R.id.tv_proxy_creds_incorrect) as TextView
        proxyAuthMsgTV.text = proxyRejectedMessage
        super.show()
    }

    private fun onDialogCancelled(proxyAuthTunnelDialog: ProxyAuthTunnelDialog, dialogInterface: DialogInterface) {
        proxyAuthTunnelDialog.dismiss()
    }
}
