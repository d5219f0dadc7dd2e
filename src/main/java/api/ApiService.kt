/*
 * Declares the Retrofit endpoint contract. Each method maps to a GET or POST on a path relative to
 * the base URL that ApiServiceProvider sets, and returns an unexecuted Call that the caller
 * enqueues, usually through ApiRequest.request and its ResponseHandler. Scalar @Query arguments
 * become URL query parameters, and Retrofit leaves out any that are null, so a nullable id simply
 * drops from the request. Paged lists take pageStartIndex and pageSize. ApiRequest's default
 * request ids step 0, 20, 40, which lines up with a pageSize of 20 when a subclass passes the id
 * as pageStartIndex. Per-client values such as userId are not declared here; ApiServiceProvider
 * keeps them in the map it exposes through getParams.
 */
package api

import android.util.ArrayMap
import kr.alreto.app.item.Article
import kr.alreto.app.item.ArticleIn
import kr.alreto.app.item.ArticleOut
import kr.alreto.app.response.AlarmCountResponse
import kr.alreto.app.response.AlarmListResponse
import kr.alreto.app.response.AlarmSettingResponse
import kr.alreto.app.response.ArticleResponse
import kr.alreto.app.response.AttendanceResponse
import kr.alreto.app.response.BaseResponse
import kr.alreto.app.response.BirthCheckResponse
import kr.alreto.app.response.BlockResponse
import kr.alreto.app.response.CouponListResponse
import kr.alreto.app.response.ExchangeApplyResponse
import kr.alreto.app.response.ExchangeBankResponse
import kr.alreto.app.response.ExchangeRateResponse
import kr.alreto.app.response.ExpiredPointResponse
import kr.alreto.app.response.FaqCategoryResponse
import kr.alreto.app.response.FaqDetailResponse
import kr.alreto.app.response.FaqListResponse
import kr.alreto.app.response.GifticonDetailResponse
import kr.alreto.app.response.GifticonEnterResponse
import kr.alreto.app.response.GifticonListResponse
import kr.alreto.app.response.GifticonUserDetailResponse
import kr.alreto.app.response.InvitationResponse
import kr.alreto.app.response.KeywordDetailResponse
import kr.alreto.app.response.MetaResponse
import kr.alreto.app.response.MissionResponse
import kr.alreto.app.response.PointListResponse
import kr.alreto.app.response.PointMallListResponse
import kr.alreto.app.response.PointRankResponse
import kr.alreto.app.response.PointRewardInfoResponse
import kr.alreto.app.response.PointStatusResponse
import kr.alreto.app.response.PollDetailResponse
import kr.alreto.app.response.PollListResponse
import kr.alreto.app.response.PrizeDetailResponse
import kr.alreto.app.response.PrizeHistoryResponse
import kr.alreto.app.response.PrizeRecentUserResponse
import kr.alreto.app.response.PrizeResponse
import kr.alreto.app.response.ReplyListResponse
import kr.alreto.app.response.ReplyRefreshResponse
import kr.alreto.app.response.UserRegisterResponse
import kr.alreto.app.response.UserResponse
import kr.alreto.app.response.VoteListResponse
import kr.alreto.app.response.WeatherDetailResponse
import kr.alreto.app.response.WeatherInfoResponse
import kr.alreto.app.response.WeatherNationResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit.create turns this interface into one shared proxy, so every method needs an HTTP
 * annotation and must return Call. Kotlin default arguments below are filled in on the caller's
 * side before the proxy is reached.
 */
interface ApiService {
	
	/**
	 * A POST that carries only a query parameter and an empty body; the server's verdict comes
	 * back in BaseResponse, which ApiRequest checks through isSuccessful.
	 */
	@POST("article/updateArticleUseYn")
	fun updateArticleUse(@Query("articleId") articleId: String?): Call<BaseResponse>
	
