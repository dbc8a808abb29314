/*
 * Launches the app as a phone's launcher would and checks the application class, the MayMayApp
 * delegate, the single starting sticker being selected and the ad banner.
 */
package us.jalriro.maymaymaker

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.jalriro.censoredmememaker.Config
import us.jalriro.maymaymaker.app.App

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsMainScreenWithFirstStickerAndBanner() {
        val activity = startFromLauncher()

        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(MayMayApp.get().delegate is Config)
        assertEquals(1, activity.motionView.entities.size)
        assertEquals(activity.motionView.entities[0], activity.motionView.selectedEntity)
        // AdView.loadAd as built here clears the banner and then adds one placeholder, so one
        // child shows that loadAd ran at least once.
        assertEquals(1, activity.adView.childCount)
    }
}
