/*
 * Handles the weather detail API result on the detail screen, first stopping the refresh spinner.
 * On failure it shows the server message or a default error. On success it clears the list and
 * inserts, in order: the current weather, the hourly list, a map of weekly weather and dust, a
 * fixed 2002 row, and the article blocks, then notifies the adapter. regionId is a shared
 * reference that receives the returned region id. tabType then picks a section offset, reduced
 * when the dust or sunrise rows are empty, and the list scrolls toward it by animation.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.util.ArrayMap
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animation.RecyclerFocusRunnable
import app.binding.html.AppUtils
import app.binding.html.CacheFileNames
import app.util.dpToPxInt
import app.util.isActivityAlive
import app.util.dpToPx
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.activity.WeatherDetailActivity
import kr.alreto.app.item.Article
import kr.alreto.app.item.Block
import kr.alreto.app.item.Weather
import kr.alreto.app.response.WeatherDetailResponse
import kr.alreto.app.widget.font.DefaultTextView
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import app.util.showToast

class WeatherDetailResponseHandler(private val activity: WeatherDetailActivity, private val regionId: Ref.ObjectRef<String?>, private val tabType: String?) : (WeatherDetailResponse?, Throwable?) -> Unit {
    override fun invoke(response: WeatherDetailResponse?, error: Throwable?) {
        // Returns before any view lookup if the activity is finishing or gone.
        if (!activity.isActivityAlive()) return

        activity.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

        // An error, a null response and an unsuccessful response all take this path; a null or
        // empty message falls back to the default network error string.
        if (error != null || response == null || !response.isSuccessful) {
            if (response?.message.isNullOrEmpty()) {
                activity.showToast(R.string.default_network_error)
            } else {
                activity.showToast(response?.message ?: null)
            }

            return
        }

        // Clearing first makes a refresh replace the rows instead of appending to them.
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.clear()

        regionId.element = response.information?.id
        activity.weather = response.information
        activity.findViewById<DefaultTextView>(R.id.tv_dnm).text = activity.weather?.dnm

        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = activity.weather, viewType = 1000)

        // Hourly entries with an empty tc are dropped, and a null hour list becomes an empty list,
        // so the 2000 row is always inserted.
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = response.hourList?.filter { !(it as Weather).tc.isNullOrEmpty() } ?: arrayListOf<Weather>(), viewType = 2000)

        // The 2001 row receives one map holding week entries with a non-empty tmnmxText under
        // "weather" and the dust list, possibly null, under "finedust".
        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = ArrayMap<String, Any?>().apply {
            put("weather", response.weekList?.filter { !(it as Weather).tmnmxText.isNullOrEmpty() } ?: arrayListOf<Weather>())
            put("finedust", response.dustList)
        }, viewType = 2001)

        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 2002)

        if (response.articleList?.size ?: 0 > 0) {
            var articleOrder = 0

            // Blocks with no articles are skipped entirely, including their title row and their
            // closing 4000 row.
            response.articleList!!.filter { (it.articleList?.size ?: 0) > 0 }.forEach { block: Block ->
                if (!block.title.isNullOrEmpty()) {
                    activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = block.title, viewType = 3000)
                }

                // Within each block the types alternate 3001, 3002, 3001 and so on. articleOrder
                // keeps counting across blocks, so blocks of 2 and 3 articles get positions 0 to
                // 4.
                var isFirst = true

                for (article: Article in block.articleList!!) {
                    article.position = articleOrder++
                    activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(item = article, viewType = if (isFirst) 3001 else 3002)
                    isFirst = !isFirst
                }

                activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.insertItem(viewType = 4000)
            }
        }

        // Fade and slide the list items in the first time the list is shown
        val recyclerView = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        val translation = recyclerView.context.dpToPx(20f)
        // The entrance animation is posted only while the list is not yet visible, so it runs
        // after layout and not on later refreshes.
        if (recyclerView.visibility != View.VISIBLE) {
            recyclerView.post(RecyclerFocusRunnable(recyclerView, true, translation, 100L, 50L, 500L))
        }

        activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()

        // Each of the pm10 and pm25 texts that is empty raises the dp removed from the offsets: 93
        // when both are empty, 65 when one is, 0 otherwise or when information is null.
        val dustHeight = response.information?.run {
            val pm10 = CacheFileNames.combine(pm10Text, pm10gText)
            val pm25 = CacheFileNames.combine(pm25Text, pm25gText)

            if (pm10.isNullOrEmpty() && pm25.isNullOrEmpty()) {
                93
            } else if (pm10.isNullOrEmpty() || pm25.isNullOrEmpty())  {
                65
            } else {
                0
            }
        } ?: 0

        val sunHeight = response.information?.run {
            val sunriseSunset = CacheFileNames.combine(snrText, snsText)

            if (sunriseSunset.isNullOrEmpty()) {
                61
            } else {
                0
            }
        } ?: 0

        // Scroll offset (dp) of the section selected by tabType
        val decrement = when (tabType) {
            "hourly" -> 435 - dustHeight
            "weekly" -> 816 - dustHeight - sunHeight
            "nationwide" -> 1224 - dustHeight - sunHeight
            else -> 0
        }

        // Example: "weekly" with both dust texts empty and no sunrise text gives 816 - 93 - 61 =
        // 662 dp, so the animation runs from 0 to the pixel value of 602 dp over 2 seconds.
        // Unknown tab types give 0, and then no scroll happens.
        if (decrement > 0) {
            ValueAnimator.ofInt(0, activity.dpToPxInt(decrement - 60)).apply {
                // Each animation gets a fresh IntRef for the updater.
                addUpdateListener(ScrollAnimationUpdater(Ref.IntRef(), activity))
                interpolator = DecelerateInterpolator(2f)
                duration = 2000L
            }.start()
        }
    }
}
