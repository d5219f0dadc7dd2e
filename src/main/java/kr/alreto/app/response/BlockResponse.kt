/*
 * Data-class result holding a read-only nullable list of Block items.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Block

data class BlockResponse(
        val list: ArrayList<Block>? = null
) : BaseResponse()
