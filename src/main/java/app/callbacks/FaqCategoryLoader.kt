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
        // The first category is selected by default and its FAQ list is loaded right away.
        activity.categories = response.list
        // An empty list makes get(0) throw; a null list skips selection and passes a null id.
        activity.categories?.get(0)?.isSelected = true
        val categoryId = activity.categories?.get(0)?.categoryId
        FaqListLoader(categoryId, activity).execute()
        return false
    }
}
