package app.callbacks

import adapter.holder.DiffListAdapter
import kr.alreto.app.item.Policy

/**
 * Appends rows in this order: type 1000, type 2002, two required policy rows of type 2001, then
 * type 3000.
 */
object TermsAgreementAction : (DiffListAdapter) -> Unit {
    override fun invoke(adapter: DiffListAdapter) {
        adapter.addItem(type = 1000)
        adapter.addItem(type = 2002)
        adapter.addItem(item = Policy().apply {
            name = "이용약관 동의 (필수)"
            alert = "이용약관에 동의해주세요"
            link = "https://m.appnews.example/api/app/terms.html"
            required = true
        }, type = 2001)
        adapter.addItem(item = Policy().apply {
            name = "개인정보처리방침 동의 (필수)"
            alert = "개인정보처리방침에 동의해주세요"
            link = "https://m.appnews.example/api/app/privacy.html"
            required = true
        }, type = 2001)
        adapter.addItem(type = 3000)
    }
}
