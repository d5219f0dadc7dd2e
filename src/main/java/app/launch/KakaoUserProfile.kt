package app.launch

import java.io.Serializable

// 사용자 프로필
data class KakaoUserProfile(
    val id: String,
    val nickname: String,
    val profileImage: String
) : Serializable
