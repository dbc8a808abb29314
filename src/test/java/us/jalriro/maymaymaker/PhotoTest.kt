/*
 * Robolectric tests that take an image from the gallery or the camera and show it. Each test taps
 * a button, takes the intent that the activity started, plays the other app's part (registering
 * the picked content, or writing the photo to the output uri), hands back the result with
 * receiveResult and then waits for the image. They also count the files in the image directory:
 * one for each image taken, and none after a canceled capture.
 */
package us.jalriro.maymaymaker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhotoTest {
    private val activity = startFromLauncher()
    /**
     * A getter, so each use asks again; listFiles on it counts the files left there.
     */
    private val imageDirectory get() = EasyImageFixer.getImageDirectory(activity)

    /**
     * Opens a new stream on each call, since each one is read through only once.
     */
    private fun photo() = activity.resources.openRawResource(R.drawable.ic_full_24dp)

    /** Glide loads off the main thread: idles the main looper until it has set the image. */
    private fun awaitImage() {
        // At most 100 rounds of 20 ms, about two seconds of sleep in all, before the final assert
        // fails.
        for (i in 0 until 100) {
            idle()
            if (activity.image.drawable != null) return
            Thread.sleep(20)
        }
        assertNotNull(activity.image.drawable)
    }

    /** Taps camera; the camera app writes its photo to the output it was given. */
    private fun takePhoto(): Intent {
        activity.buttonCamera.performClick()
        // Taking it here also removes it from the queue, and its intent later tells receiveResult
        // which request code to answer.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes through the content resolver to the uri that the request carries, as a camera app
        // would.
        activity.contentResolver.openOutputStream(output)!!.use { out -> photo().use { it.copyTo(out) } }
        return request
    }

    @Test
    fun galleryImageIsShown() {
        activity.buttonChooseImage.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, request.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.data)

        // No media row stands behind this uri; registerInputStream makes the shadow resolver serve
        // the photo's bytes for it.
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity.contentResolver).registerInputStream(picked, photo())
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))

        awaitImage()
        // Only the copy of the picked image is in the directory.
        assertEquals(1, imageDirectory.listFiles()!!.size)
    }

    @Test
    fun cameraPhotoIsShown() {
        val request = takePhoto()
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)

        awaitImage()
        assertEquals(1, imageDirectory.listFiles()!!.size)
    }

    @Test
    fun canceledCaptureLeavesNoFile() {
        val request = takePhoto()
        // The file already exists before any result, because takePhoto wrote to it.
        assertEquals(1, imageDirectory.listFiles()!!.size)
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)

        // A canceled capture must remove the file it set aside and show no image.
        assertTrue(imageDirectory.listFiles()!!.isEmpty())
        assertNull(activity.image.drawable)
    }
}
