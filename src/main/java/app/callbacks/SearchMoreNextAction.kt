package app.callbacks

import api.ApiRequest
import kr.alreto.app.activity.SearchMoreActivity

internal class SearchMoreNextAction(val activity: SearchMoreActivity) : () -> Unit {
    
    /**
     * The cast throws when the value is null or not an ApiRequest.
     */
    override fun invoke() {
        (activity.viewModel.value as ApiRequest).next()
    }
}
