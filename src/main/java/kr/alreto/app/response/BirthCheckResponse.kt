/*
 * Birthday check result. As a data class, its equality covers only the two constructor properties,
 * not resultYn or message.
 */
package kr.alreto.app.response

data class BirthCheckResponse(
        var birthReward: BirthReward? = null,
        var notBirthRewardYn: String? = null
) : BaseResponse() {

    val notBirthReward: Boolean
        get() = notBirthRewardYn?.toUpperCase() == "Y"

    data class BirthReward(
            var popupButtonLabel: String? = null,
            var afterPopupMessage: String? = null
    )
}
