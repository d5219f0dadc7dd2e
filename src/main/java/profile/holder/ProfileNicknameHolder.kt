/*
 * Profile row with an editable nickname that writes every edit straight back into the
 * ProfileActivity's user. It shows the clear button only while that nickname is non-empty. The
 * watcher and updateClearVisibility keep the model and the button in step as the user types.
 */
package profile.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import app.callbacks.ActionClickListener
import kr.alreto.app.R
import kr.alreto.app.activity.ProfileActivity
import kr.alreto.app.widget.font.DefaultEditText

class ProfileNicknameHolder(adapter: DiffListAdapter) : ItemHolder<Any>(adapter, R.layout.holder_profile_nickname) {
    private var nicknameWatcher: NicknameTextWatcher? = null

    override fun bind(item: Any, position: Int, payloads: List<Any>) {
        super.bind(item, position, payloads)

        if (itemContext is ProfileActivity) {
            (itemContext as? ProfileActivity)?.let { activity ->
                nicknameWatcher?.let { itemView.findViewById<DefaultEditText>(R.id.et_nickname).removeTextChangedListener(it) }
                itemView.findViewById<DefaultEditText>(R.id.et_nickname).setText(activity.user!!.nickname ?: "")

                nicknameWatcher = NicknameTextWatcher(activity, this).also { itemView.findViewById<DefaultEditText>(R.id.et_nickname).addTextChangedListener(it) }

                itemView.findViewById<RelativeLayout>(R.id.container_clear).setOnClickListener(ActionClickListener(activity, this))

                updateClearVisibility()
            }
        }
    }

    /**
     * Reads the model, not the field, so it reflects an edit only after afterTextChanged has
     * stored it; a null user throws.
     */
    fun updateClearVisibility() {
        (itemContext as? ProfileActivity)?.let { activity ->
            itemView.findViewById<RelativeLayout>(R.id.container_clear).visibility =
                if (activity.user!!.nickname != null && activity.user!!.nickname!!.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    internal class NicknameTextWatcher(private val activity: ProfileActivity, private val holder: ProfileNicknameHolder) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // Copies the whole field text from the holder's view, not from s, on every change.
            activity.user!!.nickname = holder.itemView.findViewById<DefaultEditText>(R.id.et_nickname).text.toString()
            holder.updateClearVisibility()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
