package app.callbacks

import kr.alreto.app.activity.ArticleViewActivity

class ArticleFinishCheck(val activity: ArticleViewActivity) : Function0<Unit> {
    override fun invoke() {
        // Reading is completed only while time remains and some progress exists; otherwise nothing
        // happens.
        if(activity.remainingTime > 0 && activity.progress > 0) activity.completeReading()
    }
}
