/*
 * Maps a resource id to the entry name declared in resources.
 */
package us.jalriro.maymaymaker

import android.content.Context

fun Context.nameOfResource(id: Int): String = resources.getResourceEntryName(id)
