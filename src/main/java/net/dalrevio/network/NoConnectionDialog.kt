/*
 * Shows a modal no-connection alert with two buttons, each dismissing it and then running the
 * caller's retry or exit callback; it keeps no state beyond the context.
 */
package net.dalrevio.network

import android.app.AlertDialog
import android.content.Context

import net.dalrevio.R

class NoConnectionDialog(private val context: Context) {
    fun show(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.no_connection_title))
        // Not cancelable, so back presses and outside taps cannot close it; only a button tap
        // dismisses it and runs a callback.
        builder.setMessage(context.getString(R.string.no_connection_message)).setCancelable(false)
            .setPositiveButton("Reconnect") { dialog, _ ->
                dialog.dismiss()
                retryCallback()
            }.setNeutralButton("Exit") { dialog, _ ->
                dialog.dismiss()
                cancelCallback()
            }

        // Creates a fresh dialog on every call; nothing tracks one already showing, so repeated
        // calls stack dialogs.
        builder.create().show()
    }
}