	@POST("log/insert")
	fun insertLog(@QueryMap params: ArrayMap<String, String?>?): Call<Void>
	
	/**
	 * Same path and map rules as insertLog, but the body is parsed as BaseResponse. ApiRequest
	 * treats a null body as failure, so callers that need an outcome use this one.
	 */
	@POST("log/insert")
	fun insertLogWithResponse(@QueryMap params: ArrayMap<String, String>?): Call<BaseResponse>

	@POST("log/insert/alarm")
	fun insertAlarmLog(@QueryMap params: ArrayMap<String, String>?): Call<BaseResponse>

	/**
	 * Twin of insertAlarmLog with a Void response, so the caller gets no body back.
	 */
	@POST("log/insert/alarm")
	fun insertAlarmLogVoid(@QueryMap params: ArrayMap<String, String>?): Call<Void>
	
	/**
	 * A null kakaoId is left out of the URL, so the request then reaches the server without that
	 * parameter.
	 */
	@POST("login")
	fun login(@Query("kakaoId") kakaoId: String?): Call<UserResponse>

	@GET("user/detail")
	fun getUserDetail(): Call<UserResponse>

	/**
	 * Plain registration, which sends noImageYn in place of an image part. The non-null strings
	 * are always sent, even when empty.
	 */
	@POST("user/register")
	fun registerUser(@Query("snsType") snsType: String,
					 @Query("snsId") snsId: String?,
					 @Query("invitationCode") invitationCode: String,
					 @Query("nickname") nickname: String,
					 @Query("birth") birth: String,
					 @Query("gender") gender: String,
					 @Query("noImageYn") noImageYn: String): Call<UserRegisterResponse>

	/**
	 * Multipart variant of the same path: the image travels as a body part while the other fields
	 * stay in the URL query, and noImageYn is not sent.
	 */
	@POST("user/register")
	@Multipart
	fun registerUserWithImage(
							  @Query("snsType") snsType: String,
							  @Query("snsId") snsId: String?,
							  @Query("invitationCode") invitationCode: String,
							  @Query("nickname") nickname: String,
							  @Part image: MultipartBody.Part,
							  @Query("birth") birth: String,
							  @Query("gender") gender: String): Call<UserRegisterResponse>


	/**
	 * Profile change without an image; noImageYn tells the server whether the picture is cleared.
	 */
	@POST("my/changeProfile")
	fun changeProfile(
		@Query("nickname") nickname: String,
		@Query("noImageYn") noImageYn: String
	): Call<BaseResponse>

	/**
	 * Multipart variant of changeProfile; nickname and noImageYn stay in the query string while
	 * the image goes as a part.
	 */
	@POST("my/changeProfile")
	@Multipart
	fun changeProfileWithImage(@Query("nickname") nickname: String,
							   @Part image: MultipartBody.Part?,
							   @Query("noImageYn") noImageYn: String): Call<BaseResponse>

	@GET("my/pointRewardInfo")
	fun getPointRewardInfo(): Call<PointRewardInfoResponse>

	@GET("user/pointStatus")
	fun getPointStatus(): Call<PointStatusResponse>
	
	//
	// article
	//
	@GET("article/detail")
	fun getArticleDetail(@Query("articleId") articleId: String?): Call<Article>
	
	/**
	 * Paired with logArticleOut for the same articleId and type.
	 */
	@GET("article/in")
	fun logArticleIn(@Query("articleId") articleId: String?, @Query("type") type: String?): Call<ArticleIn>
	
	/**
	 * viewTime is sent as text, so the caller decides its unit and format.
	 */
	@GET("article/out")
	fun logArticleOut(
		@Query("articleId") articleId: String?,
		@Query("type") type: String?,
		@Query("viewTime") viewTime: String?
	): Call<ArticleOut>

	/** 미션 상태 업데이트 */
	@GET("mission/achievement")
	fun getMissionAchievement(
		@Query("missionId") missionId: String?
	): Call<BaseResponse>

