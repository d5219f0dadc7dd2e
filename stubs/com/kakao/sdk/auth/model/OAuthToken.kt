// Stand-ins for the Kakao SDK's login models (not served by any registry here).
package com.kakao.sdk.auth.model

class OAuthToken(val accessToken: String)

/** What the Kakao login page is asked to do; value is its name on the wire. */
enum class Prompt(val value: String) {
    LOGIN("login")
}
