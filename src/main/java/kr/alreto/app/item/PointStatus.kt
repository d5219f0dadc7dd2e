package kr.alreto.app.item

/**
 * Every value defaults to 0. usablePoint is stored apart from accumulatePoint, not derived from
 * it.
 */
class PointStatus {
    var userId: Long = 0L
    /**
     * 현재 보유한 포인트 전체
     */
    var accumulatePoint: Long = 0L
    /**
     * 금일 적립 포인트
     */
    var todayPoint: Long = 0L
    /**
     * 실제 사용가능
     */
    var usablePoint: Long = 0L
}