	// end
	
	@GET("meta")
	fun getMeta(@Query("alarmSequence") alarmSequence: String?): Call<MetaResponse>
	
	/**
	 * A POST with several ids packed into the single articleIdStr string; the separator is agreed
	 * between the caller and the server.
	 */
	@POST("my/recentList")
	fun getRecentArticles(@Query("articleIdStr") articleIdStr: String?): Call<ArticleResponse>

	//
	// 결제/프로모션
	//
	@POST("exchange/apply")
	fun applyExchange(@Query("name") name: String,
					  @Query("phoneNumber") phoneNumber: String,
					  @Query("bankName")bankName: String,
					  @Query("accountNumber") accountNumber: String,
					  @Query("exchangeRateId") exchangeRateId: String) : Call<ExchangeApplyResponse>

	/**
	 * No arguments; the list from this call supplies the exchangeRateId that applyExchange needs.
	 */
	@GET("exchange/rateList")
	fun getExchangeRates() : Call<ExchangeRateResponse>

	@GET("exchange/bankList")
	fun getExchangeBankList() : Call<ExchangeBankResponse>


	/**
	 * gaid is non-null, so it is always sent, even as an empty string.
	 */
	@POST("user/gaid")
	fun updateGaid(@Query("gaid") gaid: String): Call<BaseResponse>
	
	/**
	 * Coordinates go as strings; if either is null, that parameter is left out of the URL.
	 */
	@GET("weather/info")
	fun getWeatherInfo(@Query("latitude") latitude: String?,
					   @Query("longitude") longitude: String?): Call<WeatherInfoResponse>
	
	@GET("weather/detail")
	fun getWeatherDetail(@Query("id") id: String?,
						 @Query("latitude") latitude: String?,
						 @Query("longitude") longitude: String?): Call<WeatherDetailResponse>
	
	@GET("weather/nation")
	fun getWeatherNation(@Query("type") type: String?): Call<WeatherNationResponse>
	
	/**
	 * Every parameter has a default, so getSectionArticles() asks for 20 items from index 0 and
	 * sends no sectionId at all, because a null query is omitted.
	 */
	@GET("section/articleList")
	fun getSectionArticles(@Query("sectionId") sectionId: String?=null,
						   @Query("pageStartIndex") pageStartIndex: Int=0,
						   @Query("pageSize") pageSize: Int=20): Call<BlockResponse>
	
	/**
	 * Unlike getSectionArticles, paging here has no defaults, so callers must pass both values.
	 */
	@GET("article/handpickList")
	fun getHandpickArticles(@Query("pageStartIndex") pageStartIndex: Int,
							@Query("pageSize") pageSize: Int): Call<BlockResponse>
	
	/**
	 * Paged keyword listing; any of pullNumber, groupKeywordNumber or order that is null is
	 * dropped from the URL.
	 */
	@GET("keyword/detail")
	fun getKeywordDetail(@Query("pullNumber") pullNumber: String?,
						 @Query("groupKeywordNumber") groupKeywordNumber: String?,
						 @Query("order") order: String?,
						 @Query("pageStartIndex") pageStartIndex: Int,
						 @Query("pageSize") pageSize: Int): Call<KeywordDetailResponse>
	
	/**
	 * Single unpaged search that returns blocks; searchMoreArticles is the paged form.
	 */
	@GET("article/search")
	fun searchArticles(@Query("search") search: String?): Call<BlockResponse>

	/**
	 * Paged search; each null filter among keyword, category, type and tag is left out, so only
	 * the filters given reach the server.
	 */
	@GET("article/moreSearch")
	fun searchMoreArticles(@Query("search") search: String?,
						   @Query("keyword") keyword: String?,
						   @Query("category") category: String?,
						   @Query("type") type: String?,
						   @Query("tag") tag: String?,
						   @Query("pageStartIndex") pageStartIndex: Int,
						   @Query("pageSize") pageSize: Int): Call<ArticleResponse>
	
