/*
 * Fills the terms agreement list in a fixed order: a top row (1000), a row of type 2002, two
 * required policy rows (2001) and a closing row (3000). The two policy rows cover the terms of use
 * and the privacy policy, each with its own alert text and document link. Rows are appended to
 * whatever the adapter already holds.
 */
package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.item.Policy

object TermsAgreementAction : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.insertItem(viewType = 1000)
        adapter.insertItem(viewType = 2002)
        adapter.insertItem(item = Policy().apply {
            name = "이용약관 동의 (필수)"
            alert = "이용약관에 동의해주세요"
            link = "https://m.appnews.example/api/app/terms.html"
            isRequired = true
        }, viewType = 2001)
        adapter.insertItem(item = Policy().apply {
            name = "개인정보처리방침 동의 (필수)"
            alert = "개인정보처리방침에 동의해주세요"
            link = "https://m.appnews.example/api/app/privacy.html"
            isRequired = true
        }, viewType = 2001)
        adapter.insertItem(viewType = 3000)
    }
}
