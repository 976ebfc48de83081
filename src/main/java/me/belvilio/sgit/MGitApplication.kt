/*
 * Builds the app-wide singletons at process start: the static context, the preference helper, the
 * account manager and the repo database.
 */
package me.belvilio.sgit

import android.app.Application
import com.pellalia.mgit.auth.AccountManager
import me.belvilio.sgit.database.RepoDbManager
import me.belvilio.sgit.preference.PreferenceHelper

class MGitApplication : Application() {
    lateinit var prefenceHelper: PreferenceHelper
        private set
    var accountManager: AccountManager? = null
        private set

    override fun onCreate() {
        super.onCreate()
        context = this
        prefenceHelper = PreferenceHelper(this)
        accountManager = AccountManager(this)
        // RepoDbManager's static methods use the instance set here, so they need this to have run
        // first.
        RepoDbManager.init(this)
    }

    companion object {
        @JvmStatic
        lateinit var context: MGitApplication
            private set
    }
}