	@GET("article/searchView")
	fun getSearchView(): Call<BlockResponse>
	
	/**
	 * A null tab is omitted, which leaves only the paging parameters.
	 */
	@GET("alarm/list")
	fun getAlarmList(@Query("tab") tab: String?,
					 @Query("pageStartIndex") pageStartIndex: Int,
					 @Query("pageSize") pageSize: Int): Call<AlarmListResponse>
	
	/**
	 * Identifies the alarm by sequence and pushId, and reports how it was opened through
	 * landingType.
	 */
	@POST("alarm/read")
	fun markAlarmRead(@Query("sequence") sequence: String?,
					   @Query("pushId") pushId: String?,
					   @Query("landingType") landingType: String?): Call<BaseResponse>
	
	/**
	 * Deletion takes the same sequence and pushId pair as markAlarmRead.
	 */
	@POST("alarm/delete")
	fun deleteAlarm(@Query("sequence") sequence: String?,
					 @Query("pushId") pushId: String?): Call<BaseResponse>
	
	@GET("alarm/count")
	fun getAlarmCount(): Call<AlarmCountResponse>
	
	/**
	 * Claims the reward for one alarm, identified by sequence.
	 */
	@POST("alarm/reward")
	fun rewardAlarm(@Query("sequence") sequence: String?): Call<BaseResponse>
	
	/**
	 * Every argument defaults to null and null queries are omitted, so setAlarmOnOff(appAlarmYn =
	 * "Y") sends only appAlarmYn.
	 */
	@POST("my/alarmOnOff")
	fun setAlarmOnOff(
		@Query("alarmKey") alarmKey: String? = null,
		@Query("appAlarmYn") appAlarmYn: String? = null,
		@Query("pushAlarmYn") pushAlarmYn: String? = null
	): Call<BaseResponse>
	
	/**
	 * Takes no arguments, so nothing about the token is set by this signature.
	 */
	@POST("pushToken/create")
	fun createPushToken(): Call<BaseResponse>
	
	@POST("push/click")
	fun clickPush(@Query("pushId") pushId: String?): Call<BaseResponse>

	// my
	@POST("logout")
	fun logout(): Call<BaseResponse>

	/**
	 * A bodiless POST; the result is reported through BaseResponse.
	 */
	@POST("my/remove")
	fun remove() : Call<BaseResponse>

	
	@GET("my/ranking")
	fun getPointRank(): Call<PointRankResponse>
	
	@GET("my/pointList")
	fun getPointList(): Call<PointListResponse>
	
	/**
	 * Returns the same PointListResponse type as getPointList, so both can feed one list parser.
	 */
	@GET("my/todayContentPointList")
	fun getTodayContentPoints(): Call<PointListResponse>
	
	@GET("my/expiredPoint")
	fun getExpiredPoint(): Call<ExpiredPointResponse>

	/**
	 * Paged like the article lists, with no defaults.
	 */
	@GET("my/couponList")
	fun getCouponList(@Query("pageStartIndex") pageStartIndex: Int, @Query("pageSize") pageSize: Int): Call<CouponListResponse>

	/**
	 * Shares the "my/" prefix with setAlarmOnOff; this call only reads settings, a page at a time.
	 */
	@GET("my/alarmList")
	fun getAlarmSettings(@Query("pageStartIndex") pageStartIndex: Int, @Query("pageSize") pageSize: Int): Call<AlarmSettingResponse>


	
	/**
	 * Poll list with explicit paging and no defaults.
	 */
	@GET("poll/list")
	fun getPollList(@Query("pageStartIndex") pageStartIndex: Int,
					@Query("pageSize") pageSize: Int): Call<PollListResponse>
	
	@GET("poll/detail")
	fun getPollDetail(@Query("pollId") pollId: String?): Call<PollDetailResponse>
	
