/*
 * Shows an exchange form: onCreate restores the user's name, phone, bank and account from a JSON
 * cache in preferences and prepares a hidden list. When online, it also runs a rate task and a
 * bank task together through AwaitWorkerRegistry, and both tasks and ExchangeLoadedAction are
 * given the same Ref holders for the results. showResults stops the refresh spinner and rebuilds
 * the list from exchangeRateResponse and exchangeBankResponse.
 */
package kr.alreto.app.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.recycler.RecyclerViewDecorator.focusRecyclerView
import app.bottomsheet.MenuSheet
import app.callbacks.BaseActivity
import app.callbacks.CallbackDispatcher
import app.callbacks.ExchangeBankTask
import app.callbacks.ExchangeClickListener
import app.callbacks.ExchangeLoadedAction
import app.callbacks.ExchangeRateTask
import com.google.gson.Gson
import app.exchange.ExchangeAdapter
import app.util.getPrefString
import app.util.getStatusBarHeight
import app.util.isNetworkConnected
import app.binding.html.AppUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kr.alreto.app.R
import kr.alreto.app.item.ExchangeCache
import kr.alreto.app.item.ExchangeRate
import kr.alreto.app.item.UserViewModel
import kr.alreto.app.response.ExchangeBankResponse
import kr.alreto.app.response.ExchangeRateResponse
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager
import app.prefs.AppPrefs
import app.util.ViewUtils.getTopPadding
import app.util.ViewUtils.isTranslucentStatusBar
import app.util.ViewUtils.setTopMargin
import app.util.ViewUtils.setTopPadding
import app.popup.AwaitWorker
import app.popup.AwaitWorkerRegistry
import app.util.showToast

class ExchangeActivity : BaseActivity() {
    /**
     * Created on first access from the application's AndroidViewModelFactory, and the
     * ViewModelProvider is keyed to this activity.
     */
    private val userViewModel: UserViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).let {
            ViewModelProvider(this, it).get(UserViewModel::class.java)
        }
    }

    var account: String? = null
    var policyChecked = false
    /**
     * showResults reads this and exchangeBankResponse with !!, so both must be non-null before it
     * is called.
     */
    var exchangeRateResponse: ExchangeRateResponse? = null
    var exchangeBankResponse: ExchangeBankResponse? = null
    var exchangeRate: ExchangeRate? = null
    var name: String? = null
    var phone: String? = null
    var bank: String? = null
    var loadingFlag = AtomicBoolean(false)

    /**
     * A visible menu sheet is closed first, and back leaves the screen only when the sheet is
     * hidden.
     */
    override fun onBackPressed() {
        if (!MenuSheet.isHidden(this)) {
            MenuSheet.dismiss2(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange)

        userViewModel.userDetail(this, false)

        // The header gets a top margin and the list extra top padding, both equal to the status
        // bar height, so content starts below the bar; e.g. a 72 px bar turns 16 px of padding
        // into 88 px.
        if (isTranslucentStatusBar(this)) {
            val statusBarHeight = getStatusBarHeight(this)
            setTopMargin(findViewById<RelativeLayout>(R.id.container_header), statusBarHeight)
            setTopPadding(findViewById<AdvancedRecyclerView>(R.id.recycler_view),
                    getTopPadding(findViewById<AdvancedRecyclerView>(R.id.recycler_view)) + statusBarHeight)
        }

        MenuSheet.show(this)

        findViewById<RelativeLayout>(R.id.container_back).setOnClickListener(ExchangeClickListener(this, 0))
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(CallbackDispatcher(this))

        val appPrefs = AppPrefs.getInstance(this)
        // If reading or parsing the cached JSON throws, or yields null, an empty ExchangeCache is
        // used so the four fields below are still assigned.
        val cache = try {
            Gson().fromJson(appPrefs.context.getPrefString("cached_exchange"), ExchangeCache::class.java)
        } catch (e: Throwable) {
            null
        } ?: ExchangeCache()

        name = cache.name
        phone = cache.phone
        bank = cache.bank
        account = cache.account

        val recyclerView = findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // The list stays invisible during loading, and showResults later calls focusRecyclerView
        // on it with userVisible = true.
        recyclerView.visibility = View.INVISIBLE
        recyclerView.layoutManager = ScrollNormalizeLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = ExchangeAdapter()

        findViewById<RelativeLayout>(R.id.container_confirm).setOnClickListener(ExchangeClickListener(this, 1))

        // When offline, only a toast is shown, and neither the spinner nor the tasks are started.
        if (!isNetworkConnected(this)) {
            this.showToast(R.string.default_network_error)
        } else {
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true

            // Empty holders, each passed to one task and both passed to ExchangeLoadedAction,
            // which is handed to AwaitWorkerRegistry along with the workers.
            val rateResult = Ref.ObjectRef<ExchangeRateResponse?>()
            val bankResult = Ref.ObjectRef<ExchangeBankResponse?>()
            val workers = arrayOf<AwaitWorker>(
                    ExchangeRateTask(this, rateResult),
                    ExchangeBankTask(this, bankResult)
            )
            AwaitWorkerRegistry.runAwaitWorkers(workers,
                    ExchangeLoadedAction(this, rateResult, bankResult))
        }
    }

    fun showResults() {
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false

        focusRecyclerView(
                findViewById<AdvancedRecyclerView>(R.id.recycler_view),
                userVisible = true)

        // The list is cleared and refilled in a fixed order: position 0 holds the rate response
        // (view type 1000), 1 the bank response (2000) and 2 a row with no item (3000). A repeated
        // call rebuilds the same three rows instead of appending.
        findViewById<AdvancedRecyclerView>(R.id.recycler_view).adapter?.update {
            it.clear()
            it.insertItem(item = exchangeRateResponse!!, viewType = 1000)
            it.insertItem(item = exchangeBankResponse!!, viewType = 2000)
            it.insertItem(viewType = 3000)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
