/*
 * Renders a view to a bitmap and lazily looks up child views by id.
 */
package us.jalriro.maymaymaker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.annotation.IdRes
import android.view.View

fun View.generateBitmapFromContent(): Bitmap {
    // A view that is not laid out is measured unconstrained and laid out at its natural size, so
    // width and height are set.
    if (!isLaidOut) {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, measuredWidth, measuredHeight)
    }
    val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    draw(c)
    return b
}

inline fun <T : View> View.bind(@IdRes id: Int) = lazy(LazyThreadSafetyMode.NONE) {
    this.findViewById<View>(id) as T
}
