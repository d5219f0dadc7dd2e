package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiServiceProvider
import app.binding.html.AppUtils
import kr.alreto.app.item.User
import kr.alreto.app.item.UserViewModel
import org.robolectric.RuntimeEnvironment

/**
 * Signs up a new member on the backend stand-in through the app's own ApiService, then logs in
 * through UserViewModel.login as the app does, so AppUtils holds the signed-in user.
 */
fun signInNewMember(nickname: String = "tester", birth: String = "19900101", invitationCode: String = ""): User {
    server.Backend.start()
    val context = RuntimeEnvironment.getApplication()
    val kakaoId = "pt${System.nanoTime()}"
    val reply = ApiServiceProvider.getApiService(context)
        .registerUser("KAKAO", kakaoId, invitationCode, nickname, birth, "male", "Y").execute().body()!!
    check(reply.isSuccessful) { reply.message ?: "sign-up refused" }
    UserViewModel().login(context, kakaoId = kakaoId)
    awaitMain { AppUtils.getSingleton(context).kakaoId == kakaoId && AppUtils.getSingleton(context).user != null }
    return AppUtils.getSingleton(context).user!!
}

/** Signs the app out as UserViewModel.logout does (without the Kakao call). */
fun signOut() {
    val holder = AppUtils.getSingleton(RuntimeEnvironment.getApplication())
    holder.user = null
    holder.kakaoId = null
}

/** Every shown text under [view], joined by newlines. */
fun shownText(view: View): String = when {
    view.visibility != View.VISIBLE -> ""
    view is TextView -> view.text.toString()
    view is ViewGroup -> (0 until view.childCount).map { shownText(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString("\n")
    else -> ""
}

/** Shows [fragment] in a plain BaseActivity, as the main pager shows its tab, and resumes it. */
fun <F : androidx.fragment.app.Fragment> showFragment(fragment: F): F {
    val host = org.robolectric.Robolectric.buildActivity(app.callbacks.BaseActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** The row at [position] of this list, scrolled into view and laid out. */
fun androidx.recyclerview.widget.RecyclerView.rowAt(position: Int): View {
    check(position >= 0) { "no such row" }
    scrollToPosition(position)
    awaitMain { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
