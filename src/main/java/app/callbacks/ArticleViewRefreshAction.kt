/*
 * Refreshes the article activity's timer state when invoked, but only once some progress has been
 * saved.
 */
package app.callbacks

import kr.alreto.app.activity.ArticleViewActivity

class ArticleViewRefreshAction(
    private val activity: ArticleViewActivity
) : () -> Unit {
    override fun invoke() {
        if (activity.savedProgress > 0) {
            activity.updateTimerState()
        }
    }
}
