/*
 * Binds the nickname field of a sign-up row to the activity's user.nickname, copying every edit
 * back and showing a clear control only while a nickname exists. Each bind removes the watcher
 * left by the previous bind, restores the text, then attaches a fresh watcher. The restored value
 * therefore never passes back through a watcher.
 */
package signup.holder

import adapter.holder.DiffListAdapter
import adapter.holder.ItemHolder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import app.feed.ItemClickListener
import kr.alreto.app.R
import kr.alreto.app.activity.SignUpActivity
import kr.alreto.app.widget.font.DefaultEditText

open class NicknameHolder(adapter: DiffListAdapter)
    :ItemHolder<Any>(adapter,  R.layout.holder_sign_up_nickname) {

    /**
     * Holds the watcher attached by the latest bind so the next bind can remove it; it is null
     * until the first bind inside SignUpActivity.
     */
    private var nicknameWatcher: TextWatcher? = null

    override fun bindItem(item: Any, position: Int, payloads: MutableList<Any>) {
        super.bindItem(item, position, payloads)
        if (itemContext is SignUpActivity) {
            (itemContext as SignUpActivity).apply {

                // Removing the old watcher before setText stops the restored text from being
                // written back and keeps a recycled holder from stacking watchers.
                this@NicknameHolder.nicknameWatcher?.let { itemView.findViewById<DefaultEditText>(R.id.et_nickname).removeTextChangedListener(it) }
                itemView.findViewById<EditText>(R.id.et_nickname).setText(user.nickname ?: "")
                // Each bind creates a new watcher that copies the full field text into
                // user.nickname after every change.
                val watcher = object:TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                        user.nickname = itemView.findViewById<DefaultEditText>(R.id.et_nickname).text.toString()
                        updateClearButton()
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }
                }
                this@NicknameHolder.nicknameWatcher = watcher
                itemView.findViewById<DefaultEditText>(R.id.et_nickname).addTextChangedListener(watcher)

                itemView.findViewById<RelativeLayout>(R.id.container_clear).setOnClickListener(
                        ItemClickListener(this, this@NicknameHolder))

                // Visibility is set once for the restored nickname, because setText ran before the
                // new watcher was attached.
                updateClearButton()
            }
        }
    }

    fun updateClearButton() {
        if (itemContext is SignUpActivity) {
            (itemContext as SignUpActivity).apply {
                itemView.findViewById<RelativeLayout>(R.id.container_clear).apply {
                    // A null or empty nickname hides the control with GONE, and any single
                    // character shows it.
                    visibility = if (user.nickname.isNullOrEmpty() == false) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
