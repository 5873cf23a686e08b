/*
 * Asks for a username and password for a host and reports the outcome through
 * IADialogActionListener. Construction inflates the layout and wires the buttons. Each show fills
 * in the host message and a prefilled username and clears the password. Save requires both fields
 * to be non-empty, stores the password through KeyGuardCache, passes the returned characters to
 * onSave and dismisses. The cancel button and a system cancel such as the back key both report
 * onCancel, and touches outside the dialog don't cancel it.
 */
package com.lanrilor.gateway.clients.utils

import app.annotation.OpenForTesting
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.crypto4.KeyGuardCache
import app.landerel.AuthDataModelImpl
import resources.R

@OpenForTesting
class IAAuthDialog internal constructor(
        val ctx: Context,
        val host: String,
        val dialogActionListener: IADialogActionListener
) :
        Dialog(ctx) {

    /**
     * A fresh model per dialog, read only in show to pick the prefilled username.
     */
    private val mDataModel: AuthDataModelImpl = AuthDataModelImpl()

    init {
        initViews()
        setCanceledOnTouchOutside(false)
    }

    interface IADialogActionListener {
        fun onCancel()
        fun onSave(username: String, password: CharArray)
    }

    private fun initViews() {
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.awsdk_proxy_auth_dialog)
        // Fires on a cancel such as the back key, not on dismiss.
        setOnCancelListener { onDialogCancelled(it) }
        val saveProceedBtn: Button = findViewById(R.id.btn_proxy_save_proceed)
        val cancelBtn: Button = findViewById(R.id.btn_ia_cancel)
        val usernameTxt: EditText = findViewById(R.id.edt_proxy_username)
        val passwordTxt: EditText = findViewById(R.id.edt_proxy_password)
        cancelBtn.setOnClickListener { onCancelClicked(it) }
        saveProceedBtn.setOnClickListener { onSaveClicked(usernameTxt, passwordTxt, it) }
    }

    fun onCancelClicked(v: View?) {
        dialogActionListener.onCancel()
        dismiss()
    }

    fun onSaveClicked(usernameTxt: EditText, passwordTxt: EditText, v: View?) {
        var containsError = false

        // The username is trimmed, so "  u " becomes "u"; the password stays the untrimmed
        // Editable and is never turned into a String here.
        var username = usernameTxt.text.toString().trim()
        var password = passwordTxt.text
        // Both fields are checked before returning, so each empty field shows its own error at
        // once.
        if (TextUtils.isEmpty(username)) {
            usernameTxt.error =
                    context.getString(R.string.awsdk_username_empty)
            containsError = true
        }

        if (TextUtils.isEmpty(password)) {
            passwordTxt.error = context.getString(R.string.awsdk_password_empty)
            containsError = true
        }

        // Do not proceed if any of the fields contain an error.
        if (containsError) return

        // The Editable and 101 go to KeyGuardCache.storeEditable, and the characters it returns
        // are what onSave receives.
        var passwordCharArr = KeyGuardCache.storeEditable(
                password,
                101
        )
        dialogActionListener.onSave(username, passwordCharArr)

        // dismiss, unlike cancel, doesn't fire the cancel listener, so no onCancel follows a save
        // or a cancel click.
        dismiss()
    }

    private fun onDialogCancelled(dialog: DialogInterface) {
        dialogActionListener.onCancel()
    }

    override fun show() {
        val messageTemplate: String =
                context.getString(R.string.awsdk_proxy_auth_for_server_required)
        // The host fills the template's format placeholder.
        val message = String.format(messageTemplate, host)
        val message_tv: TextView = findViewById(R.id.tv_proxy_creds_incorrect)
        message_tv.text = message

        var username: String
        // The model's userName is used when isLandeRelEnabled is set and the host is allowed;
        // otherwise the username of stored non-IA credentials for the host; otherwise empty.
        if (mDataModel.isLandeRelEnabled && mDataModel.isAllowedHost(host)) {
            username = mDataModel.userName
        } else if (mDataModel.getNonIACredentials(host) != null) {
            username = mDataModel.getNonIACredentials(host).username
        } else {
            username = ""
        }
        val usernameTxt: EditText = findViewById(R.id.edt_proxy_username)
        usernameTxt.setText(username)

        val passwordTxt: EditText = findViewById(R.id.edt_proxy_password)
        // Emptied on every show, so a reused dialog never shows an earlier password.
        passwordTxt.setText("")


        super.show()
    }
}
