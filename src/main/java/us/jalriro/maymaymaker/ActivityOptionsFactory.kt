/*
 * Builds launch options that play custom enter and exit animation resources, fading the new
 * activity in.
 */
package us.jalriro.maymaymaker

import android.app.ActivityOptions
import android.content.Context

object ActivityOptionsFactory {

    fun createFadeInOptions(context: Context): ActivityOptions {
        return ActivityOptions.makeCustomAnimation(context, R.anim.fade_in, R.anim.do_nothing)
    }

}
