package app.callbacks

import kr.alreto.app.activity.ArticleViewActivity

class ArticleFinishCheck(val activity: ArticleViewActivity) : Function0<Unit> {
    override fun invoke() {
        // The timer starts again only while time remains and some progress is saved; otherwise
        // nothing happens.
        if(activity.remainingArticleTime > 0 && activity.savedProgress > 0) activity.updateTimerState()
    }
}
