package testing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiServiceProvider
import app.binding.html.AppUtils
import com.google.firebase.FirebaseApp
import kr.alreto.app.activity.MainActivity
import kr.alreto.app.item.User
import kr.alreto.app.item.UserViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
    val host = Robolectric.buildActivity(app.callbacks.BaseActivity::class.java).setup().get()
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

/** Signs up another member with [invitationCode], as a friend the signed-in member invited would. */
fun signUpInvitedFriend(invitationCode: String) = ApiServiceProvider.getApiService(RuntimeEnvironment.getApplication())
    .registerUser("KAKAO", "f${System.nanoTime()}", invitationCode, "친구", "19950101", "female", "Y").execute()

/** Starts the backend stand-in and Firebase, as the manifest's FirebaseInitProvider does on a device (Robolectric installs no providers). */
fun startBackendAndFirebase() {
    server.Backend.start()
    val app = RuntimeEnvironment.getApplication()
    if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
}

/** Launches MainActivity as the launcher does. */
fun launchMain() = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()

/** Starts the app until [ready]; a screen it opens for a result (a first open's tutorial login) is closed unused. */
fun startMain(ready: (MainActivity) -> Boolean = { it.pagerAdapter?.fragments?.get(0)?.rootView != null }) = launchMain().also { c ->
    val main = c.get()
    runUntil {
        shadowOf(main).nextStartedActivityForResult?.let { shadowOf(main).receiveResult(it.intent, Activity.RESULT_CANCELED, null) }
        ready(main)
    }
}

/** Measures and lays this view out 1080 px wide and [height] px tall, so the rows of a list in it exist. */
fun View.layOut(height: Int = 4000) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, height)
}

/** The texts of every TextView under [view], shown or not, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The signed-in member's usable points, as the server now holds them. */
fun usablePoints() = ApiServiceProvider.getApiService(RuntimeEnvironment.getApplication()).getPointStatus().execute().body()!!.pointStatus!!.usablePoint
