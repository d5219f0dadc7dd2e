/*
 * Abstract base for a main-thread coroutine dispatcher that also schedules delays; both
 * constructors only call the parent's no-argument constructor.
 */
package app.core2

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class BaseTask : MainCoroutineDispatcher, Delay {
    constructor() : super()
    constructor(context: DefaultConstructorMarker) : super()
}
