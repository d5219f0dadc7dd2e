/*
 * Drives registered DelayedTask objects from a shared one-second tick. One Timer fires shortly
 * before each wall-clock second and posts to a Handler, so ticks run on the Looper thread that
 * started the timer. The timer starts when the first entry is added and is cancelled once the list
 * empties, either on removal or on a tick that finds no listeners.
 */
package app.launch

import android.os.Handler
import android.os.Message
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

object RefreshScheduler {

    private var timer: Timer? = null

    val listeners = ArrayList<ListenerEntry>()

    /**
     * A Long is matched by key and a DelayedTask by instance identity. Anything else, null
     * included, is compared with the entry itself.
     */
    class ListenerEntry(var key: Long?, var listener: DelayedTask?) {
        fun matches(other: Any?): Boolean {
            return when (other) {
                is Long -> key == other
                is DelayedTask -> listener === other
                else -> this == other
            }
        }
    }

    /**
     * onTick first fires on the tick where count reaches interval. After that, ready stays true,
     * so it fires on every tick.
     */
    open class DelayedTask(var interval: Int = 1) {
        var count: Int = 0
        var ready: Boolean = false

        open fun onTick() {}
    }

    /**
     * Clearing the field lets startTimer create a new Timer later.
     */
    fun cancelTimer() {
        timer?.also {
            it.cancel()
            timer = null
        }
    }

    private fun startTimer() {
        if (timer == null) try {
            // Aims 150 ms before the next whole second. At 100 ms past, the delay is 750; at 900
            // ms past it is -50, raised to 950.
            var delay = 1000 - System.currentTimeMillis() % 1000 - 150
            while (delay < 0) {
                delay += 1000
            }
            timer = Timer().apply {
                scheduleAtFixedRate(object : TimerTask() {
                    var lastRunTime = 0L

                    val handler = object : Handler() {
                        override fun handleMessage(message: Message) {
                            super.handleMessage(message);
                            try {
                                val now = System.currentTimeMillis()
                                // Ticks under 900 ms apart cancel this task and timer and start a
                                // freshly aligned one.
                                if (abs(now - lastRunTime) < 900) {
                                    // 너무 빨리 호출되면 타이머를 다시 맞춘다
                                    cancel()
                                    cancelTimer()
                                    startTimer()
                                } else {
                                    lastRunTime = now
                                    // Iterates a snapshot so that onTick may register or remove
                                    // listeners without disturbing the loop.
                                    listeners.toMutableList().let { copied ->
                                        when {
                                            copied.size == 0 -> cancelTimer()
                                        }
                                        for (index in 0..copied.lastIndex) {
                                            copied[index].listener?.run {
                                                count++
                                                if (ready) {
                                                    onTick()
                                                }
                                                if (count == interval) {
                                                    count = 0
                                                    ready = true
                                                    onTick()
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (_: Throwable) {
                            }
                        }
                    }

                    override fun run() {
                        handler.sendEmptyMessage(0)
                    }
                }, delay, 1000)
            }

        } catch (_: Throwable) {
        }
    }

    fun register(listener: DelayedTask) {
        // The key is fixed at 0, so matching uses listener identity and the same instance is never
        // added twice.
        val key: Long? = 0L
        var found = false
        if (listeners.size > 0) try {
            for (index in 0..listeners.lastIndex) {
                val existing = listeners[index]
                if (existing.matches(if (key == null || key != 0L) key else listener)) {
                    if ((key == null || key != 0L) && !existing.matches(listener)) {
                        removeMatching(key)
                        break
                    }
                    found = true
                    break
                }
            }
        } catch (_: Throwable) {
        }
        if (!found) {
            listeners += ListenerEntry(key, listener)
            // Does nothing if a timer exists, since startTimer only creates one when the field is
            // null.
            startTimer()
        }
    }

    fun removeMatching(key: Long? = 0L, listener: DelayedTask? = null) {
        if (listeners.size > 0) {
            try {
                // A zero key selects entries by listener identity. Any other key, null included,
                // selects entries with an equal key.
                val target = if (key == null || key != 0L) key else listener
                val removeItems = mutableListOf<Int>()
                for (index in 0..listeners.lastIndex) {
                    if (listeners[index].matches(target)) {
                        removeItems += index
                    }
                }
                for (item in removeItems) {
                    listeners.removeAt(item)
                }
            } catch (_: Throwable) {
            }

            // Stops ticking once the last entry is gone.
            if (listeners.size == 0) {
                cancelTimer()
            }
        }
    }
}
