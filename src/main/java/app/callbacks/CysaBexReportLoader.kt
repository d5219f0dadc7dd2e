/*
 * Fills the report adapter in a fixed order. It adds a headline, then up to two content rows for
 * the reply's author and text, then a section headline, then five reason rows. The reason rows
 * carry string codes "0" to "4". CysaBexReportItems binds these rows by the same view types and
 * map keys.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import androidx.collection.ArrayMap
import kotlin.jvm.internal.Lambda
import kr.alreto.app.activity.CysaBexReportActivity

/**
 * Loader: populates the reply report adapter.
 */
class CysaBexReportLoader(val activity: CysaBexReportActivity) : Lambda<Unit>(1), Function1<DiffListAdapter, Unit> {

    /**
     * These must match the view types in CysaBexReportItems, or createHolder gets a type it
     * cannot build.
     */
    private companion object {
        const val TYPE_HEADLINE = 1000
        const val TYPE_CONTENT = 2000
        const val TYPE_REPORT_HEADLINE = 3000
        const val TYPE_REPORT_TYPE = 3010
    }

    override fun invoke(adapter: DiffListAdapter) {
        // Clearing first makes repeated calls rebuild the list instead of appending to it.
        adapter.clear()
        adapter.insertItem(viewType = TYPE_HEADLINE)

        // Skipped when reply is null or the nickname is null or empty, so zero, one or two content
        // rows may appear.
        if (!activity.reply?.nickname.isNullOrEmpty()) {
            val map = ArrayMap<String, Any?>()
            map.put("label", "작성")
            map.put("content", activity.reply?.nickname)
            adapter.insertItem(item = map, viewType = TYPE_CONTENT)
        }

        if (!activity.reply?.text.isNullOrEmpty()) {
            val map = ArrayMap<String, Any?>()
            map.put("label", "내용")
            map.put("content", activity.reply?.text)
            adapter.insertItem(item = map, viewType = TYPE_CONTENT)
        }

        adapter.insertItem(viewType = TYPE_REPORT_HEADLINE)

        // Each reason row pairs a label with a code. The holder compares the code with
        // activity.reportSubject to show selection, and only code "4" shows the free-text field.
        val map1 = ArrayMap<String, Any?>()
        map1.put("label", "영리 목적 또는 홍보성")
        map1.put("content", "0")
        adapter.insertItem(item = map1, viewType = TYPE_REPORT_TYPE)

        val map2 = ArrayMap<String, Any?>()
        map2.put("label", "음란성 또는 선정성")
        map2.put("content", "1")
        adapter.insertItem(item = map2, viewType = TYPE_REPORT_TYPE)

        val map3 = ArrayMap<String, Any?>()
        map3.put("label", "욕설, 인신공격 또는 근거 없는 비방")
        map3.put("content", "2")
        adapter.insertItem(item = map3, viewType = TYPE_REPORT_TYPE)

        val map4 = ArrayMap<String, Any?>()
        map4.put("label", "같은 내용 도배")
        map4.put("content", "3")
        adapter.insertItem(item = map4, viewType = TYPE_REPORT_TYPE)

        val map5 = ArrayMap<String, Any?>()
        map5.put("label", "기타")
        map5.put("content", "4")
        adapter.insertItem(item = map5, viewType = TYPE_REPORT_TYPE)
    }
}
