/*
 * Holds one forecast or fine-dust reading as raw strings filled in elsewhere, and derives display
 * text from them through read-only getters that recompute on each access. The date getters pass
 * dt, in yyyyMMddHHmm form, to AppPrefs.formatDate with a target pattern, and the sunrise and
 * sunset getters first pad their value to four digits. Each getter returns an empty string instead
 * of throwing when its source is null, empty, unknown or fails to parse, so views can bind the
 * results directly.
 */
package kr.alreto.app.item

import app.prefs.AppPrefs
import java.util.Date

class Weather {
    var pmg: String? = null
    var scs: String? = null    //어제와의 비교 설명 (있을수도 있고 없을수도 있음)
    var dnm: String? = null    //GPS 동명
    var pos: String? = null    //거리 (보열)
    var smx: String? = null    //최고 미세먼지
    var smn: String? = null    //최저 초미세먼지
    var snr: String? = null    //일출시간
    var sns: String? = null    //일몰시간
    var dt: String? = null    //예보시각 (yyyyMMddHHmm)
    var pc: String? = null    //강수형태 한글명 (없을수도 있음)
    var sc: String? = null    //하늘상태
    var tempMax: Int = 0 //최고기온
    var tempMin: Int = 0 //최저기온
    var tc: String? = null    //현재기온
    var tcd: String? = null
    var pmx: String? = null    //최고 초미세먼지
    var pmn: String? = null    //최저 미세먼지
    var id: String? = null    //기준지역 예보간 ID값
    var pm10: String? = null    //미세먼지
    var pm10g: String? = null
    var pm25: String? = null    //초미세먼지
    var pm25g: String? = null
    var nyn: String? = null    //날씨 Icon File명용 낮/밤 구분 (Y:낮, N:밤)
    var tmn: String? = null    //최저기온 (없을수도 있음)
    var tmx: String? = null    //최고기온 (없을수도 있음)
    var udt: String? = null    //데이터 기준시간(요구)
    var icon: String? = null    //icon명

    val pm10Text: String
        get() = if (pm10.isNullOrEmpty()) "" else pm10!!

    /**
     * Maps the grade code to a Korean label, from "1" good to "4" very bad; any other code, or
     * null, gives "".
     */
    val pm10gText: String
        get() {
            if (pm10g != null) {
                when (pm10g) {
                    "1" -> return "좋음"
                    "2" -> return "보통"
                    "3" -> return "나쁨"
                    "4" -> return "매우나쁨"
                }
            }
            return ""
        }

    val pm25Text: String
        get() = if (pm25.isNullOrEmpty()) "" else pm25!!

    val pm25gText: String
        get() {
            if (pm25g != null) {
                when (pm25g) {
                    "1" -> return "좋음"
                    "2" -> return "보통"
                    "3" -> return "나쁨"
                    "4" -> return "매우나쁨"
                }
            }
            return ""
        }

    val dtHourText: String
        get() {
            // The try covers the non-null assertions on dt and on formatDate's result, so a
            // missing or malformed dt gives "" instead of a crash.
            try {
                var hh = AppPrefs.formatDate(dt!!, "yyyyMMddHHmm", "HH시")!!
                if (hh == "00시") {
                    // 자정이면 오늘과의 일수 차이로 내일/모레/글피 표시
                    val date =
                        AppPrefs.parseDate(AppPrefs.formatDate(dt!!, "yyyyMMddHHmm", "yyyyMMdd")!!, "yyyyMMdd")
                    val today =
                        AppPrefs.parseDate(AppPrefs.formatDate(Date(), "yyyyMMdd")!!, "yyyyMMdd")
                    // Both dates are cut to yyyyMMdd and parsed back, so the gap runs between two
                    // midnights, and dividing the milliseconds by 86,400,000 gives whole days. For
                    // example, 172,800,000 ms becomes 2 and the hour becomes "모레". A gap of 0, a
                    // negative gap or a gap above 3 keeps "00시".
                    val length = ((date!!.time - today!!.time) / (24 * 60 * 60 * 1000f)).toInt()
                    hh = when (length) {
                        0 -> {
                            hh
                        }
                        1 -> {
                            "내일"
                        }
                        2 -> {
                            "모레"
                        }
                        3 -> {
                            "글피"
                        }
                        else -> hh
                    }
                }
                return hh
            } catch (e: Throwable) {
            }
            return ""
        }

    val dtDayText: String
        get() {
            try {
                var aa = AppPrefs.formatDate(dt!!, "yyyyMMddHHmm", "M.d")!!
                return aa
            } catch (e: Throwable) {
            }
            return ""
        }

    val dtWeekText: String
        get() {
            try {
                var hh = AppPrefs.formatDate(dt!!, "yyyyMMddHHmm", "E")!!
                return hh
            } catch (e: Throwable) {
            }
            return ""
        }

    val tmxText: String
        get() = if (tmx.isNullOrEmpty()) "" else tmx + "°"

    /**
     * Needs both bounds, so a missing one gives "" instead of half a range; tmn "3" and tmx "10"
     * give "3° / 10°".
     */
    val tmnmxText: String
        get() {
            if (!tmn.isNullOrEmpty() && !tmx.isNullOrEmpty()) {
                return tmn + "° / " + tmx + "°"
            }
            return ""
        }

    val tmnText: String
        get() = if (tmn.isNullOrEmpty()) "" else tmn + "°"

    val tcText: String
        get() = if (tc.isNullOrEmpty()) "" else tc + "°"

    val snrText: String
        get() {
            try {
                // snr is an unpadded number such as "615". %04d turns it into "0615" so the HHmm
                // pattern fits, which gives "06:15". A non-numeric value throws and gives "".
                var kk = String.format("%04d", snr!!.toInt())
                var hh = AppPrefs.formatDate(kk, "HHmm", "HH:mm")!!
                return hh
            } catch (e: Throwable) {
            }
            return ""
        }

    val snsText: String
        get() {
            try {
                // Uses the same padding as the sunrise getter, applied to sns.
                var kk = String.format("%04d", sns!!.toInt())
                var hh = AppPrefs.formatDate(kk, "HHmm", "HH:mm")!!
                return hh
            } catch (e: Throwable) {
            }
            return ""
        }

    val dtText: String    //예보시각
        get() {
            try {
                var aa = AppPrefs.formatDate(dt!!, "yyyyMMddHHmm", "yyyy년 MM월 dd일 HH시 기준")!!
                return aa
            } catch (e: Throwable) {
            }
            return ""
        }

    /**
     * Type tags that tell nationwide weather apart from nationwide fine-dust data; no code in this
     * class reads them.
     */
    companion object {
        const val TYPE_WEATHER_NATION = "WEATHER"
        const val TYPE_FINEDUST_NATION = "DUST"
    }
}
