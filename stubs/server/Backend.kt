/*
 * Stands in for the app's own backend, the server that api/ApiServiceProvider.kt names and whose
 * endpoints api/ApiService.kt declares; that server can't be had here. A plain HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers every endpoint with JSON in the shape
 * of the response class the app parses, built from stubs/server/seed.json and the request's own
 * parameters and headers (HeaderInterceptor sends userId, kakaoId, pushToken, deviceId ...). It
 * keeps in memory what the app writes and reads back: members, points, coupons, alarms and their settings,
 * replies, likes, reports, votes, prize entries and gifticons. Backend.start() starts it once and
 * sets the system property "api.base.url" that ApiServiceProvider's debug base URL reads.
 */
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Requests are served on the thread that HttpServer.start creates. handle decodes the query into a
 * map and finds the caller by the userId header, or else by kakaoId, then passes the path with its
 * slashes trimmed to route, whose when picks the endpoint. A ByteArray result (a profile image)
 * goes out as it is, null becomes an empty 404, and any other value is written with Gson. A
 * Refusal thrown through refuse or need becomes a 200 answer with resultYn N and its message; any
 * other exception is printed and gives an empty 500. Seed rows come from the parsed seed through
 * list, and with deep-copies a row before changing its fields. What changes between requests lives
 * in members (each Member's ledger, coupons and sets), owners, replies, votes, entries, hidden and
 * the nextId counter. Points are kept only as a ledger of signed entries, so balances, today's
 * points, expiring points and rankings are summed from it each time they are read.
 */
class Backend private constructor(seedFile: File) {
	private val gson = Gson()
	private val seed = JsonParser.parseString(seedFile.readText()).asJsonObject
	private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
	val url get() = "http://127.0.0.1:${http.address.port}/"

	private class Member(val id: String, val kakaoId: String, val device: String?, var nickname: String, val birth: String, val gender: String) {
		var image: ByteArray? = null
		var relateWidgetYn = "Y"
		var birthYear = 0
		var userTime = 0
		var noticeSeen = 0L
		val ledger = ArrayList<Point>()
		val coupons = ArrayList<Coupon>()
		val attended = HashSet<String>()
		val missions = HashSet<String>()
		val shared = HashSet<String>()
		val articleLeft = HashMap<String, Int>()
		val gifticons = ArrayList<Owned>()
		val draws = ArrayList<Draw>()
		val mysteries = HashSet<String>()
		val invitees = ArrayList<Pair<String, Long>>()
		val alarms = ArrayList<JsonObject>()
		val usable get() = ledger.sumOf { it.point }
		val code get() = "INV$id"
	}
	private class Point(val time: Long, val description: String, val point: Int, val kind: String)
	private class Coupon(val description: String, val until: Long, var used: Boolean = false)
	private class Owned(val sequence: String, val gifticonId: String, val until: Long, val barcode: String)
	private class Draw(val gifticonId: String, val day: String, val win: Boolean, val time: Long)
	private class Reply(val id: String, val pollId: String, val parentId: String?, val memberId: String, val text: String, val time: Long) {
		val likes = HashSet<String>()
		val reports = HashSet<String>()
		var deleted = false
	}
	private class Vote(val sequence: Long, val picks: List<Int>, val time: Long)
	private class Entry(val prizeId: String, val memberId: String, val time: Long)
	/** Alarm state of a member, or of a device when no one is logged in. */
	private class Owner {
		val read = HashSet<String>()
		val deleted = HashSet<String>()
		val rewarded = HashSet<String>()
		val settings = HashMap<String, Array<String>>()
	}

	private val members = LinkedHashMap<String, Member>()
	private val owners = HashMap<String, Owner>()
	private val replies = ArrayList<Reply>()
	private val votes = HashMap<String, LinkedHashMap<String, Vote>>()
	private val entries = ArrayList<Entry>()
	private val hidden = HashSet<String>()
	private val random = Random()
	private var nextId = 1000L

	private class Refusal(message: String) : Exception(message)
	private fun refuse(message: String): Nothing = throw Refusal(message)
	private fun need(me: Member?) = me ?: refuse("로그인이 필요합니다")
	private fun Map<String, String>.need(key: String, message: String) = get(key)?.takeIf { it.isNotBlank() } ?: refuse(message)

	// JSON helpers
	private fun json(v: Any?): JsonElement = v as? JsonElement ?: gson.toJsonTree(v)
	private fun obj(vararg kv: Pair<String, Any?>) = JsonObject().apply { kv.forEach { (k, v) -> if (v != null) add(k, json(v)) } }
	private fun ok(vararg kv: Pair<String, Any?>) = obj("resultYn" to "Y", *kv)
	private fun JsonObject.with(vararg kv: Pair<String, Any?>) = deepCopy().apply { kv.forEach { (k, v) -> remove(k); if (v != null) add(k, json(v)) } }
	private fun JsonObject.s(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
	private fun JsonObject.i(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
	private fun JsonObject.strings(key: String) = getAsJsonArray(key)?.map { it.asString } ?: emptyList()
	private fun list(key: String, from: JsonObject = seed) = from.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()
	private fun num(group: String, key: String) = seed.getAsJsonObject(group).i(key)
	private fun yn(b: Boolean) = if (b) "Y" else "N"
	private fun <T> List<T>.page(q: Map<String, String>) = drop(q["pageStartIndex"]?.toIntOrNull() ?: 0).take(q["pageSize"]?.toIntOrNull() ?: 20)

	private val now get() = System.currentTimeMillis()
	private fun fmt(pattern: String, time: Long = now) = SimpleDateFormat(pattern, Locale.KOREA).format(Date(time))
	private val today get() = fmt("yyyyMMdd")
	private val day = 86_400_000L

	private fun Member.earn(point: Int, description: String, kind: String) { ledger += Point(now, description, point, kind) }
	private fun Member.spend(point: Int, description: String) {
		if (usable < point) refuse("포인트가 부족해요")
		ledger += Point(now, description, -point, "SPEND")
	}
	private fun todayPoint(m: Member) = m.ledger.filter { it.point > 0 && fmt("yyyyMMdd", it.time) == today }.sumOf { it.point }
	private fun usable(c: Coupon) = !c.used && c.until >= now
	private fun thumb(m: Member?) = m?.image?.let { "${url}profile/${m.id}" }
	private fun nick(id: String) = members[id]?.nickname ?: "탈퇴한 회원"
	private fun birthday(m: Member) = m.birth.substring(4) == fmt("MMdd")

	private fun handle(ex: HttpExchange) {
		val body = ex.requestBody.readBytes()
		val q = HashMap<String, String>()
		ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
			val kv = it.split('=', limit = 2)
			q[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
		}
		val h = ex.requestHeaders
		val me = h.getFirst("userId")?.let { members[it] } ?: h.getFirst("kakaoId")?.let { k -> members.values.firstOrNull { it.kakaoId == k } }
		var status = 200
		val out = try {
			when (val r = route(ex.requestURI.path.trim('/'), q, me, h, body)) {
				is ByteArray -> r
				null -> { status = 404; ByteArray(0) }
				else -> gson.toJson(r).toByteArray()
			}
		} catch (e: Refusal) {
			gson.toJson(obj("resultYn" to "N", "message" to e.message)).toByteArray()
		} catch (e: Exception) {
			e.printStackTrace(); status = 500; ByteArray(0)
		}
		ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
		ex.sendResponseHeaders(status, if (out.isEmpty()) -1 else out.size.toLong())
		ex.responseBody.use { it.write(out) }
	}

	/** The file in a multipart body (a profile image), or null. */
	private fun filePart(h: Headers, body: ByteArray): ByteArray? {
		val boundary = h.getFirst("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: return null
		val text = String(body, Charsets.ISO_8859_1)
		val name = text.indexOf("filename=").takeIf { it >= 0 } ?: return null
		val start = text.indexOf("\r\n\r\n", name) + 4
		val end = text.indexOf("\r\n--$boundary", start)
		return if (start > 3 && end > start) body.copyOfRange(start, end) else null
	}

	private fun owner(me: Member?, h: Headers) = owners.getOrPut(me?.id ?: h.getFirst("deviceId") ?: "") { Owner() }

	private fun route(path: String, q: Map<String, String>, me: Member?, h: Headers, body: ByteArray): Any? = when (path) {
		"log/insert", "log/insert/alarm", "logout" -> ok()
		"pushToken/create" -> { h.getFirst("pushToken")?.takeIf { it.isNotBlank() } ?: refuse("푸시 토큰이 없어요"); ok() }
		"push/click" -> { q.need("pushId", "잘못된 요청이에요"); ok() }
		"user/gaid" -> { q.need("gaid", "잘못된 요청이에요"); ok() }
		"meta" -> meta(q, me, h)
		// account
		"login" -> { val k = q.need("kakaoId", "카카오 계정 정보가 없어요"); ok("user" to user(members.values.firstOrNull { it.kakaoId == k } ?: refuse("가입되지 않은 계정이에요"))) }
		"user/detail" -> ok("user" to user(need(me)))
		"user/register" -> register(q, h, body)
		"my/changeProfile" -> {
			val m = need(me)
			m.nickname = q.need("nickname", "닉네임을 입력해주세요").trim()
			val image = filePart(h, body)
			if (image != null) m.image = image else if (q["noImageYn"] == "Y") m.image = null
			ok()
		}
		"my/remove" -> { val m = need(me); members.remove(m.id); owners.remove(m.id); ok() }
		"my/relateWidget" -> { need(me).relateWidgetYn = q["relateWidgetYn"]?.takeIf { it == "Y" || it == "N" } ?: refuse("잘못된 요청이에요"); ok() }
		"invitation/validate" -> {
			val c = q.need("invitationCode", "초대코드를 입력해주세요")
			if (members.values.none { it.code == c }) refuse("초대코드를 다시 확인해주세요")
			if (me?.code == c) refuse("내 초대코드는 쓸 수 없어요")
			ok()
		}
		"invitation/detail" -> {
			val m = need(me); val i = seed.getAsJsonObject("invitation")
			ok("myCode" to m.code, "list" to m.invitees.map { it.first }, "clipboard" to i.s("clipboard")!!.format(m.code), "title" to i.s("title"), "description" to i.s("description"))
		}
		"notice/updateInvitationNotice" -> { val m = need(me); m.noticeSeen = maxOf(m.noticeSeen, q["unixAcceptedDatetime"]?.toLongOrNull() ?: refuse("잘못된 요청이에요")); ok() }
		// reading
		"article/detail" -> article(q["articleId"])
		"article/updateArticleUseYn" -> { hidden += (article(q["articleId"]) ?: refuse("없는 콘텐츠예요")).s("articleId")!!; ok() }
		"article/in" -> {
			val m = need(me); val a = article(q["articleId"]) ?: refuse("없는 콘텐츠예요"); val r = seed.getAsJsonObject("reading")
			obj("articleTime" to m.articleLeft.getOrPut(a.s("articleId")!!) { r.i("articleTime") }, "userTime" to m.userTime, "accumulateTime" to r.i("cycle"), "idleTime" to r.i("idle"))
		}
		"article/out" -> articleOut(q, need(me))
		"section/articleList" -> {
			val sections = list("article", seed.getAsJsonObject("sections")) + list("youtube", seed.getAsJsonObject("sections"))
			val id = q["sectionId"] ?: sections.first { it.s("mainYn") == "Y" }.s("sectionId")
			if (sections.none { it.s("sectionId") == id }) refuse("없는 섹션이에요")
			ok("list" to list("blocks").filter { it.s("sectionId") == id }.page(q).map { block(it) })
		}
		"article/handpickList" -> ok("list" to listOf(obj("type" to "HANDPICK", "blockList" to list("handpick").page(q).map { block(it) })))
		"keyword/detail" -> {
			val k = list("keywords").firstOrNull { it.s("pullNumber") == q["pullNumber"] && it.s("groupKeywordNumber") == q["groupKeywordNumber"] } ?: refuse("없는 키워드예요")
			var found = k.strings("articleIds").mapNotNull { article(it) }.filter { it.s("articleId") !in hidden }
			if (q["order"] == "RECENT") found = found.sortedByDescending { it.s("publishedDatetime")!!.toLong() }
			ok("list" to listOf(obj("type" to "ARTICLE", "blockTitle" to k.s("groupMainKeyword"), "articleList" to found.page(q).map { dated(it) }, "subKeywordList" to k["subKeywordList"])))
		}
		"article/search" -> {
			val s = q.need("search", "검색어를 입력해주세요").trim()
			// SearchActivity shows a block's articleList: a matching category's articles, a matching trend keyword's, then those that match the word.
			ok("list" to (list("categories").filter { it.s("name")!!.contains(s) }.map { c -> obj("type" to "CATEGORY_SEARCH", "title" to c.s("name"), "articleList" to articles().filter { it.s("categoryId") == c.s("categoryId") }.map { dated(it) }) } +
				list("keywords").filter { it.s("groupMainKeyword")!!.contains(s) }.map { k -> obj("type" to "TREND_SEARCH", "title" to k.s("groupMainKeyword"), "articleList" to k.strings("articleIds").mapNotNull { article(it) }.filter { it.s("articleId") !in hidden }.map { dated(it) }) } +
				obj("type" to "ARTICLE_VIDEO", "title" to s, "viewMoreYn" to "Y", "articleList" to articles().filter { matches(it, s) })).filter { it.getAsJsonArray("articleList").size() > 0 })
		}
		"article/moreSearch" -> {
			if (listOf("search", "keyword", "category", "tag").all { q[it].isNullOrBlank() }) refuse("검색어를 입력해주세요")
			ok("list" to articles().filter { a ->
				(q["search"].isNullOrBlank() || matches(a, q["search"]!!.trim())) && (q["keyword"].isNullOrBlank() || matches(a, q["keyword"]!!.trim())) &&
					(q["category"].isNullOrBlank() || a.s("categoryId") == q["category"]) && (q["type"].isNullOrBlank() || q["type"] == "ARTICLE_VIDEO" || a.s("type") == q["type"]) &&
					(q["tag"].isNullOrBlank() || q["tag"] in a.strings("tags"))
			}.page(q).map { dated(it) })
		}
		"article/searchView" -> ok("list" to listOf("ISSUE_KEYWORD", "CATEGORY", "TAG").map { block(obj("type" to it)) })
		"article/relateWidget", "article/relateList" -> {
			val a = article(q["articleId"]) ?: refuse("없는 콘텐츠예요")
			val related = if (me?.relateWidgetYn == "N" && path == "article/relateWidget") emptyList()
			else articles().filter { it.s("categoryId") == a.s("categoryId") && it.s("articleId") != a.s("articleId") }
			ok("list" to listOf(obj("type" to "RELATE", "title" to "관련 콘텐츠", "articleList" to related)))
		}
		"article/videoRelationList" -> {
			val a = article(q["articleId"]) ?: refuse("없는 콘텐츠예요")
			ok("list" to articles().filter { it.s("type") == "YOUTUBE" && it.s("articleId") != a.s("articleId") && (q["providerName"] == null || it.s("providerName") == q["providerName"]) })
		}
		"my/recentList" -> ok("list" to q["articleIdStr"].orEmpty().split(',').mapNotNull { article(it.trim()) })
		// weather
		"weather/info" -> ok("list" to regions(q).map { weather(it) })
		"weather/detail" -> {
			val w = list("weather").firstOrNull { it.s("id") == q["id"] } ?: regions(q).first()
			ok("information" to weather(w), "hourList" to (0 until 8).map { weather(w, it * 3) }, "weekList" to (0 until 7).map { weather(w, it * 24) },
				"dustList" to (0 until 3).map { weather(w, it * 24) }, "articleList" to list("blocks").filter { it.s("type") == "WEATHER" }.map { block(it) })
		}
		"weather/nation" -> ok("list" to (0 until 3).map { d -> obj("datetime" to fmt("yyyyMMdd", now + d * day), "list" to list("weather").map { weather(it, d * 24) }) })
		// alarms
		"alarm/list" -> {
			val all = alarms(me, owner(me, h))
			ok("dotYn" to yn(all.any { it.s("tab") == "NEWS" && it.s("readYn") == "N" }), "list" to all.filter { q["tab"] == null || it.s("tab") == q["tab"] }.page(q))
		}
		"alarm/count" -> ok("count" to alarms(me, owner(me, h)).count { it.s("readYn") == "N" }.toString())
		"alarm/read" -> { val o = owner(me, h); o.read += alarm(me, o, q); ok() }
		"alarm/delete" -> { val o = owner(me, h); o.deleted += alarm(me, o, q); ok() }
		"alarm/reward" -> {
			val m = need(me); val o = owner(m, h); val seq = alarm(m, o, q)
			val point = alarms(m, o).first { it.s("sequence") == seq }.s("rewardPoint")?.toIntOrNull() ?: 0
			if (point <= 0) refuse("보상이 없는 알림이에요")
			if (!o.rewarded.add(seq)) refuse("이미 보상을 받았어요")
			m.earn(point, "알림 보상", "ALARM"); ok()
		}
		"my/alarmList" -> ok("list" to list("alarmSettings").map { s -> owner(me, h).settings[s.s("alarmKey")]?.let { s.with("appAlarmYn" to it[0], "pushAlarmYn" to it[1]) } ?: s }.page(q))
		"my/alarmOnOff" -> {
			val s = list("alarmSettings").firstOrNull { it.s("alarmKey") == q["alarmKey"] } ?: refuse("없는 알림 설정이에요")
			if (s.s("loginRequiredYn") == "Y") need(me)
			val app = q["appAlarmYn"]; val push = q["pushAlarmYn"]
			if (app == null && push == null || listOfNotNull(app, push).any { it != "Y" && it != "N" }) refuse("잘못된 요청이에요")
			val cur = owner(me, h).settings.getOrPut(s.s("alarmKey")!!) { arrayOf(s.s("appAlarmYn")!!, s.s("pushAlarmYn")!!) }
			app?.let { cur[0] = it }; push?.let { cur[1] = it }
			ok()
		}
		// points
		"user/pointStatus" -> { val m = need(me); ok("pointStatus" to obj("userId" to m.id.toLong(), "accumulatePoint" to m.ledger.filter { it.point > 0 }.sumOf { it.point }, "todayPoint" to todayPoint(m), "usablePoint" to m.usable)) }
		"my/pointRewardInfo" -> ok("list" to seed["pointRewardInfo"])
		"my/pointList" -> ok("list" to need(me).ledger.reversed().map { history(it) })
		"my/todayContentPointList" -> ok("list" to need(me).ledger.filter { it.kind == "READ" && fmt("yyyyMMdd", it.time) == today }.reversed().map { history(it) })
		"my/expiredPoint" -> {
			// Points lapse a year after they were earned; this shows what lapses by the end of this month.
			val m = need(me); val end = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }.timeInMillis
			ok("point" to minOf(m.usable, m.ledger.filter { it.point > 0 && it.time + 365 * day <= end }.sumOf { it.point }), "date" to fmt("yyyy.MM.dd", end))
		}
		"my/ranking" -> ranking(me)
		"my/couponList" -> {
			val cs = need(me).coupons
			ok("usableCount" to cs.count { usable(it) }, "usedCount" to cs.count { it.used }, "expiredCount" to cs.count { !it.used && it.until < now },
				"list" to cs.reversed().page(q).map { c -> obj("description" to c.description, "usableYn" to yn(usable(c)), "state" to when { c.used -> "사용완료"; c.until < now -> "기간만료"; else -> "사용가능" }, "period" to "~" + fmt("yyyy.MM.dd", c.until)) })
		}
		"attendance/detail" -> {
			val m = need(me); val monday = now - ((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7) * day
			ok("alarmKey" to "ATTENDANCE", "description" to "매일 출석하면 ${num("points", "attendance")}포인트", "list" to (0 until 7).map {
				val d = fmt("yyyyMMdd", monday + it * day)
				obj("text" to "월화수목금토일"[it].toString(), "todayYn" to yn(d == today), "checkYn" to yn(d in m.attended))
			})
		}
		"attendance/check" -> {
			val m = need(me); val p = num("points", "attendance")
			if (!m.attended.add(today)) refuse("오늘은 이미 출석했어요")
			m.earn(p, "출석체크", "ATTENDANCE"); ok("message" to "${p}포인트가 적립됐어요")
		}
		"mission/list" -> { val m = need(me); ok("list" to list("missions").map { s -> val (done, goal) = progress(m, s); s.with("point" to null, "rule" to null, "goal" to null, "totalAchievement" to "${minOf(done, goal)}/$goal", "successYn" to yn(done >= goal), "rewardYn" to yn(s.s("missionId") in m.missions)) }) }
		"mission/achievement" -> {
			val m = need(me); val s = list("missions").firstOrNull { it.s("missionId") == q["missionId"] } ?: refuse("없는 미션이에요")
			val (done, goal) = progress(m, s)
			if (done < goal) refuse("미션을 아직 달성하지 않았어요")
			if (!m.missions.add(s.s("missionId")!!)) refuse("이미 보상을 받았어요")
			m.earn(s.i("point"), "미션 ${s.s("name")}", "MISSION"); ok("message" to "${s.i("point")}포인트가 적립됐어요")
		}
		"user/birthCheck" -> {
			val m = need(me); val p = num("points", "birth"); val can = birthday(m) && m.birthYear != fmt("yyyy").toInt()
			// notBirthRewardYn: this year's birthday points are not given yet (the app then shows a dialog, else "already given").
			ok("notBirthRewardYn" to yn(m.birthYear != fmt("yyyy").toInt()), "birthReward" to if (can) obj("popupButtonLabel" to "${p}포인트 받기", "afterPopupMessage" to "생일 축하 ${p}포인트가 적립됐어요") else null)
		}
		"user/birthReward" -> {
			val m = need(me); val year = fmt("yyyy").toInt()
			if (m.birthYear == year) refuse("포인트를 이미 지급받았습니다")
			if (!birthday(m)) refuse("생일에만 받을 수 있어요")
			m.birthYear = year; m.earn(num("points", "birth"), "생일 축하", "BIRTH"); ok()
		}
		"exchange/rateList" -> ok("list" to seed.getAsJsonObject("exchange")["rates"])
		"exchange/bankList" -> ok("bankList" to seed.getAsJsonObject("exchange")["banks"])
		"exchange/apply" -> {
			val m = need(me); val ex = seed.getAsJsonObject("exchange")
			val rate = list("rates", ex).firstOrNull { it.s("exchangeRateId") == q["exchangeRateId"] } ?: refuse("환전할 포인트 금액을 선택해주세요")
			q.need("name", "이름(예금주명)을 입력해주세요"); q.need("phoneNumber", "휴대전화번호를 입력해주세요")
			if (q["bankName"] !in ex.strings("banks")) refuse("은행을 선택해주세요")
			q.need("accountNumber", "계좌번호를 입력해주세요")
			m.spend(rate.i("usePoint"), "현금 환전 ${rate.s("viewCash")}"); ok("registrationYn" to "Y")
		}
		// prizes and gifticons
		"prize/list" -> ok("list" to list("prizes").mapIndexed { i, p -> prize(p.s("prizeId"))!!.with("position" to i) }, "historyYn" to yn(me != null && entries.any { it.memberId == me.id }))
		"prize/recentUserList" -> {
			// Winners: the members whose draws (draw machine, card draw) won, and the seed's winners (unixWonDate in seconds).
			val wins = members.values.flatMap { m -> m.draws.filter { it.win }.map { obj("nickname" to m.nickname, "rewardName" to gifticon(it.gifticonId)!!.s("productName"), "time" to it.time) } } +
				list("winners").map { it.with("unixWonDate" to null, "time" to it["unixWonDate"].asLong * 1000) }
			ok("list" to wins.sortedByDescending { it["time"].asLong }.take(10).map { it.with("time" to null, "agoTime" to ago(it["time"].asLong)) })
		}
		"prize/detail" -> ok("detail" to (prize(q["prizeId"]) ?: refuse("없는 경품이에요")))
		"prize/enter" -> enterPrize(q, need(me))
		"prize/history" -> {
			val m = need(me)
			ok("list" to entries.filter { it.memberId == m.id }.groupBy { it.prizeId }.map { (id, es) ->
				val p = prize(id)!!
				obj("name" to p.s("name"), "title" to p.s("title"), "imageUrl" to p.s("imageUrl"), "comment" to "${es.size}회 응모 · 발표 ${p.s("announceDateStr")}")
			}.page(q))
		}
		"pointMall/list" -> {
			fun kind(k: String) = list("gifticons").filter { it.s("kind") == k }
			ok("halfList" to kind("HALF").map { gifticon(it, me) }, "gifticonList" to kind("GIFTICON").map { gifticon(it, me) },
				"pointMallList" to kind("MALL").groupBy { it.s("category") }.map { (c, gs) -> obj("categoryName" to c, "list" to gs.map { gifticon(it, me) }) })
		}
		"pointMall/detail" -> { val g = gifticon(q["gifticonId"]) ?: refuse("없는 상품이에요")
			// The detail screens show the description as HTML (GifticonEnter.description).
			val d = gifticon(g, me).with("description" to list("description", g).joinToString("<br>") { "<b>${it.s("title")}</b> ${it.s("content")}" }); obj("resultYn" to yn(d.s("checkYn") != "Y"), "checkYn" to d.s("checkYn"), "checkDetail" to d["checkDetail"], "detail" to d) }
		"pointMall/enter" -> enterPointMall(q, need(me))
		"gifticon/userList" -> ok("list" to need(me).gifticons.reversed().map { owned(it, false) })
		"gifticon/userDetail" -> ok("detail" to owned(need(me).gifticons.firstOrNull { it.sequence == q["sequence"] } ?: refuse("없는 기프티콘이에요"), true))
		// polls and replies
		"poll/list" -> ok("list" to list("polls").page(q).map { pollItem(it, me) })
		"poll/detail" -> pollDetail(q["pollId"], me)
		"poll/detail/voteList" -> {
			val last = q["lastSequence"]?.toLongOrNull() ?: Long.MAX_VALUE
			ok("voteList" to votes[q["pollId"]].orEmpty().entries.filter { it.value.sequence <= last }.sortedByDescending { it.value.sequence }.page(q).map { (uid, v) ->
				obj("nickname" to nick(uid), "profileImageUrl" to thumb(members[uid]), "voteDatetime" to fmt("yyyyMMddHHmmss", v.time), "userPickList" to v.picks, "sequence" to v.sequence.toString())
			})
		}
		"poll/vote" -> {
			val m = need(me); val p = poll(q["pollId"]); val id = p.s("pollId")!!
			if (!open(p)) refuse("종료된 투표예요")
			val vs = votes.getOrPut(id) { LinkedHashMap() }
			if (m.id in vs) refuse("이미 투표했어요")
			val picks = q["pollSubIdList"].orEmpty().split(',').filter { it.isNotBlank() }.map { it.trim().toIntOrNull() ?: refuse("없는 항목이에요") }.distinct()
			if (picks.isEmpty()) refuse("항목을 선택해주세요")
			if (picks.any { it !in list("options", p).map { o -> o.i("pollSubId") } }) refuse("없는 항목이에요")
			if (picks.size > 1 && p.s("multipleChoiceYn") != "Y") refuse("하나만 고를 수 있어요")
			vs[m.id] = Vote(nextId++, picks, now)
			pollDetail(id, m)
		}
		"poll/share" -> { val p = poll(q["pollId"]); if (me != null && me.shared.add(p.s("pollId")!!)) me.earn(p.i("sharePoint"), "투표 공유", "SHARE"); ok() }
		"poll/reply/more" -> {
			val depth2 = q["pageSize2Depth"]?.toIntOrNull() ?: 5
			val found = if (!q["replyId"].isNullOrEmpty()) replies.filter { it.parentId == q["replyId"] && !it.deleted } else {
				val top = replies.filter { r -> r.pollId == q["pollId"] && r.parentId == null && (!r.deleted || replies.any { it.parentId == r.id && !it.deleted }) }
				when (q["order"]) { "like" -> top.sortedByDescending { it.likes.size }; "past" -> top; else -> top.reversed() }
			}
			ok("replyList" to found.page(q).map { reply(it, me, depth2) })
		}
		"poll/reply/my" -> { val m = need(me); ok("replyList" to replies.filter { it.pollId == q["pollId"] && it.memberId == m.id && !it.deleted }.reversed().map { reply(it, m, 5) }) }
		"poll/reply/add" -> {
			val m = need(me); val pollId = poll(q["pollId"]).s("pollId")!!
			val text = q["text"]?.takeIf { it.isNotEmpty() } ?: refuse("댓글을 입력해주세요")
			val parent = q["parentReplyId"]?.takeIf { it.isNotEmpty() }?.let { id -> replies.firstOrNull { it.id == id && it.pollId == pollId && it.parentId == null && !it.deleted } ?: refuse("없는 댓글이에요") }
			replies += Reply((nextId++).toString(), pollId, parent?.id, m.id, text, now); ok()
		}
		"poll/reply/report" -> {
			val m = need(me); val r = findReply(q)
			val type = q["type"]?.takeIf { it.isNotBlank() } ?: refuse("신고 사유를 선택해주세요")
			if (type == "4" && q["text"].isNullOrBlank()) refuse("기타 신고 사유를 입력해주세요")
			if (r.memberId == m.id) refuse("내 댓글은 신고할 수 없어요")
			if (!r.reports.add(m.id)) refuse("이미 신고한 댓글이에요")
			ok()
		}
		"poll/reply/remove" -> { val m = need(me); val r = findReply(q); if (r.memberId != m.id) refuse("내 댓글만 삭제할 수 있어요"); r.deleted = true; ok() }
		"poll/reply/like" -> {
			val m = need(me); val r = findReply(q)
			when (q["likeYn"]) { "Y" -> r.likes += m.id; "N" -> r.likes -= m.id; else -> refuse("잘못된 요청이에요") }
			ok()
		}
		"poll/reply/refresh" -> ok("reply" to reply(replies.firstOrNull { it.id == q["replyId"] } ?: refuse("없는 댓글이에요"), me, 5))
		// help
		"faq/category" -> ok("list" to seed.getAsJsonObject("faq")["categories"])
		"faq/list" -> ok("list" to list("list", seed.getAsJsonObject("faq")).filter {
			(q["categoryId"] == null || it.s("categoryId") == q["categoryId"]) && (q["search"].isNullOrBlank() || it.s("question")!!.contains(q["search"]!!.trim()))
		}.map { obj("question" to it.s("question"), "sequence" to it.s("sequence")) })
		"faq/detail" -> ok("answer" to (list("list", seed.getAsJsonObject("faq")).firstOrNull { it.s("sequence") == q["sequence"] } ?: refuse("없는 질문이에요")).s("answer"))
		else -> if (path.startsWith("profile/")) members[path.substringAfter('/')]?.image else null
	}

	private fun user(m: Member) = obj("userId" to m.id, "nickname" to m.nickname, "gender" to m.gender, "birth" to m.birth, "birthYn" to yn(birthday(m)),
		"thumbnailImagePath" to thumb(m), "useDefaultImageYn" to yn(m.image == null), "usableCouponCount" to m.coupons.count { usable(it) },
		"usablePoint" to m.usable, "todayPoint" to todayPoint(m), "invitationCode" to m.code)

	private fun register(q: Map<String, String>, h: Headers, body: ByteArray): JsonObject {
		val snsId = q.need("snsId", "카카오 계정 정보가 없어요")
		members.values.firstOrNull { it.kakaoId == snsId }?.let { return ok("userId" to it.id, "firstJoinYn" to "N", "invitationCodeVisibleYn" to "N", "restrictRegisterPopupYn" to "N") }
		val nickname = q.need("nickname", "닉네임을 입력해주세요").trim()
		val birth = q["birth"].orEmpty().filter { it.isDigit() }.takeIf { it.length == 8 } ?: refuse("생년월일을 입력해주세요")
		val gender = q["gender"]?.takeIf { it == "male" || it == "female" } ?: refuse("성별을 선택해주세요")
		val code = q["invitationCode"].orEmpty().trim()
		val inviter = if (code.isEmpty()) null else members.values.firstOrNull { it.code == code } ?: refuse("초대코드를 다시 확인해주세요")
		val device = h.getFirst("deviceId")
		if (device != null && members.values.count { it.device == device } >= seed.i("registerLimitPerDevice")) return ok("firstJoinYn" to "N", "restrictRegisterPopupYn" to "Y")
		val m = Member((nextId++).toString(), snsId, device, nickname, birth, gender)
		m.image = filePart(h, body)
		members[m.id] = m
		val signup = num("points", "signup")
		m.earn(signup, "회원가입 축하", "SIGNUP")
		m.alarms += newAlarm("MAIN", "가입을 환영해요", "${signup}포인트가 적립됐어요", "MY_PAGE")
		if (inviter != null) {
			val p = num("points", "invitation")
			m.earn(p, "초대 코드 가입", "INVITE")
			inviter.earn(p, "${m.nickname}님 초대", "INVITE")
			repeat(num("points", "invitationCoupon")) { inviter.coupons += Coupon("친구 초대 응모권", now + 30 * day) }
			inviter.invitees += m.nickname to now
			inviter.alarms += newAlarm("MAIN", "친구 초대 성공", "${m.nickname}님이 가입했어요", "MY_PAGE")
		}
		return ok("userId" to m.id, "firstJoinYn" to "Y", "comment" to "${signup}포인트가 적립됐어요", "invitationCodeVisibleYn" to yn(inviter == null), "restrictRegisterPopupYn" to "N")
	}

	private fun meta(q: Map<String, String>, me: Member?, h: Headers): JsonObject {
		val after = q["alarmSequence"]?.toLongOrNull() ?: 0
		val unread = alarms(me, owner(me, h)).count { it.s("readYn") == "N" && (it.s("sequence")!!.toLongOrNull() ?: 0) > after }
		val notices = me?.invitees.orEmpty().filter { it.second / 1000 > me!!.noticeSeen }.map { (name, time) ->
			obj("title" to "친구 초대 성공", "description" to "${name}님이 내 초대코드로 가입했어요", "acceptedDatetime" to fmt("yyyy.MM.dd HH:mm", time), "unixAcceptedDatetime" to (time / 1000).toString())
		}
		return ok("system" to obj("recentAppVersion" to "2.0.5", "checkYn" to "N", "updateYn" to "N", "selectUpdateYn" to "N"),
			"initDataYn" to "N", "pushYn" to "Y", "loginReward" to seed.s("loginReward"), "invitationEncouragePopupMessage" to seed.s("invitationEncouragePopupMessage"),
			"noticeMain" to obj("list" to JsonArray()), "invitationSuccessNotice" to obj("list" to notices), "section" to seed["sections"],
			"mysteryBoxToggleYn" to "Y", "articleViewBottomMargin" to 0, "alarmCount" to unread.toString(), "splashList" to JsonArray(), "youtube" to seed.s("youtubeApiKey"))
	}

	private fun articles() = list("articles").filter { it.s("articleId") !in hidden }
	private fun article(id: String?) = list("articles").firstOrNull { it.s("articleId") == id }
	// Rows that show publishedDatetime as it comes (keyword detail, search's category and trend blocks, the more list) get the display date.
	private fun dated(a: JsonObject) = a.with("publishedDatetime" to fmt("yyyy.MM.dd", a.s("publishedDatetime")!!.toLong()))
	private fun matches(a: JsonObject, s: String) = a.s("title")!!.contains(s) || a.s("description").orEmpty().contains(s) || s in a.strings("tags")
	private fun keywords() = list("keywords").map { it.with("subKeywordList" to null, "articleIds" to null) }

	/** A seed block with its article ids, prize id and list kinds resolved into the lists the app reads. */
	private fun block(b: JsonObject): JsonObject = b.with("articleIds" to null, "prizeId" to null, "sectionId" to null,
		// "WEATHER" among a block's ids is the weather cell the feed places at that spot
		"articleList" to b.getAsJsonArray("articleIds")?.mapNotNull { article(it.asString) ?: if (it.asString == "WEATHER") obj("type" to "WEATHER") else null }?.filter { it.s("articleId") !in hidden }?.map { it.with("displayType" to b.s("displayType")) },
		"blockPrizeInfo" to b.s("prizeId")?.let { prize(it) },
		"categoryList" to if (b.s("type") == "CATEGORY") seed["categories"] else null,
		"tagList" to if (b.s("type") == "TAG") seed["tags"] else null,
		"issueKeywordList" to if (b.s("type") == "ISSUE_KEYWORD") keywords() else null)

	private fun articleOut(q: Map<String, String>, m: Member): JsonObject {
		val id = (article(q["articleId"]) ?: refuse("없는 콘텐츠예요")).s("articleId")!!
		val view = q["viewTime"]?.toIntOrNull()?.takeIf { it >= 0 } ?: refuse("잘못된 요청이에요")
		val r = seed.getAsJsonObject("reading")
		val left = m.articleLeft.getOrPut(id) { r.i("articleTime") }
		val counted = minOf(view, left)
		m.articleLeft[id] = left - counted
		val cycles = (m.userTime + counted) / r.i("cycle") - m.userTime / r.i("cycle")
		m.userTime += counted
		val read = m.ledger.filter { it.kind == "READ" && fmt("yyyyMMdd", it.time) == today }.sumOf { it.point }
		val point = minOf(cycles * r.i("point"), maxOf(0, r.i("dailyLimit") - read))
		if (point > 0) m.earn(point, "콘텐츠 보기", "READ")
		val over = read + point >= r.i("dailyLimit")
		return ok("savePoint" to point.toString(), "saveResultYn" to yn(point > 0), "exceptionResultYn" to yn(over),
			"exceptionMessage1" to if (over) "오늘 받을 수 있는 포인트를 모두 받았어요" else null, "exceptionMessage2" to if (over) "내일 다시 적립할 수 있어요" else null)
	}

	private fun regions(q: Map<String, String>): List<JsonObject> {
		val lat = q["latitude"]?.toDoubleOrNull(); val lon = q["longitude"]?.toDoubleOrNull()
		val all = list("weather")
		return if (lat == null || lon == null) all else all.sortedBy { Math.hypot(it["lat"].asDouble - lat, it["lon"].asDouble - lon) }
	}
	private fun weather(w: JsonObject, hours: Int = 0) = w.with("lat" to null, "lon" to null, "dt" to fmt("yyyyMMddHH00", now + hours * 3_600_000L), "udt" to fmt("yyyyMMddHH00"))

	private fun newAlarm(tab: String, title: String, description: String, landing: String) = obj("sequence" to (nextId++).toString(), "tab" to tab,
		"alarmKey" to "EVENT", "title" to title, "description" to description, "landingType" to landing, "createdDatetime" to fmt("yyyyMMddHHmmss"))
	private fun alarms(me: Member?, o: Owner) = (list("alarms") + me?.alarms.orEmpty()).filter { it.s("sequence") !in o.deleted }
		.sortedByDescending { it.s("createdDatetime") }
		.map { it.with("createdDatetime" to fmt("yyyy.MM.dd HH:mm", SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).parse(it.s("createdDatetime")!!)!!.time),
			"readYn" to yn(it.s("sequence") in o.read), "rewardYn" to yn(it.s("sequence") in o.rewarded),
			"article" to if (it.s("landingType") == "ARTICLE") article(it.s("landingId")) else null) }
	/** The sequence of the request's alarm, refused when the owner has no such alarm. */
	private fun alarm(me: Member?, o: Owner, q: Map<String, String>) = alarms(me, o).firstOrNull { it.s("sequence") == q["sequence"] }?.s("sequence") ?: refuse("없는 알림이에요")

	private fun ago(time: Long) = (now - time).let { when { it < 3_600_000 -> "${it / 60_000}분 전"; it < day -> "${it / 3_600_000}시간 전"; else -> "${it / day}일 전" } }

	private fun history(p: Point) = obj("description" to p.description, "time" to fmt("yyyy.MM.dd HH:mm", p.time), "point" to p.point)

	private fun ranking(me: Member?): JsonObject {
		fun rows(since: Long) = members.values.map { m -> m to m.ledger.filter { it.point > 0 && it.time >= since }.sumOf { it.point } }
			.sortedByDescending { it.second }
			.mapIndexed { i, (m, p) -> obj("rank" to i + 1, "point" to p, "userId" to m.id, "nickname" to m.nickname, "thumbnailImagePath" to thumb(m)) }
		val week = rows(now - 7 * day); val total = rows(0)
		return ok("detail" to obj("weekRankingList" to week.take(100), "totalRankingList" to total.take(100), "weekDatetime" to now, "totalDatetime" to now,
			"myWeekRanking" to week.firstOrNull { it.s("userId") == me?.id }, "myTotalRanking" to total.firstOrNull { it.s("userId") == me?.id }))
	}

	/** How far the member is with the mission, and its goal. */
	private fun progress(m: Member, mission: JsonObject) = Pair(when (mission.s("rule")) {
		"ATTENDANCE" -> m.attended.size
		"VOTE" -> votes.values.count { m.id in it }
		"INVITE" -> m.invitees.size
		else -> m.ledger.count { it.kind == mission.s("rule") }
	}, mission.i("goal"))

	private fun prize(id: String?) = list("prizes").firstOrNull { it.s("prizeId") == id }?.let { p ->
		p.with("totalParticipateCount" to entries.count { it.prizeId == id }, "toDate" to fmt("yyyy.MM.dd", p["unixToDate"].asLong * 1000))
	}

	private fun enterPrize(q: Map<String, String>, m: Member): JsonObject {
		val p = prize(q["prizeId"]) ?: refuse("없는 경품이에요"); val id = p.s("prizeId")!!
		val type = q["type"]?.takeIf { it == "point" || it == "coupon" } ?: refuse("참여 방법을 선택해주세요")
		q.need("name", "이름을 입력해주세요"); q.need("phone", "휴대폰 번호를 입력해주세요"); q.need("email", "이메일 주소를 입력해주세요")
		if (p["unixToDate"].asLong * 1000 < now) refuse("응모 기간이 끝났어요")
		val limit = p.i("limitParticipateCount")
		if (limit > 0 && entries.count { it.memberId == m.id && it.prizeId == id } >= limit) refuse("응모 가능 횟수를 모두 사용했어요")
		if (type == "point") m.spend(p.i("usePoint"), "${p.s("name")} 응모") else {
			val coupons = m.coupons.filter { usable(it) }
			if (coupons.size < p.i("entryCouponCount")) refuse("응모권이 부족해요")
			coupons.take(p.i("entryCouponCount")).forEach { it.used = true }
		}
		entries += Entry(id, m.id, now)
		m.alarms += newAlarm("MAIN", "응모 완료", "${p.s("name")}에 응모했어요", "PRIZE_HISTORY")
		return ok()
	}

	private fun gifticon(id: String?) = list("gifticons").firstOrNull { it.s("gifticonId") == id }
	private fun isDraw(g: JsonObject) = g.s("kind") != "MALL"
	private fun drawnToday(g: JsonObject, m: Member?) = isDraw(g) && m != null && m.draws.any { it.gifticonId == g.s("gifticonId") && it.day == today }
	private fun checkDetail() = obj("title" to "오늘은 이미 참여했어요", "checkTime" to fmt("yyyy.MM.dd", now + day) + " 00:00")
	/** A gifticon as the point mall shows it to this member: its draws so far, and whether today's draw is used up. */
	private fun gifticon(g: JsonObject, m: Member?): JsonObject {
		val mine = m?.draws.orEmpty().filter { it.gifticonId == g.s("gifticonId") }
		return g.with("kind" to null, "winRate" to null, "category" to null, "description" to null, "participateCount" to mine.size,
			"successCount" to mine.count { it.win }, "failCount" to mine.count { !it.win }, "checkYn" to yn(drawnToday(g, m)), "checkDetail" to if (drawnToday(g, m)) checkDetail() else null)
	}
	private fun give(m: Member, g: JsonObject) {
		m.gifticons += Owned((nextId++).toString(), g.s("gifticonId")!!, now + g.i("validDays") * day, (1..12).joinToString("") { random.nextInt(10).toString() })
	}
	private fun owned(o: Owned, detail: Boolean) = gifticon(o.gifticonId)!!.with("kind" to null, "winRate" to null, "category" to null,
		"description" to if (detail) gifticon(o.gifticonId)!!["description"] else null, "sequence" to o.sequence, "validDate" to fmt("yyyy.MM.dd", o.until),
		"barcodeNumber" to o.barcode, "barcodeYn" to "Y", "usableYn" to yn(o.until >= now), "status" to if (o.until >= now) "사용가능" else "기간만료")

	private fun enterPointMall(q: Map<String, String>, m: Member): JsonObject {
		val box = q["mysteryBoxId"]; val key = q["mysteryKey"]
		if (!box.isNullOrEmpty() || !key.isNullOrEmpty()) {
			val b = list("mysteryBoxes").firstOrNull { it.s("mysteryBoxId") == box && it.s("mysteryKey") == key } ?: refuse("유효하지 않은 미스터리 박스예요")
			if (!m.mysteries.add(box!!)) refuse("이미 열어본 미스터리 박스예요")
			give(m, gifticon(b.s("gifticonId"))!!)
			return ok("checkYn" to "N", "successYn" to "Y")
		}
		val g = gifticon(q["gifticonId"]) ?: refuse("없는 상품이에요")
		// Today's draw used up: the app reads this refusal's checkDetail (resultYn N) and shows it in a CheckDialog.
		if (drawnToday(g, m)) return obj("resultYn" to "N", "checkYn" to "Y", "successYn" to "N", "checkDetail" to checkDetail())
		m.spend(g.i("usePoint"), "${g.s("productName")} ${if (isDraw(g)) "응모" else "구매"}")
		val win = random.nextDouble() < g["winRate"].asDouble
		if (isDraw(g)) m.draws += Draw(g.s("gifticonId")!!, today, win, now)
		if (win) give(m, g)
		return ok("checkYn" to "N", "successYn" to yn(win))
	}

	private fun poll(id: String?) = list("polls").firstOrNull { it.s("pollId") == id } ?: refuse("없는 투표예요")
	private fun open(p: JsonObject) = p.s("endDatetime")!! >= fmt("yyyy.MM.dd")
	private fun pollItem(p: JsonObject, me: Member?) = p.with("options" to null, "sharePoint" to null, "viewType" to null, "relateArticleIds" to null,
		"hiddenPollYn" to "N", "pollPossibleYn" to yn(open(p)), "myReplyLayerYn" to yn(me != null && replies.any { it.pollId == p.s("pollId") && it.memberId == me.id && !it.deleted }))

	private fun pollDetail(id: String?, me: Member?): JsonObject {
		val p = poll(id); val vs = votes[p.s("pollId")].orEmpty(); val mine = me?.let { vs[it.id] }
		val voters = vs.keys.mapNotNull { members[it] }
		fun rate(n: Int) = if (voters.isEmpty()) 0f else n * 100f / voters.size
		val year = fmt("yyyy").toInt()
		val ages = (1..6).map { d -> rate(voters.count { ((year - it.birth.take(4).toInt()) / 10).coerceIn(1, 6) == d }) }
		val options = list("options", p).map { o ->
			val n = vs.values.count { o.i("pollSubId") in it.picks }
			o.with("count" to n.toString(), "rate" to if (vs.isEmpty()) 0f else n * 100f / vs.size, "userPickYn" to yn(mine?.picks?.contains(o.i("pollSubId")) == true))
		}
		return ok("detail" to pollItem(p, me), "lastSequence" to vs.values.maxOfOrNull { it.sequence }?.toString(), "voteCount" to vs.size.toString(),
			"replyCount" to replies.count { it.pollId == p.s("pollId") && !it.deleted }.toString(), "userVoteYn" to yn(mine != null), "pollPossibleYn" to yn(open(p) && mine == null),
			"result" to obj("maleRate" to rate(voters.count { it.gender == "male" }), "femaleRate" to rate(voters.count { it.gender == "female" }),
				"age10Rate" to ages[0], "age20Rate" to ages[1], "age30Rate" to ages[2], "age40Rate" to ages[3], "age50Rate" to ages[4], "age60Rate" to ages[5],
				"sharePoint" to p.s("sharePoint"), "optionResultList" to options, "shareLinkUrl" to seed.s("pollShareUrl")!!.format(p.s("pollId"))),
			"viewType" to p.s("viewType"), "relateArticleList" to p.strings("relateArticleIds").mapNotNull { article(it) })
	}

	private fun findReply(q: Map<String, String>) = replies.firstOrNull { it.id == q["replyId"] && !it.deleted } ?: refuse("삭제되었거나 없는 댓글이에요")
	private fun reply(r: Reply, me: Member?, depth2: Int): JsonObject {
		val children = replies.filter { it.parentId == r.id && !it.deleted }
		return obj("replyId" to r.id, "nickname" to nick(r.memberId), "profileImageUrl" to thumb(members[r.memberId]), "userPickList" to votes[r.pollId]?.get(r.memberId)?.picks,
			"text" to if (r.deleted) "삭제된 댓글입니다" else r.text, "replyDatetime" to fmt("yyyy.MM.dd HH:mm", r.time), "likeCount" to r.likes.size.toString(),
			"reportYn" to yn(me != null && me.id in r.reports), "delYn" to yn(r.deleted), "ownerYn" to yn(me?.id == r.memberId), "likeYn" to yn(me != null && me.id in r.likes),
			"reply2DepthList" to children.take(depth2).map { reply(it, me, 0) }, "reply2DepthCount" to children.size.toString())
	}

	companion object {
		private var running: Backend? = null

		/** Starts the stand-in once, on a free port of 127.0.0.1, and points ApiServiceProvider's debug base URL at it. */
		@JvmStatic
		@Synchronized
		fun start(): Backend = running ?: Backend(File("stubs/server/seed.json")).also { b ->
			b.http.createContext("/") { b.handle(it) }
			b.http.start()
			System.setProperty("api.base.url", b.url)
			running = b
		}
	}
}
