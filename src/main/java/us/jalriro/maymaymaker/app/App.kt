/*
 * Concrete application that plants a Timber debug tree when the delegate reports debug, and
 * otherwise starts Crashlytics.
 */
package us.jalriro.maymaymaker.app

import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric

import timber.log.Timber

import us.jalriro.maymaymaker.MayMayApp

class App : MayMayApp() {
    override fun onCreate() {
        super.onCreate()
        // super.onCreate must run first because the delegate is assigned there.
        if (delegate.isDebug()) Timber.plant(Timber.DebugTree())
        else Fabric.with(this, Crashlytics())
    }
}
