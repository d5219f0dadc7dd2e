/*
 * Response body holding a nullable list of votes from the server.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Vote

class VoteListResponse: BaseResponse() {
    var voteList: ArrayList<Vote>? = null
}
