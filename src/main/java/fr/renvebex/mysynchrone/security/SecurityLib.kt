/*
 * Runs independent checks that each return true when the device or this process looks rooted or
 * watched by a debugger. They probe files for su binaries, look up root manager packages, read the
 * Build.TAGS signing tag, the app's debuggable flag and the runtime debugger flag, time a CPU
 * loop, and read the TracerPid field of the kernel's process status. The checks share nothing but
 * the constructor's context, so callers may run them in any order and combine the results
 * themselves.
 */
package fr.renvebex.mysynchrone.security

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug

import java.io.File
import java.io.IOException

/**
 * Device integrity checks: root (su binaries, root manager apps), custom ROM signed with test keys,
 * debuggable build, attached debugger or tracer, and a slowed down thread as a debugger causes.
 */
class SecurityLib(private val context: Context) {

    /**
     * True when a su binary is found in one of the usual places.
     */
    fun isRoot(): Boolean {
        // Only existence is tested, so a path that exists but cannot be run still counts; any()
        // stops at the first hit.
        return SU_PATHS.any { File(it).exists() }
    }

    /**
     * True when one of the known root manager apps is installed.
     */
    fun checkInstalledSUPackage(): Boolean {
        val packageManager = context.packageManager
        return SU_PACKAGES.any {
            try {
                // Flag 0 asks for no extra package data; the call serves only to throw
                // NameNotFoundException when the package is absent.
                packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    /**
     * True when the system was signed with test keys, as custom ROMs are.
     */
    fun isTestKeyBuild(): Boolean {
        val tags = Build.TAGS
        return tags != null && tags.contains("test-keys")
    }

    /**
     * Reads the flag from the context argument, not from the one given to the constructor.
     */
    fun isDebuggable(context: Context): Boolean {
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun detectDebugger(): Boolean {
        return Debug.isDebuggerConnected()
    }

    /**
     * A tight loop takes far less than 10 ms of thread CPU time unless a debugger slows the thread
     * down.
     */
    fun detect_threadCpuTimeNanos(): Boolean {
        // Counts CPU time of this thread only, so time the thread spends descheduled does not add
        // to the result.
        val start = Debug.threadCpuTimeNanos()
        var count = 0
        for (i in 0 until 1_000_000) {
            count += i
        }
        val stop = Debug.threadCpuTimeNanos()
        // 10_000_000 ns is 10 ms; a loop taking exactly 10 ms already counts as slowed.
        return stop - start >= 10_000_000
    }

    /**
     * True when a process traces this one: TracerPid in /proc/self/status is not 0.
     */
    @Throws(IOException::class)
    fun hasTracerPid(): Boolean {
        // An IOException while opening or reading the file propagates to the caller, as declared.
        File("/proc/self/status").bufferedReader().use { reader ->
            reader.lineSequence().forEach { line ->
                if (line.startsWith(TRACER_PID)) {
                    // Returns from the whole function at the first matching line, and use still
                    // closes the reader. For example, "TracerPid:\t1234" gives true and
                    // "TracerPid:\t0" gives false.
                    return line.substring(TRACER_PID.length).trim() != "0"
                }
            }
        }
        // Reached only when the status file has no TracerPid line.
        return false
    }

    companion object {
        private const val TRACER_PID = "TracerPid:"

        private val SU_PATHS = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
        )

        private val SU_PACKAGES = arrayOf(
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk",
            "com.kingroot.kinguser",
            "com.kingo.root"
        )
    }
}
