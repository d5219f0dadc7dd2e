/*
 * Category is identified by categoryId. searchCategory starts SearchMoreActivity from the view's
 * context, passing the name as "title", the id as "category" and the caller's eventClick value.
 */
package kr.alreto.app.item

import android.content.Intent
import android.view.View
import kr.alreto.app.activity.SearchMoreActivity

class Category {
    var categoryId: String? = null
    var name: String? = null
    var imagePath: String? = null

    /**
     * Equality and hashCode use only categoryId, so two categories with null ids count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Category) other.categoryId == this.categoryId else super.equals(other)
    }

    override fun hashCode(): Int {
        return categoryId?.hashCode() ?: 0
    }

    fun searchCategory(view: View, eventClick: String?) {
        view.context.startActivity(Intent(view.context, SearchMoreActivity::class.java)
                .putExtra("title", name).putExtra("category", categoryId).putExtra("eventClick", eventClick))
    }
}
