/*
 * Shows a warning dialog at activity creation for each SecurityLib check that returns true,
 * letting the user either continue or end the app process. The class is open, so screens extending
 * it run the checks through onCreate. warnUserForSecurityPurpose runs the checks in a fixed order,
 * and promptSecurityAlertDialog builds each dialog.
 */
package fr.renvebex.mysynchrone.security

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import fr.renvebex.mysynchrone.R
import java.io.IOException
import kotlin.system.exitProcess

open class SecurityActivity : AppCompatActivity() {


    /**
     * Runs the checks when any activity extending this one is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the activity is set up before any dialog is attached to it;
        // a subclass gets the checks only if its own onCreate calls super.
        warnUserForSecurityPurpose()
    }


    /**
     * The checks are independent, so several true results stack several dialogs, one per check.
     */
    private fun warnUserForSecurityPurpose() {

        val context = this

        val lib = SecurityLib(context)
        if (lib.isRoot()) {
            val explanation = getString(R.string.rooted_phone)
            promptSecurityAlertDialog(
                context,
                explanation
            )
        }
        if (lib.checkInstalledSUPackage()) {
            val explanation = getString(R.string.rooted_app_installed)
            promptSecurityAlertDialog(
                context,
                explanation
            )
        }
        if (lib.isTestKeyBuild()) {
            val explanation = getString(R.string.custom_android_rom)
            promptSecurityAlertDialog(
                context,
                explanation
            )
        }
        if (lib.isDebuggable(context)) {
            val explanation = getString(R.string.debug_mode_on)
            promptSecurityAlertDialog(
                context,
                explanation
            )
        }
        if (lib.detectDebugger()) {
            val explanation = getString(R.string.debug_mode_pluged)
            promptSecurityAlertDialog(
                context,
                explanation
            )
        }

        // Reuses the debug_mode_on text, so if this and isDebuggable both return true the same
        // explanation appears in two dialogs.
        if (lib.detect_threadCpuTimeNanos()) {
            val explanation = getString(R.string.debug_mode_on)
            promptSecurityAlertDialog(
                context,
                explanation
            )
        }
        try {
            // Only an IOException from this call is caught and printed, and this step opens no
            // dialog.
            lib.hasTracerPid()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The message is the detail string, a newline, then the explanation; Kotlin concatenation
     * would show a null explanation as "null". Continue only cancels the dialog and leaves the
     * activity running, while Close calls exitProcess(0), ending the whole process at once.
     */
    private fun promptSecurityAlertDialog(context: Context, explanation: String?) {
        AlertDialog.Builder(context)
            .setTitle(R.string.security_purpose)
            .setMessage(
                context.getString(R.string.security_purpose_detail)
                        + "\n" + explanation
            )
            .setPositiveButton(
                R.string.danger_continue
            ) { dialog, which -> dialog.cancel() }
            .setNegativeButton(
                R.string.close
            ) { dialog, which ->
                exitProcess(0)
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
}
