/*
 * Turns touches on a view into a delayed long press: ACTION_DOWN marks the view pressed and starts
 * a PressTimer, which calls onLongPress after delayMillis unless an up, pointer-up or cancel event
 * arrives first. onRelease runs only if onLongPress ran, and the GuardedTimer passed to
 * onLongPress lets handlers schedule more work that stops once the press ends.
 */
package meltaren.reply.help.utils

import android.view.MotionEvent
import android.view.View
import java.util.Timer
import java.util.TimerTask

abstract class LongPressTouchListener(private val delayMillis: Long = 100) : View.OnTouchListener {

  /**
   * Set on the timer thread and read on the touch thread.
   */
  @Volatile
  private var armed = false
  private var pressTimer: PressTimer? = null

  override fun onTouch(view: View?, event: MotionEvent?): Boolean = when (event?.actionMasked) {
    MotionEvent.ACTION_DOWN -> {
      view?.run { isPressed = true }
      pressTimer = PressTimer().also { it.start(view) }
      true
    }

    MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
      view?.run { isPressed = false }
      pressTimer?.release(view)
      pressTimer = null
      true
    }

    else -> false
  }

  abstract fun onLongPress(view: View?, timer: GuardedTimer)
  abstract fun onRelease(view: View?)

  abstract class GuardedTimer : Timer() {
    @Volatile
    protected var isCancelled: Boolean = false
    protected val lock = Any()

    // The unlocked check is a shortcut. The recheck under the lock makes release wait for a
    // running block and stops any later block from starting.
    fun runIfNotCancelled(block: () -> Unit) {
      if (isCancelled) return
      synchronized(lock) {
        if (!isCancelled) block()
      }
    }
  }

  private inner class PressTimer : GuardedTimer() {

    fun release(view: View?) {
      synchronized(lock) {
        isCancelled = true
        cancel()
      }
      if (armed) {
        armed = false
        onRelease(view)
      }
    }

    fun start(view: View?) {
      schedule(object : TimerTask() {
        override fun run() {
          runIfNotCancelled {
            armed = true
            onLongPress(view, this@PressTimer)
          }
        }
      }, delayMillis)
    }
  }

}
