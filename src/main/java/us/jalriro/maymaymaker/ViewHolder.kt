/*
 * Lazily finds a child of the holder's item view by id, with an unchecked cast to T.
 */
package us.jalriro.maymaymaker

import android.support.annotation.IdRes
import android.support.v7.widget.RecyclerView
import android.view.View

fun <T : View> RecyclerView.ViewHolder.bind(@IdRes id: Int) = lazy(LazyThreadSafetyMode.NONE) {
    this.itemView.findViewById<View>(id) as T
}
