package kr.alreto.app.item

/**
 * Plain counters, all zero until set.
 */
class ArticleIn {

    /**
    articleTime 기사열람 시간
    userTime 사용자 활동시간 기사열람 시간하고 합치면 안됨!
    accumulateTime 기사열람 누적시간
    idleTime 사용자 활동중지시간
     */

    var articleTime: Int = 0
    var userTime: Int = 0
    var accumulateTime: Int = 0
    var idleTime: Int = 0
}
