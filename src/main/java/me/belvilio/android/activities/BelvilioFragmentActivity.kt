/*
 * Base activity offering long-duration toast helpers, one taking a string resource id and one a
 * literal message.
 */
package me.belvilio.android.activities

import android.widget.Toast
import androidx.activity.ComponentActivity

/** Base activity of the app's screens. */
open class BelvilioFragmentActivity : ComponentActivity() {
    fun showToastMessage(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
    }

    fun showToastMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
