package app.callbacks

import kr.alreto.app.activity.SearchMoreActivity

internal class SearchMoreNextAction(val activity: SearchMoreActivity) : () -> Unit {
    
    /**
     * Asks the activity's search loader for the next page.
     */
    override fun invoke() {
        activity.viewModel.next()
    }
}