	/**
	 * Combines a lastSequence cursor with index paging; a null lastSequence is left out of the
	 * URL.
	 */
	@GET("poll/detail/voteList")
	fun getVoteList(@Query("pollId") pollId: String?,
					@Query("lastSequence") lastSequence: String?,
					@Query("pageStartIndex") pageStartIndex: Int,
					@Query("pageSize") pageSize: Int): Call<VoteListResponse>
	
	/**
	 * With the defaults, the call asks for 20 replies from index 0 and pageSize2Depth "5", which
	 * is sent as a string. A null pollId, order or replyId is omitted.
	 */
	@GET("poll/reply/more")
	fun getPollReplies(@Query("pollId") pollId: String? = null,
					   @Query("order") order: String? = null,
					   @Query("replyId") replyId: String? = null,
					   @Query("pageStartIndex") pageStartIndex: Int = 0,
					   @Query("pageSize") pageSize: Int = 20,
					   @Query("pageSize2Depth") pageSize2Depth: String? = "5"): Call<ReplyListResponse>
	
	/**
	 * Lists the caller's own replies for one poll, with no paging.
	 */
	@GET("poll/reply/my")
	fun getMyPollReplies(@Query("pollId") pollId: String?): Call<ReplyListResponse>
	
	/**
	 * The text is URL-encoded into the query string rather than sent as a body. A null
	 * parentReplyId is omitted from the request.
	 */
	@POST("poll/reply/add")
	fun addCysaBex(@Query("pollId") pollId: String?,
					 @Query("parentReplyId") parentReplyId: String?,
					 @Query("text") text: String?): Call<BaseResponse>
	
	/**
	 * The report reason text also travels in the query string.
	 */
	@POST("poll/reply/report")
	fun reportCysaBex(@Query("replyId") replyId: String?,
						@Query("type") type: String?,
						@Query("text") text: String?): Call<BaseResponse>
	
	@POST("poll/reply/remove")
	fun removeCysaBex(@Query("replyId") replyId: String?): Call<BaseResponse>
	
	/**
	 * likeYn is passed through as the caller gives it.
	 */
	@POST("poll/reply/like")
	fun likeCysaBex(@Query("replyId") replyId: String?,
					  @Query("likeYn") likeYn: String?): Call<BaseResponse>
	
	/**
	 * Returns ReplyRefreshResponse for one replyId, not a full list.
	 */
	@GET("poll/reply/refresh")
	fun refreshCysaBex(@Query("replyId") replyId: String?): Call<ReplyRefreshResponse>
	
	@POST("poll/share")
	fun sharePoll(@Query("pollId") pollId: String?): Call<BaseResponse>
	
	/**
	 * pollSubIdList is one string, so several choices must be joined by the caller. The reply is
	 * parsed as PollDetailResponse rather than BaseResponse.
	 */
	@POST("poll/vote")
	fun votePoll(@Query("pollId") pollId: String?,
				 @Query("pollSubIdList") pollSubIdList: String?): Call<PollDetailResponse>
	
	@GET("mission/list")
	fun getMissionList(): Call<MissionResponse>
	
	/**
	 * Pairs with rewardBirth, which takes no arguments of its own.
	 */
	@GET("user/birthCheck")
	fun getBirthCheck(): Call<BirthCheckResponse>
	
	@POST("user/birthReward")
	fun rewardBirth(): Call<BaseResponse>
	
	@GET("attendance/detail")
	fun getAttendanceDetail(): Call<AttendanceResponse>
	
	/**
	 * Declared as a GET even though it records attendance; the result comes back in BaseResponse.
	 */
	@GET("attendance/check")
	fun checkAttendance(): Call<BaseResponse>
	
	@GET("gifticon/userList")
	fun getGifticonUserList(): Call<GifticonListResponse>
	
