/*
 * Builds one analytics event as a map of strings and sends it to the server. track drops every
 * null or empty field and turns zero-based block and cell positions into one-based ones. It then
 * adds the current user's birth and gender and the stored visit path. Push receive and push click
 * events go to the alarm-log endpoints, and all other events go to the general log endpoints.
 * withResponse chooses between an enqueued call that reports to responseUnit and a call run with
 * execute on the caller's thread. Nothing is sent when eventName is null or empty.
 */
package app.analytics

import android.content.Context
import android.util.ArrayMap
import api.ApiServiceProvider
import api.ResponseHandler
import app.binding.html.AppUtils
import app.util.getPrefString
import app.prefs.AppPrefs
import kr.alreto.app.item.User
import kr.alreto.app.response.BaseResponse

/**
 * Keeps no state of its own: every call reads the user and the preferences fresh from context, so
 * nothing is cached between events.
 */
object AnalyticsTracker {
    /**
     * Lets Java callers leave out trailing arguments. Every field defaults to the empty string,
     * which is handled the same as null, so an omitted field is simply left out of the event.
     */
    @JvmOverloads
    fun track(
        context: Context,
        eventName: String? = "",
        groupId: String? = "",
        blockType: String? = "",
        blockPosition: String? = "",
        cellPosition: String? = "",
        articleId: String? = "",
        contentType: String? = "",
        categoryId: String? = "",
        providerId: String? = "",
        providerName: String? = "",
        searchKeyword: String? = "",
        searchResultArea: String? = "",
        prizeId: String? = "",
        tag: String? = "",
        searchResultCount: String? = "",
        pushId: String? = "",
        notiPoint: String? = "",
        gifticonId: String? = "",
        chargingStationName: String? = "",
        displayType: String? = "",
        sectionId: String? = "",
        noticeId: String? = "",
        recomType: String? = "",
        recomScore: String? = "",
        referer: String? = "",
        gifticonCateName: String? = "",
        pollId: String? = "",
        parentArticleId: String? = "",
        faqId: String? = "",
        faqCateId: String? = "",
        faqSearchKeyword: String? = "",

        sectionBannerId: String? = "",
        landingType: String? = "",
        alarmKey: String? = "",
        alarmId: String? = "",
        alarmType: String? = "",
        alarmSequence: String? = "",
        landingId: String? = "",
        landingSubId: String? = "",
        // 이슈
        issueKeyword: String? = "",
        issueRanking: String? = "",
        issuePath: String? = "",
        withResponse: Boolean = true,
        responseUnit: ResponseHandler<BaseResponse> = ResponseHandler<BaseResponse> { h, e  ->
        }
    ) {
        // A null or empty event name makes the whole call do nothing: no map is built and no
        // request is made.
        if (!eventName.isNullOrEmpty()) {
            // Callers pass zero-based indexes and the server gets one-based ones, so "0" becomes
            // "1" and "4" becomes "5". A value that is not an integer makes toInt throw
            // NumberFormatException out of track before anything is sent.
            val finalBlockPosition =
                if (blockPosition.isNullOrEmpty()) null else (blockPosition.toInt() + 1).toString()
            val finalCellPosition =
                if (cellPosition.isNullOrEmpty()) null else (cellPosition.toInt() + 1).toString()
            // A notification point of "0" counts as unset and is dropped like an empty value,
            // while "3" is sent as it is.
            val finalNotiPoint =
                if (notiPoint.isNullOrEmpty() || notiPoint == "0") null else notiPoint
            // The casts to ArrayMap before each request rely on this concrete type. Birth, gender
            // and visitPath are put without the emptiness check that the optional fields get.
            val data: MutableMap<String, String?> = ArrayMap()
            // eventName is the only key that is always present. Each optional key below is added
            // only when its value is non-empty, so the server never receives empty strings for
            // those keys.
            data["eventName"] = eventName
            if (!groupId.isNullOrEmpty()) {
                data["groupId"] = groupId
            }
            if (!blockType.isNullOrEmpty()) {
                data["blockType"] = blockType
            }
            if (!finalBlockPosition.isNullOrEmpty()) {
                data["blockPosition"] = finalBlockPosition
            }
            if (!finalCellPosition.isNullOrEmpty()) {
                data["cellPosition"] = finalCellPosition
            }
            if (!articleId.isNullOrEmpty()) {
                data["articleId"] = articleId
            }
            if (!contentType.isNullOrEmpty()) {
                data["contentType"] = contentType
            }
            if (!categoryId.isNullOrEmpty()) {
                data["categoryId"] = categoryId
            }
            if (!providerId.isNullOrEmpty()) {
                data["providerId"] = providerId
            }
            if (!providerName.isNullOrEmpty()) {
                data["providerName"] = providerName
            }
            if (!searchKeyword.isNullOrEmpty()) {
                data["searchKeyword"] = searchKeyword
            }
            if (!searchResultArea.isNullOrEmpty()) {
                data["searchResultArea"] = searchResultArea
            }

            if (!prizeId.isNullOrEmpty()) {
                data["prizeId"] = prizeId
            }
            if (!tag.isNullOrEmpty()) {
                data["tag"] = tag
            }
            if (!searchResultCount.isNullOrEmpty()) {
                data["searchResultCount"] = searchResultCount
            }
            if (!pushId.isNullOrEmpty()) {
                data["pushId"] = pushId
            }
            if (!finalNotiPoint.isNullOrEmpty()) {
                data["notiPoint"] = finalNotiPoint
            }
            if (!gifticonId.isNullOrEmpty()) {
                data["gifticonId"] = gifticonId
            }
            if (!chargingStationName.isNullOrEmpty()) {
                data["chargingStationName"] = chargingStationName
            }
            if (!displayType.isNullOrEmpty()) {
                data["displayType"] = displayType
            }


            if (!noticeId.isNullOrEmpty()) {
                data["noticeId"] = noticeId
            }
            if (!recomType.isNullOrEmpty()) {
                data["recomType"] = recomType
            }
            if (!recomScore.isNullOrEmpty()) {
                data["recomScore"] = recomScore
            }
            if (!referer.isNullOrEmpty()) {
                data["referer"] = referer
            }

            if (!sectionId.isNullOrEmpty()) {
                data["sectionId"] = sectionId
            }
            if (!gifticonCateName.isNullOrEmpty()) {
                data["gifticonCateName"] = gifticonCateName
            }

            if (!pollId.isNullOrEmpty()) {
                data["pollId"] = pollId
            }

            if (!parentArticleId.isNullOrEmpty()) {
                data["parentArticleId"] = parentArticleId
            }

            if (!faqId.isNullOrEmpty()) {
                data["faqId"] = faqId
            }

            if (!faqCateId.isNullOrEmpty()) {
                data["faqCateId"] = faqCateId
            }

            if (!faqSearchKeyword.isNullOrEmpty()) {
                data["faqSearchKeyword"] = faqSearchKeyword
            }
            if (!sectionBannerId.isNullOrEmpty()) {
                data["sectionBannerId"] = sectionBannerId
            }


            if (!landingType.isNullOrEmpty()) {
                data["landingType"] = landingType
            }

            if (!alarmKey.isNullOrEmpty()) {
                data["alarmKey"] = alarmKey
            }

            if (!alarmId.isNullOrEmpty()) {
                data["alarmId"] = alarmId
            }

            if (!alarmType.isNullOrEmpty()) {
                data["alarmType"] = alarmType
            }


            if (!alarmSequence.isNullOrEmpty()) {
                data["alarmSequence"] = alarmSequence
            }
            if (!landingId.isNullOrEmpty()) {
                data["landingId"] = landingId
            }
            if (!landingSubId.isNullOrEmpty()) {
                data["landingSubId"] = landingSubId
            }

            if (!issueKeyword.isNullOrEmpty()) {
                data["issueKeyword"] = issueKeyword
            }

            if (!issueRanking.isNullOrEmpty()) {
                data["issueRanking"] = issueRanking
            }

            if (!issuePath.isNullOrEmpty()) {
                data["issuePath"] = issuePath
            }



            // Birth and gender are added whenever a user is set, even if those values are
            // themselves empty.
            val user: User? = AppUtils.getSingleton(context).user
            if (user != null) {
                data["birth"] = user.birth
                data["gender"] = user.gender
            }
            // Always added, and read again from the "visit_path" preference on every call.
            data["visitPath"] = AppPrefs.getInstance(context).context.getPrefString("visit_path")
            // This reads the event name back from the map, where it was stored unchanged from
            // eventName.
            if ("NOTIFICATION_PUSH_RECEIVE" == data["eventName"] ||
                "NOTIFICATION_PUSH_CLICK" == data["eventName"]
            ) {
                // The enqueued call reports success or failure to responseUnit, and the default
                // handler ignores both.
                if (withResponse) {
                    ApiServiceProvider.getApiService(context).insertAlarmLog(data as ArrayMap<String, String>).enqueue(responseUnit)
                } else {
                    // execute runs on the calling thread and its result is discarded, so
                    // responseUnit is never used on this path.
                    ApiServiceProvider.getApiService(context).insertAlarmLogVoid(data as ArrayMap<String, String>).execute()
                }
            } else {
                if (withResponse) {
                    ApiServiceProvider.getApiService(context).insertLogWithResponse(data as ArrayMap<String, String>).enqueue(responseUnit)
                } else {
                    // Same choice as the alarm branch, but sent to the general log endpoint, and
                    // the cast here keeps nullable values in the map's type.
                    ApiServiceProvider.getApiService(context).insertLog(data as ArrayMap<String, String?>).execute()
                }

            }
        }
    }
}
