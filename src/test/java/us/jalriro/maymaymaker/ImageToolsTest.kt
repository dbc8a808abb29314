/*
 * Robolectric tests of the main screen's image tools: the crop toggle, the black-and-white item in
 * the overflow menu, saving with and without the storage permission, sharing, and making a bitmap
 * from a view. JUnit builds a new instance of the class for each test, so the field initializer
 * starts a fresh activity each time. Results posted to the main looper, such as the snackbar, only
 * appear after idle(), which snackbarText runs before it looks.
 */
package us.jalriro.maymaymaker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageToolsTest {
    private val activity = startFromLauncher()
    /**
     * The one permission that saving asks for; the save tests grant it, or answer the request for
     * it, by this name.
     */
    private val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Compared as a whole string, so any change to the app's wording breaks both save tests.
     */
    private val saved = "Image saved to Pictures folder"

    private fun snackbarText(): String? {
        idle()
        // Gives null when no snackbar is on screen; the denied-permission check relies on that.
        return activity.findViewById<TextView>(android.support.design.R.id.snackbar_text)?.text?.toString()
    }

    @Test
    fun cropSwitchesScaleTypeAndIcon() {
        activity.buttonCrop.performClick()
        assertEquals(ImageView.ScaleType.CENTER_CROP, activity.image.scaleType)
        // A drawable can't be compared directly, so the shadow's createdFromResId tells which
        // resource the button's icon was loaded from.
        assertEquals(R.drawable.ic_full_24dp, shadowOf(activity.buttonCrop.drawable).createdFromResId)

        activity.buttonCrop.performClick()
        assertEquals(ImageView.ScaleType.FIT_CENTER, activity.image.scaleType)
        assertEquals(R.drawable.ic_crop_24dp, shadowOf(activity.buttonCrop.drawable).createdFromResId)
    }

    @Test
    fun blackAndWhiteFromOverflowTogglesFilter() {
        activity.buttonOverflow.performClick()
        // performIdentifierAction runs the item as a tap would, without the popup having to be
        // drawn.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        menu.performIdentifierAction(R.id.action_black_white, 0)
        assertNotNull(activity.image.colorFilter)

        // The same item again clears the filter, because toggleBlackAndWhiteFilter treats any
        // colour filter as on.
        menu.performIdentifierAction(R.id.action_black_white, 0)
        assertNull(activity.image.colorFilter)
    }

    @Test
    fun saveWithPermissionInsertsIntoMediaStore() {
        // Granted beforehand, so the click saves straight away instead of asking.
        shadowOf(activity.application).grantPermissions(permission)
        activity.buttonSave.performClick()
        assertEquals(saved, snackbarText())
        // single() fails on zero rows or on more than one, so one click must insert exactly one
        // image.
        val insert = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
    }

    @Test
    fun saveAsksForPermissionAndSavesOnlyWhenGranted() {
        // With nothing granted, the click leads to a permission request instead of a save.
        activity.buttonSave.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(MayMayActivity.REQUEST_PERMISSION_SAVE, request.requestCode)
        assertArrayEquals(arrayOf(permission), request.requestedPermissions)

        // A denial must save nothing, so no snackbar appears.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(snackbarText())

        // The same request code answered with a grant then goes on to save.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(saved, snackbarText())
    }

    @Test
    fun shareSendsJpegThroughFileProvider() {
        activity.buttonShare.performClick()
        assertNull(activity.motionView.selectedEntity)

        // The share goes through a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Compared as a fixed string, so the authority of the FileProvider in the manifest must
        // stay this one.
        assertEquals("us.jalriro.censoredmememaker.easyphotopicker.fileprovider", uri.authority)
        assertTrue(File(EasyImageFixer.getImageDirectory(activity), "image.jpeg").length() > 0)
        // Opening the uri through the resolver checks that the FileProvider maps it back to a
        // readable file; the test fails if it can't.
        activity.contentResolver.openInputStream(uri)!!.close()
    }

    @Test
    fun bitmapOfViewNotYetLaidOutHasItsMeasuredSize() {
        // Never measured or laid out, so the view's own width and height are still zero; for
        // example, an icon that is 24 by 24 pixels must give a 24 by 24 bitmap.
        val view = ImageView(activity).apply { setImageResource(R.drawable.ic_crop_24dp) }
        val bitmap = view.generateBitmapFromContent()
        assertEquals(view.drawable.intrinsicWidth, bitmap.width)
        assertEquals(view.drawable.intrinsicHeight, bitmap.height)
    }
}
