/*
 * Application base that checks required config strings, stores itself as the process-wide instance
 * and builds a Delegate by reflection from a class name held in resources. onCreate must finish
 * before get() or delegate are read, because both are lateinit and throw until they are assigned.
 */
package us.jalriro.maymaymaker

import android.app.Application
import android.support.annotation.CallSuper
import android.support.annotation.StringRes

import timber.log.Timber

open class MayMayApp : Application() {
    companion object {
        private lateinit var mayMayApp: MayMayApp
        fun get() = mayMayApp
    }

    lateinit var delegate: Delegate

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        assertThings()
        mayMayApp = this
        val delegateClassName = getString(R.string.config_delegate)
        if (delegateClassName.isEmpty()) throw RuntimeException("You don't have a delegate set up. Do it")

        Timber.d("Loading delegate for $delegateClassName")
        // The named class needs a public no-argument constructor and must implement Delegate, or
        // this throws.
        delegate = instantiateDelegateUsingCrappyReflection(delegateClassName)
        delegate.app = this
    }

    fun assertThings() {
        assertString(R.string.config_admob_ad_unit_id)
        assertString(R.string.config_delegate)
        assertString(R.string.config_app_name)
    }

    fun assertString(@StringRes id: Int) =
        assertAlways(getString(id).isNotEmpty()) { "Add ${nameOfResource(id)} to your config plz" }

    fun instantiateDelegateUsingCrappyReflection(name: String): Delegate =
        Class.forName(name).newInstance() as Delegate
}
