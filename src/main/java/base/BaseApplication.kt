package base

import android.app.Application

/**
 * The application base that NewspicApplication extends; it adds nothing to Application.
 */
open class BaseApplication : Application()
