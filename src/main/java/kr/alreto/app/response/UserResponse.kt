/*
 * Response body that carries one user record, which may be null.
 */
package kr.alreto.app.response

import kr.alreto.app.item.User

data class UserResponse(
    //사용자 정보
    var user: User? = null
) : BaseResponse()
