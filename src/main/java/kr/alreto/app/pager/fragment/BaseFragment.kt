/*
 * Inflates the subclass's layoutResId into rootView, runs initViews once inflation succeeds, keeps
 * resumed true between onResume and onPause, and exposes the host activity only when it is a
 * BaseActivity.
 */
package kr.alreto.app.pager.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks.BaseActivity

abstract class BaseFragment : Fragment() {

    var rootView: View? = null
    var resumed = false
    abstract val layoutResId: Int

    abstract fun initViews()

    // 하위 클래스용 훅, 기본 구현은 비어 있음
    open fun onPostInflate() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, out: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutResId, container, false)
        if (rootView != null) {
            initViews()
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Null when the fragment is detached or its host is another activity type.
     */
    val baseActivity: BaseActivity?
        get() {
            val activity = activity
            return if (activity is BaseActivity) {
                activity
            } else null
        }

}
