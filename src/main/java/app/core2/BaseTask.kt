package app.core2

import common.Delay
import common.TaskBase
import runtime.TaskContext

/**
 * Both constructors delegate to the same no-argument supertype constructor, so a context passed in
 * is not kept.
 */
abstract class BaseTask : TaskBase, Delay {
    constructor() : super()
    constructor(context: TaskContext) : super()
}
