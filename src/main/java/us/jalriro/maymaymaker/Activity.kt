/*
 * Activity extensions that look up views by id and cast them to a type the caller chooses.
 */
package us.jalriro.maymaymaker

import android.app.Activity
import android.support.annotation.IdRes
import android.view.View

fun <T> Activity.findView(@IdRes id: Int): T {
    @Suppress("UNCHECKED_CAST")
    return findViewById<View>(id) as T
}

fun <T> Activity.findViewMaybe(@IdRes id: Int): T? {
    @Suppress("UNCHECKED_CAST")
    return findViewById<View>(id) as? T
}

/**
 * The lookup is deferred until the first read and then cached, with no synchronization.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.bind(@IdRes id: Int): Lazy<T> = lazy(mode = LazyThreadSafetyMode.NONE) { findViewById<View>(id) as T }
