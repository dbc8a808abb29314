/*
 * Toggles a grayscale filter on the view; if any color filter is already set, grayscale or not, it
 * is cleared instead.
 */
package us.jalriro.maymaymaker

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

fun ImageView.toggleBlackAndWhiteFilter() {
    if (colorFilter == null) {
        val cm = ColorMatrix().apply {
            setSaturation(0f)
        }
        colorFilter = ColorMatrixColorFilter(cm)
    } else {
        colorFilter = null
    }
}
