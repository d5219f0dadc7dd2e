package app.popup

import app.launch.logout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the main thread before running logout, whatever dispatcher the
 * caller uses.
 */
internal suspend fun CoroutineScope.metaDataInitCoroutine() = withContext(Dispatchers.Main) {
    logout()
}
