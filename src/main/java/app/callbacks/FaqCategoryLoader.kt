/*
 * Loads the FAQ categories, stores them on the activity and marks the first one as selected. It
 * then starts FaqListLoader for that first category, so the list load always follows the category
 * load.
 */
package app.callbacks

import api.ApiRequest
import api.ApiService
import kr.alreto.app.activity.FaqActivity
import kr.alreto.app.response.FaqCategoryResponse
import retrofit2.Call

class FaqCategoryLoader(private val activity: FaqActivity) : 
    ApiRequest<FaqCategoryResponse>(activity) {
    
    override fun ApiService.request(page: Int): Call<FaqCategoryResponse> {
        return this.getFaqCategories()
    }

    override fun success(response: FaqCategoryResponse, requestId: Int): Boolean {
        activity.categories = response.list
        // An empty or null list skips selection and passes a null id.
        activity.categories?.firstOrNull()?.isSelected = true
        val categoryId = activity.categories?.firstOrNull()?.categoryId
        // This runs even when there are no categories.
        FaqListLoader(categoryId, activity).execute()
        return false
    }
}
