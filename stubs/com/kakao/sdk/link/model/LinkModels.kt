// Stand-ins for the Kakao SDK's share (KakaoLink) models (not served by any registry here).
package com.kakao.sdk.link.model

import android.content.Intent
import com.google.gson.JsonObject

/** Kakao's answer to a template check: the template with the arguments filled in. */
class ValidationResult(val templateId: Long, val templateArgs: Map<String, String>?, val templateMsg: JsonObject)

/** The intent that hands the checked template to KakaoTalk. */
class LinkResult(val intent: Intent)
