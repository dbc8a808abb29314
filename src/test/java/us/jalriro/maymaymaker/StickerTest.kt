/*
 * Robolectric tests of the stickers: adding one through ChooseImageActivity, removing one with a
 * double tap and the dialog it brings up, and selecting and dragging with touch events on the
 * motion view. openChooser and closeChooser play the system's part and are used in that order,
 * with an action in between that finishes the chooser. Touches go to the view's centre, where the
 * starting sticker is placed.
 */
package us.jalriro.maymaymaker

import android.app.Activity
import android.os.SystemClock
import android.support.v7.app.AlertDialog
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.jalriro.censoredmememaker.Config

@RunWith(RobolectricTestRunner::class)
class StickerTest {
    private val activity = startFromLauncher()
    private val motionView get() = activity.motionView
    /**
     * The centre of the motion view, where addEntityAndPosition places each new sticker, so
     * touches here land on the starting one.
     */
    private val centerX get() = motionView.width / 2f
    private val centerY get() = motionView.height / 2f

    /** Taps button_add and brings up the chooser that it asks for, as the system would. */
    private fun openChooser(): ChooseImageActivity {
        activity.buttonAdd.performClick()
        // Only peeked, so the request stays queued for closeChooser to take later.
        val started = shadowOf(activity).peekNextStartedActivityForResult()
        assertEquals(MayMayActivity.REQUEST_NEW_STICKER, started.requestCode)
        // The options bundle keeps the enter animation of a custom transition under this key.
        assertEquals(R.anim.fade_in, started.options.getInt("android:activity.animEnterRes"))
        // Built from the very intent the activity started, so the chooser sees the same extras.
        val chooser = Robolectric.buildActivity(ChooseImageActivity::class.java, started.intent).setup().get()
        idle()
        return chooser
    }

    /** Hands the closed chooser's result back to the main screen, as the system would. */
    private fun closeChooser(chooser: ChooseImageActivity) {
        assertTrue(chooser.isFinishing)
        // The exit animation that the chooser set with overridePendingTransition as it finished.
        assertEquals(R.anim.fade_out, shadowOf(chooser).pendingTransitionExitAnimationResourceId)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Hands the chooser's own result code and intent back to the main screen under the
        // request's code.
        shadowOf(activity).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        idle()
    }

    private fun touch(action: Int, x: Float, y: Float, downTime: Long, time: Long = downTime) {
        // A single pointer; every event of one gesture shares its downTime, and time defaults to
        // it for a down.
        motionView.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0))
    }

    private fun doubleTapSticker() {
        // Two taps of 50 ms, 150 ms apart: the second down comes 100 ms after the first up, inside
        // Android's 300 ms double-tap timeout and past its 40 ms minimum.
        val t = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, centerX, centerY, t)
        touch(MotionEvent.ACTION_UP, centerX, centerY, t, t + 50)
        touch(MotionEvent.ACTION_DOWN, centerX, centerY, t + 150)
        touch(MotionEvent.ACTION_UP, centerX, centerY, t + 150, t + 200)
        idle()
    }

    private fun answerRemove(button: Int) {
        // The remove question is the most recent dialog shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun stickerPickedInChooserIsAddedToCanvas() {
        val chooser = openChooser()
        // A fresh Config gives the same list that the chooser shows.
        val drawables = Config().drawables
        assertEquals(drawables.size, chooser.list.adapter!!.itemCount)
        // findViewHolderForAdapterPosition finds only holders already laid out, which the idle in
        // openChooser ensures.
        val firstItem = chooser.list.findViewHolderForAdapterPosition(0) as StickerViewHolder
        assertEquals(drawables[0], shadowOf(firstItem.image.drawable).createdFromResId)

        chooser.list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The third item's drawable id comes back as RESULT_DRAWABLE; -1 would mean that the extra
        // is missing.
        assertEquals(drawables[2], shadowOf(chooser).resultIntent.getIntExtra(ChooseImageActivity.RESULT_DRAWABLE, -1))
        closeChooser(chooser)

        // The new sticker comes after the starting one and is the one selected.
        assertEquals(2, motionView.entities.size)
        assertEquals(motionView.entities[1], motionView.selectedEntity)
    }

    @Test
    fun tapOutsideListClosesChooserAndAddsNothing() {
        val chooser = openChooser()
        // A tap on the root, outside the list, closes the chooser without a result.
        chooser.root.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).resultCode)
        closeChooser(chooser)

        assertEquals(1, motionView.entities.size)
    }

    @Test
    fun doubleTapAnsweredYesRemovesSticker() {
        doubleTapSticker()
        answerRemove(AlertDialog.BUTTON_POSITIVE)
        assertTrue(motionView.entities.isEmpty())
    }

    @Test
    fun doubleTapAnsweredNahKeepsSticker() {
        doubleTapSticker()
        answerRemove(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, motionView.entities.size)
    }

    @Test
    fun tapSelectsStickerUnderItAndDragMovesIt() {
        val t = SystemClock.uptimeMillis()
        // A point at the corner, outside the centred sticker, so the tap selects nothing.
        touch(MotionEvent.ACTION_DOWN, 1f, 1f, t)
        touch(MotionEvent.ACTION_UP, 1f, 1f, t, t + 50)
        assertNull(motionView.selectedEntity)

        // 500 ms after the first tap, well past the 300 ms double-tap timeout, so this counts as a
        // tap of its own.
        touch(MotionEvent.ACTION_DOWN, centerX, centerY, t + 500)
        touch(MotionEvent.ACTION_UP, centerX, centerY, t + 500, t + 550)
        val sticker = motionView.selectedEntity!!

        touch(MotionEvent.ACTION_DOWN, centerX, centerY, t + 1000)
        // A move of 60 and 40 pixels is about 72 pixels, past the touch slop; the first scroll is
        // measured from the down point, so the sticker moves the full distance.
        touch(MotionEvent.ACTION_MOVE, centerX + 60, centerY + 40, t + 1000, t + 1050)
        touch(MotionEvent.ACTION_UP, centerX + 60, centerY + 40, t + 1000, t + 1100)
        assertEquals(centerX + 60, sticker.layer.x, 0.01f)
        assertEquals(centerY + 40, sticker.layer.y, 0.01f)
    }
}
