/*
 * Updates the article activity's timer state each time it is invoked, without checking any
 * progress first.
 */
package app.callbacks

import kr.alreto.app.activity.ArticleViewActivity

class ArticleViewReloadAction(
    private val activity: ArticleViewActivity
) : () -> Unit {
    override fun invoke() {
        val flags = ArticleViewActivity.NO_FLAGS
        activity.updateTimerState()
    }
}
