package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/*
 * For timers that run as animations (the reading and watching reward timers). Unpaused, Robolectric's
 * Choreographer moves the clock by itself on every frame, so one idle of the main looper runs an
 * animation to its end at once. Paused, each step of the clock draws one frame.
 */
fun pauseFrames() = ShadowChoreographer.setPaused(true)

/** Lets [seconds] pass in 100 ms steps, one frame each. */
fun passSeconds(seconds: Int) = repeat(seconds * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

/** [awaitMain] with paused frames: the clock moves 1 ms a round, so a pending frame (which holds back other messages) runs. */
fun awaitWithFrames(done: () -> Boolean) = awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); done() }

/**
 * For views that animate by reposting themselves at once and read the clock for how far they got (the
 * draw machine's wheels, the cards), so an idle() would never end: the main looper runs one task at a
 * time while the clock moves on 10 ms per step, until [done].
 */
fun spinUntil(done: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "the animation did not end" }
        ShadowSystemClock.advanceBy(Duration.ofMillis(10))
        if (looper.isIdle) Thread.sleep(2) else looper.runOneTask()
    }
}
