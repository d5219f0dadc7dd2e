// Stand-ins for the Kakao SDK's user models (not served by any registry here), read from the
// user API's JSON.
package com.kakao.sdk.user.model

class User(val id: Long, val kakaoAccount: Account?)

class Account(val profile: Profile?)

class Profile(val nickname: String?, val profileImageUrl: String?)
