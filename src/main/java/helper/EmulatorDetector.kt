package helper

import java.io.File

/**
 * Known emulator traces that MainActivity checks at start: launcher packages, device files,
 * qemu pipes and drivers, and the init files of x86 images and app players.
 */
object EmulatorDetector {

    val emulatorPackages = arrayOf(
        "com.google.android.launcher.layouts.genymotion",
        "com.bluestacks",
        "com.bluestacks.appplayer",
        "com.bignox.app",
        "com.vphone.launcher",
        "com.microvirt.launcher",
        "com.mumu.launcher"
    )

    val emulatorFiles = arrayOf(
        "/dev/socket/genyd",
        "/dev/socket/baseband_genyd"
    )

    val emulatorPipes = arrayOf(
        "/dev/socket/qemud",
        "/dev/qemu_pipe"
    )

    val qemuFiles = arrayOf(
        "/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace",
        "/system/bin/qemu-props"
    )

    val qemuDrivers = arrayOf("goldfish")

    val x86Files = arrayOf(
        "ueventd.android_x86.rc",
        "x86.prop",
        "ueventd.ttVM_x86.rc",
        "init.ttVM_x86.rc",
        "fstab.ttVM_x86",
        "fstab.vbox86",
        "init.vbox86.rc",
        "ueventd.vbox86.rc"
    )

    val playerFiles = arrayOf(
        "fstab.andy",
        "ueventd.andy.rc",
        "fstab.nox",
        "init.nox.rc",
        "ueventd.nox.rc"
    )

    fun hasAnyFile(paths: Array<String>): Boolean = paths.any { File(it).exists() }
}
