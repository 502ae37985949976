/*
 * Builds error dialogs from a string resource, a text, an HTTP response status or a throwable, and
 * tracks each error text as a "global" error event. A throwable becomes an HttpResponseStatus, and
 * the status picks a title and message by status code. A server-supplied message, when present,
 * replaces the default text. Server-defined actions are then mapped onto the dialog's negative,
 * neutral and positive buttons. Steps run in a fixed order, and later setters on the same builder
 * replace earlier buttons and titles.
 */
package de.rendavia.mticket.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import de.rendavia.mobileservice.core.error.TICKeosExceptionAction
import de.rendavia.mobileservice.core.error.TICKeosExceptionMessage
import de.rendavia.mticket.common.DeviceUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.helper.StringUtils
import de.rendavia.mticket.model.error.DialogActionInfo
import de.rendavia.mticket.request.HttpResponseStatus
import de.rendavia.mticket.tracking.Tracking
import de.rendavia.mticket.xixo.XiXoAccessor
import de.tickeos.mobile.android.R

import app.core.ServiceErrorException

/**
 * All entry points start from CustomDialog's builder, so its default positive button stays unless
 * an action overwrites it.
 */
object CustomErrorDialog {
    // Dialog buttons to fill, indexed by the number of actions (capped at the last entry)
    private val BUTTON_INDICES = arrayOf(
        arrayOf<Int>(),
        arrayOf(DialogInterface.BUTTON_NEUTRAL),
        arrayOf(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE),
        arrayOf(
            DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_NEUTRAL,
            DialogInterface.BUTTON_POSITIVE
        )
    )

    @NonNull
    private fun build(@NonNull context: Context): AlertDialog.Builder {
        return CustomDialog.build(context)
            .setTitle(R.string.eos_ms_error)
    }

    @NonNull
    private fun setupActions(
        @NonNull builder: AlertDialog.Builder,
        @NonNull actions: List<DialogActionInfo>
    ): AlertDialog.Builder {
        // The row is chosen by min(actions.size, 3). For example, two actions use row [NEUTRAL,
        // POSITIVE], so action 0 goes on the neutral button and action 1 on the positive one. Five
        // actions use the last row, so only the first three are shown. No actions adds no buttons.
        for ((index, i) in BUTTON_INDICES[if (actions.size > (BUTTON_INDICES.size - 1)) BUTTON_INDICES.size - 1 else actions.size].withIndex()) {
            val action = actions[index]
            // A null listener leaves the button closing the dialog without further work.
            val listener = getButtonListener(builder.context, action)
            when (i) {
                DialogInterface.BUTTON_NEGATIVE -> builder.setNegativeButton(
                    action.label,
                    listener
                )

                // A positive action replaces the base builder's default positive label.
                DialogInterface.BUTTON_POSITIVE -> builder.setPositiveButton(
                    action.label,
                    listener
                )

                DialogInterface.BUTTON_NEUTRAL -> builder.setNeutralButton(
                    action.label,
                    listener
                )
            }
        }
        return builder
    }

    /**
     * Only the "action" type resolves a listener, through DialogAction.createFromIdentifier. The
     * "cancel" type and any unknown type both return null, giving a button that only dismisses.
     */
    private fun getButtonListener(
        context: Context,
        action: TICKeosExceptionAction
    ): DialogInterface.OnClickListener? {
        if ("action" == action.type) {
            // If the action has no content, a null identifier is passed on.
            return DialogAction.createFromIdentifier(context, action.content?.identifier)
        } else if ("cancel" == action.type) {
            return null
        }
        return null
    }

    @Nullable
    private fun getButtonListener(
        context: Context,
        action: DialogActionInfo
    ): DialogInterface.OnClickListener? {
        if ("action" == action.type) {
            // The identifier is read from the content map. A value that is not a String makes this
            // cast throw.
            return DialogAction.createFromIdentifier(
                context,
                action.content["identifier"] as String?
            )
        } else if ("cancel" == action.type) {
            return null
        }
        return null
    }

