package base

import androidx.collection.ArrayMap

/**
 * Base of api.ApiServiceProvider: holds the service the subclass builds once, and declares the
 * parameter map that its interceptor sends with every request. The subclass passes its id (1).
 */
abstract class ProviderBase(id: Int) {
	var service: Any? = null

	abstract fun getParams(): ArrayMap<String, String>
}
