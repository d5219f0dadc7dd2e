/*
 * Response body for a weather detail: the main reading, related article blocks, and dust, hourly
 * and weekly weather lists, each nullable.
 */
package kr.alreto.app.response

import kr.alreto.app.item.Block
import kr.alreto.app.item.Weather

class WeatherDetailResponse: BaseResponse() {
    //날씨 정보
    var information: Weather? = null
    //날씨 관련 기사
    var articleList: ArrayList<Block>? = null
    var dustList: ArrayList<Weather>? = null
    var hourList: ArrayList<Weather>? = null
    var weekList: ArrayList<Weather>? = null
}