    /**
     * Does the same button mapping as setupActions, but for actions carried by a service
     * exception.
     */
    @NonNull
    private fun setupExceptionActions(
        @NonNull builder: AlertDialog.Builder,
        actions: List<TICKeosExceptionAction>
    ): AlertDialog.Builder {
        for ((index, i) in BUTTON_INDICES[if (actions.size > (BUTTON_INDICES.size - 1)) BUTTON_INDICES.size - 1 else actions.size].withIndex()) {
            val action = actions[index]
            val listener = getButtonListener(builder.context, action)
            when (i) {
                DialogInterface.BUTTON_NEGATIVE -> builder.setNegativeButton(
                    action.label,
                    listener
                )

                DialogInterface.BUTTON_POSITIVE -> builder.setPositiveButton(
                    action.label,
                    listener
                )

                DialogInterface.BUTTON_NEUTRAL -> builder.setNeutralButton(
                    action.label,
                    listener
                )
            }
        }
        return builder
    }

    @NonNull
    private fun setupResponseStatus(
        @NonNull builder: AlertDialog.Builder,
        @NonNull status: HttpResponseStatus
    ): AlertDialog.Builder {
        // The status defaults are applied first, so the error dialog info below can override them.
        updateTitleAndMessage(builder, status)

        // When present, the info's message becomes the title, replacing the one chosen from the
        // status code.
        status.getErrorDialogInfo()?.let { errorDialogInfo ->
            errorDialogInfo.getMessage()?.let { builder.setTitle(it) }
            // These actions can replace the settings button added for missing internet, because
            // both may use the neutral slot.
            builder.let { setupActions(it, errorDialogInfo.getActions()) }
        }
        return builder
    }

    private fun updateTitleAndMessage(
        @NonNull builder: AlertDialog.Builder,
        @NonNull status: HttpResponseStatus
    ) {
        @StringRes var title: Int
        @StringRes var message: Int
        var includeSettingsButton = false
        // Each known status code maps to a title and message resource pair. Any other code falls
        // back to the unknown-error pair.
        when (status.statusCode) {
            HttpResponseStatus.UNAUTHORIZED -> {
                title = R.string.eos_ms_error_wrong_auth_title
                message = R.string.eos_ms_error_wrong_auth
            }

            HttpResponseStatus.OUTDATED_APP_VERSION -> {
                title = R.string.eos_ms_error_app_version_outdated_title
                message = R.string.eos_ms_error_app_version_outdated
            }

            HttpResponseStatus.OUTDATED_OS_VERSION -> {
                title = R.string.eos_ms_error_app_version_outdated_title
                message = R.string.eos_ms_error_os_version_outdated
            }

            HttpResponseStatus.NETWORK_UNREACHABLE -> {
                title = R.string.eos_ms_error_network_unreachable_title
                // An unreachable server on a connected device gets the plain unreachable text.
                // Without a connection, it gets the no-internet text plus a settings button.
                message = if (DeviceUtils.isConnectedToInternet(builder.context)) {
                    R.string.eos_ms_error_network_unreachable
                } else {
                    includeSettingsButton = true
                    R.string.eos_ms_error_network_no_internet
                }
            }

            HttpResponseStatus.NETWORK_CONNECTION_TIMEOUT -> {
                title = R.string.eos_ms_error_network_unreachable_title
                message = R.string.eos_ms_error_network_connection_timeout
            }

            HttpResponseStatus.NETWORK_SOCKET_TIMEOUT -> {
                title = R.string.eos_ms_error_network_unreachable_title
                message = R.string.eos_ms_error_network_socket_timeout
            }

            HttpResponseStatus.NETWORK_NO_INTERNET -> {
                title = R.string.eos_ms_error_network_unreachable_title
                message = R.string.eos_ms_error_network_no_internet
                includeSettingsButton = true
            }

            HttpResponseStatus.SYSTEM_MAINTENANCE -> {
                title = R.string.eos_ms_error_system_maintenance_title
                message = R.string.eos_ms_error_system_maintenance
            }

            HttpResponseStatus.INTERNAL_SERVER_ERROR -> {
                title = R.string.eos_ms_error_internal_server_error_title
                message = R.string.eos_ms_error_internal_server_error
            }

            HttpResponseStatus.NOT_FOUND -> {
                title = R.string.eos_ms_error_network_unreachable_title
                message = R.string.eos_ms_error_not_found
            }

            HttpResponseStatus.BAD_REQUEST -> {
                title = R.string.eos_ms_error_unknown_error_occured_title
                message = R.string.eos_ms_error_request_structure_wrong
            }

            HttpResponseStatus.INVALID_SIGNATURE -> {
                title = R.string.eos_ms_error_network_unreachable_title
                message = R.string.eos_ms_error_invalid_signature
            }

            else -> {
                title = R.string.eos_ms_error_unknown_error_occured_title
                message = R.string.eos_ms_error_unknown_error_occured
            }
        }
        builder.setTitle(title)
        var serverMessage = builder.context.getString(message)
        // The server's message wins over the resource text only when StringUtils.isGraphic accepts
        // it.
        if (StringUtils.isGraphic(status.getServerMessage())) {
            serverMessage = status.serverMessage
        }
        builder.setMessage(serverMessage)
        // The text tracked is the one actually shown, server text included.
        Tracking.getTracker().trackErrorEvent("global", serverMessage)

        if (includeSettingsButton) {
            // The button opens the system Wi-Fi settings through the builder's context.
            builder.setNeutralButton(R.string.eos_ms_dialog_settings) { dialog, which ->
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                builder.context.startActivity(intent)
            }
        }
    }

