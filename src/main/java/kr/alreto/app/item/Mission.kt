/*
 * Describes a mission whose shown name and enable state derive from its success and reward flags.
 */
package kr.alreto.app.item

class Mission {
    var imagePath: String? = null
    var missionId: String? = null
    var totalAchievement: String? = null
    var name: String? = null
        get() = when {
            enable -> "포인트\n적립받기"
            field.isNullOrEmpty() -> "미션 깨고\n적립받기"
            else-> field
        }
    var description: String? = null
    var rewardStr: String? = null
    var successYn: String? = null
    var rewardYn: String? = null

    var iconColor: Int = 0

    /**
     * True only when successYn is "Y" and rewardYn is not, e.g. "Y" and "N".
     */
    val enable:Boolean
        get() = !(/* 포인트 받았는지 */ reward) && /* 포인트 딸 수 있는지 */ success

    val success:Boolean
        get() = successYn?.uppercase() == "Y"
    val reward:Boolean
        get() = rewardYn?.uppercase() == "Y"
}
