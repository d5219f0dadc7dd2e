package kr.alreto.app.pager.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback

import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher

import app.launch.NativeAdCache
import app.launch.RefreshScheduler

import app.util.isActivityAlive

import kotlinx.android.synthetic.main.fragment_video_section.view.*

import kr.alreto.app.NewspicApplication
import kr.alreto.app.R
import app.holder2.BlockAdapter
import kr.alreto.app.item.Section
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

/*
 * 비디오 섹션 Fragment
 */
@Suppress("PrivatePropertyName", "PropertyName")
class VideoSectionFragment : BaseFragment() {

    var section: Section? = null

    override val layoutResId: Int get() = R.layout.fragment_video_section


    override fun onStart() {
        super.onStart()

        registerTracker()
    }


    override fun onResume() {
        super.onResume()

        activity?.isActivityAlive()

        // Called again after onStart because registerTracker picks register or schedule by
        // resumed, which may differ here.
        registerTracker()
        refreshItemViews()


        // 네이티브 광고 표시 처리
        // - 정보 얻기
        if (!resumed || NativeAdCache.peekAd() == null)
                return
        // Stops here if the view, list or adapter is not ready yet.
        val items: MutableList<Pair<Int, Any>> = rootView?.recycler_view?.adapter?.items ?: return

        // 광고 자리(7998)가 하나도 없으면 처리하지 않는다.
        val isNero: Boolean = items.isNullOrEmpty() || !items.any { it.first == 7998 }
        // Only continues when at least one slot of type 7998 exists.
        if (!isNero) {
            val size = rootView!!.recycler_view.adapter!!.items.size
            if (size > 0)
                for (k in 0 until size) {
                    if (rootView!!.recycler_view.adapter!!.items[k].first != 7998)
                            continue

                    val ad = NativeAdCache.pollAd()
                    // Each 7998 slot takes the next cached ad as type 6000. Once the cache runs
                    // dry, the slot stays 7998 with an empty placeholder, so a later resume can
                    // fill it.
                    rootView?.recycler_view?.adapter?.items!![k] = Pair(if (ad == null) 7998 else 6000, ad ?: Any())
                    rootView?.recycler_view?.adapter?.notifyItemChanged(k)
                }
        }
    }


    private val pager: VideoSectionBlockPager by lazy {  // 메인 컨텐츠 수집기(Pager)
        // Built on first use; activity!! throws if first used while detached.
        VideoSectionBlockPager(this, activity as BaseActivity)
    }


    /*
     * 뷰 초기화
     */

    override fun initViews() {
        // 아래로 당겨서 갱신 초기화
        rootView!!.refresh_layout.setOnRefreshListener(CallbackDispatcher(this))

        // 리사이클러뷰 초기화(레이아웃매니저 설정, 어댑터 설정, 펼치는 애니메이션 삭제 및 스크롤 리스너 설정)
        rootView!!.recycler_view
                .apply {
                    layoutManager = ScrollNormalizeLinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
                    // The adapter calls this to ask the pager for the next page.
                    adapter = BlockAdapter(this@VideoSectionFragment, { pager.next() })
                    itemAnimator = null
                    addOnScrollListener(ScrollIdleListener())
                }

        activity?.isActivityAlive()

        // 리사이클러뷰를 감춤
        rootView!!.recycler_view.visibility = View.INVISIBLE

        // 섹션 정보 추출
        section = arguments!!.getParcelable("section")

        // 데이터 조달
        startRefresh()
    }


    /*
     * 목록을 맨 위로 스크롤한다.
     */

    override fun onPostInflate() {
        if (!resumed || rootView == null)
                return

        rootView?.recycler_view?.scrollToPosition(0)
    }


    /*
     * 스크롤이 멈출 때마다 네이티브 광고를 적재한다.
     */

    private class ScrollIdleListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Stops scrolling
            if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    return

            // 네이티브 광고를 적재한다.
            val app = NewspicApplication.instance ?: return
            // Each time scrolling stops, asks the cache to load three more ads. Skipped when the
            // application instance is null.
            NativeAdCache.loadAds(app, 3) {}
        }
    }


    /*
     * 리프레시 스케쥴러 등록 처리
     */

    fun registerTracker() {
        // Only the video BlockAdapter carries a debouncer; any other adapter, or none, is skipped.
        val adapter: DiffListAdapter? = rootView?.recycler_view?.adapter
        if (adapter !is BlockAdapter)
                return

        // [포그라운드] 등록
        // [백그라운드] 예약
        val h: RefreshScheduler.DelayedTask = adapter.debouncer

        if (resumed)
            RefreshScheduler.register(h)
        else
            RefreshScheduler.removeMatching(listener = h)
    }


    /*
     * 리프레시를 시작한다.
     */

    fun startRefresh() {
        // The spinner is shown before the pager starts loading.
        rootView!!.refresh_layout.isRefreshing = true
        pager.execute()
    }


    /*
     * 현재 홀더들에 각자의 항목을 다시 전달한다.
     */

    fun refreshItemViews() {
        if (!resumed || rootView?.recycler_view?.adapter == null)
                return

        val adapter = rootView!!.recycler_view.adapter!!
        for (holder in adapter.holders) {
            if (holder !is ItemCallback)
                    continue
            holder.onItemReady(holder.getItem())
        }
    }
}