    @JvmStatic
    @NonNull
    fun build(@NonNull context: Context, @NonNull @StringRes message: Int): AlertDialog.Builder {
        // The resolved string is tracked before the message is set.
        Tracking.getTracker().trackErrorEvent("global", context.getString(message))
        return build(context).setMessage(message)
    }

    @JvmStatic
    @NonNull
    fun build(@NonNull context: Context, @NonNull message: CharSequence): AlertDialog.Builder {
        Tracking.getTracker().trackErrorEvent("global", message.toString())
        return build(context).setMessage(message)
    }

    @JvmStatic
    @NonNull
    fun build(@NonNull context: Context, @NonNull status: HttpResponseStatus): AlertDialog.Builder {
        // The title, message, tracking and any status-defined buttons all come from
        // setupResponseStatus.
        return build(context).let { setupResponseStatus(it, status) }
    }

    @JvmStatic
    @NonNull
    fun build(
        @NonNull context: Context,
        throwable: Throwable
    ): AlertDialog.Builder {
        // Every throwable is logged before it is mapped to a status.
        LogCat.stackTrace("CustomErrorDialog", throwable)
        if (throwable is ServiceErrorException) {
            val exception: ServiceErrorException = throwable
            // The status code is taken from the exception, and its error message text becomes the
            // server message.
            val status = HttpResponseStatus(exception.statusCode)
            status.setException(exception)
            val message: TICKeosExceptionMessage = exception.errorMessage
            status.setServerMessage(message.message)
            // Exception actions are applied after the status setup, so they override buttons set
            // there, including the default positive one.
            return build(context, status).let { setupExceptionActions(it, message.actions) }
        } else {
            // Other throwables use a status built without a code, so they reach the status's
            // fallback handling.
            val status = HttpResponseStatus()
            status.setException(throwable)
            // The XiXo message is fetched twice, once to test for null and once to use. It
            // replaces the default text only when XiXo is enabled and a message exists.
            if (XiXoAccessor.isXiXoEnabled()
                && XiXoAccessor.getXiXoErrorMessage(context, throwable) != null
            ) {
                status.setServerMessage(XiXoAccessor.getXiXoErrorMessage(context, throwable))
            }
            return build(context, status)
        }
    }
}
