/*
 * Binds a category block into a horizontal inner list and picks one of two setups by whether the
 * first category has an image path. Without one, the end padding comes from the widest measured
 * category name, and a SectionCategoryAdapter receives the categories directly with view type
 * 1000. With one, an item width of about a third of the screen is computed, and a
 * CategoryBlockAdapter is filled through CategoryListAction. Both paths pick analytics labels from
 * the outer adapter's type, and bind then calls onItemReady to log impressions.
 */
package app.block

import adapter.holder.DiffListAdapter
import adapter.holder.ItemCallback
import adapter.holder.ItemHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.feed.SearchMainAdapter
import app.util.CategoryUtils
import app.util.getScreenWidth
import app.recycler.RecyclerViewDecorator
import kr.alreto.app.R
import kr.alreto.app.item.Block
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import kr.alreto.app.widget.recyclerview.ScrollNormalizeLinearLayoutManager

open class CategoryBlockHolder(adapter: DiffListAdapter) :
    ItemHolder<Block>(adapter, R.layout.holder_block_category), ItemCallback {
    override fun bind(block: Block, position: Int, payloads: List<Any>) {
        super.bind(block, position, payloads)

        // The bottom padding view is shown only under app.holder2.BlockAdapter, which is a
        // different type from the unqualified BlockAdapter checked below.
        itemView.findViewById<View>(R.id.v_container_bottom_padding)
            .setVisibility(if (adapter is app.holder2.BlockAdapter) View.VISIBLE else View.GONE)

        // The holder's side margins become the negatives of the margins ViewportUtils gives for
        // the outer adapter, pulling the row out past them.
        val lp: ViewGroup.MarginLayoutParams = itemView.getLayoutParams() as ViewGroup.MarginLayoutParams
        lp.leftMargin = -ViewportUtils.leftMargin(adapter)
        lp.rightMargin = -ViewportUtils.rightMargin(adapter)

        // Only the first category decides the branch, and a null or empty image path picks the
        // text layout. A null or empty categoryList throws here.
        val text: Boolean = block.categoryList!!.get(0).imagePath.isNullOrEmpty()
        if (text) {
            val categoryRecyclerview: AdvancedRecyclerView =
                itemView.findViewById(R.id.recycler_view)
            categoryRecyclerview.setLayoutManager(
                ScrollNormalizeLinearLayoutManager(
                    categoryRecyclerview.getContext(),
                    LinearLayoutManager.HORIZONTAL, false
                )
            )
            val categoryView: View =
                LayoutInflater.from(categoryRecyclerview.getContext())
                    .inflate(R.layout.holder_block_text_category_item, categoryRecyclerview, false)

            // Text-only categories: the end padding is sized from the measured category name
            val categoryTextView: TextView = categoryView.findViewById(R.id.tv_category)
            // The width of one text item is the TextView's horizontal padding plus the measured
            // text of the category that CategoryUtils.widestCategory returns.
            val width: Float = ((categoryTextView.getPaddingLeft()
                    + categoryTextView.getPaint()
                .measureText(CategoryUtils.widestCategory(block.categoryList!!).name)
                    + categoryTextView.getPaddingRight()))
            // The end padding is the screen width less the outer list's left padding and one item.
            // With screen 1080, outer padding 40, item left padding 20 and width 200, it is 1080 -
            // 40 - 220 = 820, and toInt truncates any fraction.
            val categoryPadding: Int = (getScreenWidth(categoryRecyclerview.getContext())
                    - adapter.recyclerView!!.getPaddingLeft()
                    - (categoryView.getPaddingLeft() + width)).toInt()
            // The left padding is kept, while top and bottom are set to the negative of the item's
            // left padding.
            categoryRecyclerview.setPadding(
                categoryRecyclerview.getPaddingLeft(),
                -categoryView.getPaddingLeft(),
                categoryPadding,
                -categoryView.getPaddingLeft()
            )

            // Both labels stay empty strings if the outer adapter matches none of the three types.
            // Within the unqualified BlockAdapter, a main section gets the main-block labels, and
            // a non-main or null section gets the section labels.
            var subsection: String = ""
            var section: String = ""
            if (adapter is BlockAdapter) {
                if (block.section != null && block.section!!.isMain) {
                    subsection = "MAIN_CATEGORY_BLOCK_CLICK"
                    section = "CONTENT_CLICK_VIA_MAIN_CATEGORY_BLOCK"
                } else {
                    subsection = "MAIN_SECTION_CATEGORY_CLICK"
                    section = "CONTENT_CLICK_VIA_MAIN_SECTION_CATEGORY"
                }
            } else if (adapter is SearchMainAdapter) {
                subsection = "SEARCH_MAIN_CATEGORY_BLOCK_CLICK"
                section = "CONTENT_CLICK_VIA_SEARCH_MAIN_CATEGORY_BLOCK"
            } else if (adapter is app.holder2.BlockAdapter) {
                subsection = "VIDEO_MENU_SECTION_CATEGORY_CLICK"
                section = "CONTENT_CLICK_VIA_VIDEO_MENU_SECTION_CATEGORY"
            }

            categoryRecyclerview.setAdapter(
                SectionCategoryAdapter(
                    adapter, block.position,
                    block.section, subsection, section
                )
            )

            RecyclerViewDecorator.prepare(itemView.findViewById(R.id.recycler_view))
            RecyclerViewDecorator.focusRecyclerView(itemView.findViewById(R.id.recycler_view))

            // This local shadows the holder's adapter and reads back the inner adapter just set,
            // so the null check guards only that lookup.
            val adapter: DiffListAdapter? =
                itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).getAdapter()
            if (adapter != null) {
                adapter.update {
                    it.insertItems(items = block.categoryList, viewType = 1000)
                }
            }
        } else {
            val categoryRecyclerview: AdvancedRecyclerView =
                itemView.findViewById(R.id.recycler_view)
            categoryRecyclerview.setLayoutManager(
                ScrollNormalizeLinearLayoutManager(
                    categoryRecyclerview.getContext(),
                    LinearLayoutManager.HORIZONTAL, false
                )
            )
            val categoryView: View = LayoutInflater.from(categoryRecyclerview.getContext())
                .inflate(R.layout.holder_block_category_item, categoryRecyclerview, false)
            val screenWidth: Int = getScreenWidth(categoryRecyclerview.getContext())
            val sideMargin: Int = ViewportUtils.leftMargin(adapter)
            // Item width is the screen less one side margin, half a margin and four times the
            // item's left padding, divided by three. With screen 1080, margin 48 and padding 8,
            // that is (1080 - 48 - 24 - 32) / 3 = 325.33, truncated to 325. The half margin uses
            // integer division.
            val itemWidth: Int = ((screenWidth
                    - sideMargin
                    - sideMargin / 2
                    - 2 * categoryView.getPaddingLeft() * 2.0f) / 3.0f).toInt()
            // What remains after the margin, one item and its left padding becomes the end
            // padding: with the numbers above, 1080 - 48 - 325 - 8 = 699.
            val categoryPadding: Int = (screenWidth
                    - sideMargin - itemWidth
                    - categoryView.getPaddingLeft())
            categoryRecyclerview.setPadding(
                categoryRecyclerview.getPaddingLeft(),
                -categoryView.getPaddingLeft(),
                categoryPadding,
                -categoryView.getPaddingLeft()
            )


            var subsection: String = ""
            var section: String = ""
            if (adapter is BlockAdapter) {
                if (block.section != null && block.section!!.isMain) {
                    subsection = "MAIN_CATEGORY_BLOCK_CLICK"
                    section = "CONTENT_CLICK_VIA_MAIN_CATEGORY_BLOCK"
                } else {
                    subsection = "MAIN_SECTION_CATEGORY_CLICK"
                    section = "CONTENT_CLICK_VIA_MAIN_SECTION_CATEGORY"
                }
            } else if (adapter is SearchMainAdapter) {
                subsection = "SEARCH_MAIN_CATEGORY_BLOCK_CLICK"
                section = "CONTENT_CLICK_VIA_SEARCH_MAIN_CATEGORY_BLOCK"
            } else if (adapter is app.holder2.BlockAdapter) {
                subsection = "VIDEO_MENU_SECTION_CATEGORY_CLICK"
                section = "CONTENT_CLICK_VIA_VIDEO_MENU_SECTION_CATEGORY"
            }

            categoryRecyclerview.setAdapter(
                CategoryBlockAdapter(
                    adapter, block.position, itemWidth,
                    block.section, subsection, section
                )
            )

            RecyclerViewDecorator.prepare(itemView.findViewById(R.id.recycler_view))
            RecyclerViewDecorator.focusRecyclerView(itemView.findViewById(R.id.recycler_view))

            val adapter: DiffListAdapter? =
                itemView.findViewById<AdvancedRecyclerView>(R.id.recycler_view).getAdapter()
            if (adapter != null) {
                // Unlike the text branch, items arrive here through CategoryListAction rather than
                // a direct insertItems call.
                adapter.update(block = CategoryListAction(block))
            }
        }
        onItemReady(block)
    }

    /**
     * Only the unqualified BlockAdapter counts impressions. A position that isImpressed reports as
     * new is added to impressedIds even when the section is not main. Only main sections send
     * MAIN_CATEGORY_BLOCK_IMPRESSION with the block position.
     */
    override fun onItemReady(item: Any?) {
        if (item is Block) {
            val holderPos: Int = getAdapterPosition()
            if (adapter is BlockAdapter && !(adapter as BlockAdapter).isImpressed(holderPos)) {
                (adapter as BlockAdapter).impressedIds.add(holderPos)
                if (item.section != null && item.section!!.isMain) {
                    AnalyticsTracker.track(
                        itemContext,
                        "MAIN_CATEGORY_BLOCK_IMPRESSION",
                        blockPosition = item.position.toString()
                    )
                }
            }
        }
    }
}