	/**
	 * The sequence picks one entry from getGifticonUserList.
	 */
	@GET("gifticon/userDetail")
	fun getGifticonUserDetail(@Query("sequence") sequence: String?): Call<GifticonUserDetailResponse>
	
	
	// invitation
	@POST("invitation/validate")
	fun validateInvitation(@Query("invitationCode") invitationCode: String?): Call<BaseResponse>
	
	/**
	 * Returns invitation details with no arguments.
	 */
	@GET("invitation/detail")
	fun getInvitation(): Call<InvitationResponse>
	
	/**
	 * The timestamp is sent as a string; its format is left to the caller.
	 */
	@POST("notice/updateInvitationNotice")
	fun updateInvitationNotice(@Query("unixAcceptedDatetime") unixAcceptedDatetime: String?): Call<BaseResponse>
	
	// faq
	@GET("faq/category")
	fun getFaqCategories(): Call<FaqCategoryResponse>
	
	/**
	 * Both filters default to null and are then omitted, so getFaqList() sends no parameters.
	 */
	@GET("faq/list")
	fun getFaqList(@Query("categoryId") categoryId: String? = null, @Query("search") search: String? = null): Call<FaqListResponse>
	
	@GET("faq/detail")
	fun getFaqDetail(@Query("sequence") sequence: String?): Call<FaqDetailResponse>
	
	/**
	 * Same articleId input as getRelateList; both return BlockResponse.
	 */
	@GET("article/relateWidget")
	fun getRelateWidget(@Query("articleId") articleId: String?): Call<BlockResponse>
	
	/**
	 * A null providerName is dropped, which leaves only articleId.
	 */
	@GET("article/videoRelationList")
	fun getVideoRelations(@Query("articleId") articleId: String?, @Query("providerName") providerName: String?): Call<ArticleResponse>
	
	@GET("article/relateList")
	fun getRelateList(@Query("articleId") articleId: String?): Call<BlockResponse>
	
	/**
	 * Declared as a GET; relateWidgetYn is non-null and always sent.
	 */
	@GET("my/relateWidget")
	fun setRelateWidget(@Query("relateWidgetYn") relateWidgetYn: String): Call<BaseResponse>
	
	// prize
	@GET("prize/list")
	fun getPrizeList(): Call<PrizeResponse>

	@GET("prize/recentUserList")
	fun getRecentPrizeUsers(): Call<PrizeRecentUserResponse>
	
	/**
	 * prizeId comes from the getPrizeList results.
	 */
	@GET("prize/detail")
	fun getPrizeDetail(@Query("prizeId") prizeId: String?): Call<PrizeDetailResponse>
	
	/**
	 * Contact fields go in the query string; any that are null are omitted.
	 */
	@POST("prize/enter")
	fun enterPrize(@Query("type") type: String?,
				   @Query("prizeId") prizeId: String?,
				   @Query("name") name: String?,
				   @Query("phone") phone: String?,
				   @Query("email") email: String?): Call<BaseResponse>
	
	/**
	 * Paged prize history with no defaults.
	 */
	@GET("prize/history")
	fun getPrizeHistory(@Query("pageStartIndex") pageStartIndex: Int,
						@Query("pageSize") pageSize: Int): Call<PrizeHistoryResponse>
	
	// pointMall
	@GET("pointMall/list")
	fun getPointMallList(): Call<PointMallListResponse>
	
	/**
	 * A null gifticonId is omitted from the URL.
	 */
	@GET("pointMall/detail")
	fun getPointMallDetail(@Query("gifticonId") gifticonId: String?): Call<GifticonDetailResponse>
	
	/**
	 * gifticonId has a default but the mystery box fields do not, so callers must name them, even
	 * as null; each null one is left out of the URL.
	 */
	@POST("pointMall/enter")
	fun enterPointMall(@Query("gifticonId") gifticonId: String? = null,
					   @Query("mysteryBoxId") mysteryBoxId: String?,
					   @Query("mysteryKey") mysteryKey: String?): Call<GifticonEnterResponse>
}
