/*
 * Models a gifticon and turns its raw counts and Y/N strings into display text and booleans. Flags
 * compare against "Y" ignoring case, so null or any other value reads as false. Each View-taking
 * method builds an Intent from the view's context, adds an id extra and starts an activity.
 */
package kr.alreto.app.item

import android.content.Intent
import android.view.View

import kr.alreto.app.activity.GifticonDetailActivity
import kr.alreto.app.activity.GifticonEnterActivity
import kr.alreto.app.activity.PointMallEnterActivity
import kr.alreto.app.activity.PointMallPurchaseActivity

/**
 * Open so GifticonUserDetail can add description blocks.
 */
open class Gifticon {
    var gifticonId: String? = null
    var sequence: String? = null
    var usePoint = 0 // 사용 포인트
    var validDays = 0 // 구매 유효일(구매일로 부터...)
    var productName: String? = null
    var imageUrl: String? = null
    var checkYn: String? = null // 확인 여부(Y,N)
    var checkDetail: CheckDetail? = null
    var participateCount = 0
    var successCount = 0
    var failCount = 0
    var usageName: String? = null
    var status: String? = null
    var validDate: String? = null
    var barcodeNumber: String? = null // 사용시 노출되어야하는 바코드 번호
    var barcodeYn: String? = null // 사용시 노출되어야하는 바코드 여부(Y,N).
    var usableYn: String? = null
    /**
     * A null usageName or status prints as "null" in this text.
     */
    val gifticonListDescriptionText: String
        get() = "$usageName·$status"
    /**
     * %,d groups digits with the default locale, e.g. 12000 shows as 12,000포인트.
     */
    val usePointText: String
        get() = String.format("%,d포인트", usePoint)
    val validDaysText: String
        get() = String.format("당첨일로부터 %,d일 내\n사용가능해요", validDays)
    /**
     * Uses the same validDays as validDaysText, counted from the purchase date instead of the win
     * date.
     */
    val purchaseValidDaysText: String
        get() = String.format("구매일로부터 %,d일 내\n사용가능해요", validDays)
    val participateCountText: String
        get() = String.format("%,d명 참여", participateCount)
    val successFailCountText: String
        get() = String.format("성공 %,d회 · 실패 %,d회", successCount, failCount)
    val check: Boolean
        get() = "Y" == checkYn?.uppercase()
    val barcode: Boolean
        get() = "Y" == barcodeYn?.uppercase()
    val usable: Boolean
        get() = "Y" == usableYn?.uppercase()
    
    fun detail(view: View) {
        // Only usable gifticons open the detail screen; otherwise nothing happens.
        if (usable) {
            val intent = Intent(view.context, GifticonDetailActivity::class.java)
            // A null sequence passes the text "null" here, not a missing extra.
            intent.putExtra("sequence", sequence.toString())
            view.context.startActivity(intent)
        }
    }
    
    fun enter(view: View) {
        val intent = Intent(view.context, GifticonEnterActivity::class.java)
        // Extra key gifticon_id; a null gifticonId is stored as a null extra.
        intent.putExtra("gifticon_id", gifticonId)
        view.context.startActivity(intent)
    }
    
    fun pointMallEnter(view: View) {
        val intent = Intent(view.context, PointMallEnterActivity::class.java)
        intent.putExtra("gifticon_id", gifticonId)
        view.context.startActivity(intent)
    }
    
    fun pointMallPurchase(view: View) {
        val intent = Intent(view.context, PointMallPurchaseActivity::class.java)
        intent.putExtra("gifticon_id", gifticonId)
        view.context.startActivity(intent)
    }
}
