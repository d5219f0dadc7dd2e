/*
 * Opens the inquiry screen with a Korean title, then finishes the sign-up activity.
 */
package kr.alreto.app.activity

import app.util.ViewUtils

class SignUpInquiryAction(private val activity: SignUpActivity) : () -> Unit {
    override fun invoke() {
        ViewUtils.openInquiry(activity, "문의하기")
        activity.finish()
    }
}
