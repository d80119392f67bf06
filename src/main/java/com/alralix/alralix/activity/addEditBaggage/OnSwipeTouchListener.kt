/*
 * Turns raw touch events on a view into swipe callbacks. onTouch passes every event to a
 * GestureDetector whose GestureListener holds this listener. onFling chooses the axis with the
 * larger travel and calls the matching onSwipe method. Subclasses can override only onSwipeRight
 * and onSwipeLeft; top and bottom are final and do nothing.
 */
package com.alralix.alralix.activity.addEditBaggage

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private var gestureDetector: GestureDetector = GestureDetector(context, GestureListener(this))

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private class GestureListener(private val listener: OnSwipeTouchListener) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true claims the gesture, so the detector keeps getting the events it needs to
         * report a fling.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // The dominant axis wins. For example, diffX = -150, diffY = 40 and velocityX =
                // -300 pass both thresholds of 100 and give onSwipeLeft.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            listener.onSwipeRight()
                        } else {
                            listener.onSwipeLeft()
                        }
                        result = true
                    }
                } else {
                    if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            listener.onSwipeBottom()
                        } else {
                            listener.onSwipeTop()
                        }
                        result = true
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // True only when a swipe callback ran.
            return result
        }

        companion object {
            private const val SWIPE_THRESHOLD = 100
            private const val SWIPE_VELOCITY_THRESHOLD = 100
        }
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    fun onSwipeTop() {}
    fun onSwipeBottom() {}


}
