/*
 * Provides bitmap helpers: a per-channel neutral-color test, a centered square crop, and the same
 * crop masked by a drawable's alpha. Both crop paths scale the source so its shorter side equals
 * the larger requested dimension, cut the centered square, and copy it into a new ARGB_8888
 * bitmap. Any throwable along the way returns the untouched source instead.
 */
package app.launch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import kr.alreto.app.R

/**
 * Bitmap 처리 유틸리티
 */
object BitmapUtils {

    /**
     * These are the endpoints of the two inclusive ranges used by isNeutralColor: border to light
     * for near-white, and dark to dark border for near-black.
     */
    private val BORDER_COLOR = Color.parseColor("#e0e0e0")
    private val LIGHT_COLOR = Color.parseColor("#ffffff")
    private val DARK_COLOR = Color.parseColor("#000000")
    private val DARK_BORDER_COLOR = Color.parseColor("#0e0e0e")

    /**
     * 중립색 여부 확인
     * 투명, 회색 테두리~흰색, 검정~어두운 회색 테두리
     */
    fun isNeutralColor(color: Int): Boolean {
        // Compares each ARGB channel separately. Light spans 0xFFE0E0E0..0xFFFFFFFF and dark
        // 0xFF000000..0xFF0E0E0E per channel, so only opaque gray-ish colors qualify.
        return color == Color.TRANSPARENT || inChannelRange(color, BORDER_COLOR, LIGHT_COLOR) || inChannelRange(color, DARK_COLOR, DARK_BORDER_COLOR)
    }

    /**
     * Checks alpha, red, green and blue separately against low..high inclusive, so each channel of
     * low must not exceed the same channel of high, or that range matches nothing.
     */
    private fun inChannelRange(color: Int, low: Int, high: Int): Boolean {
        return Color.alpha(color) in Color.alpha(low)..Color.alpha(high) &&
            Color.red(color) in Color.red(low)..Color.red(high) &&
            Color.green(color) in Color.green(low)..Color.green(high) &&
            Color.blue(color) in Color.blue(low)..Color.blue(high)
    }

    /**
     * 정사각형 크롭
     * @param source 원본 Bitmap
     * @param width 기준 너비
     * @param height 기준 높이
     * @return 크롭된 Bitmap (원본이 기준보다 크지 않으면 원본)
     */
    fun cropSquare(source: Bitmap?, width: Int, height: Int): Bitmap? {
        if (source == null) return null
        // An image that already fits the target box in both dimensions is returned as the same
        // instance, not a copy.
        if (source.width <= width && source.height <= height) return source

        return try {
            val desiredSize = maxOf(width, height)
            // This factor makes the shorter side equal desiredSize. For a 400x200 source with
            // width and height 100, desiredSize is 100 and the factor is 0.5, giving a 200x100
            // scaled bitmap.
            val widthRatio = desiredSize.toFloat() / minOf(source.width, source.height).toFloat()

            val scaledBitmap = Bitmap.createScaledBitmap(
                source, (source.width * widthRatio).toInt(), (source.height * widthRatio).toInt(), true
            )

            // Centers a desiredSize square. In that example x starts at 200/2 - 50 = 50 and y at
            // max(0, 0) = 0, yielding 100x100. The minOf calls keep the crop inside the scaled
            // bitmap when truncation leaves a side short.
            val croppedBitmap = Bitmap.createBitmap(
                scaledBitmap,
                maxOf(0, (scaledBitmap.width / 2.0f - desiredSize / 2.0f).toInt()),
                maxOf(0, (scaledBitmap.height / 2.0f - desiredSize / 2.0f).toInt()),
                minOf(scaledBitmap.width, desiredSize),
                minOf(scaledBitmap.height, desiredSize)
            )

            val resultBitmap = Bitmap.createBitmap(
                croppedBitmap.width, croppedBitmap.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(resultBitmap)

            val paddingBitmap = Bitmap.createScaledBitmap(
                croppedBitmap, croppedBitmap.width + 0, croppedBitmap.height + 0, true
            )
            canvas.drawBitmap(paddingBitmap, 0 / 2.0f, 0 / 2.0f, null)

            resultBitmap
        } catch (_: Throwable) {
            // Any failure, including invalid sizes such as a zero width and height or an
            // out-of-memory error, falls back to the original bitmap.
            source
        }
    }

    /**
     * 정사각형 크롭 후 Drawable 모양으로 마스킹
     * context 버전
     */
    fun cropCircleWithOverlay(
        context: Context, source: Bitmap?, width: Int, height: Int, overlayResourceId: Int = R.drawable.bottombar_avatar_24
    ): Bitmap? {
        // Resolves the mask drawable from resources and delegates to the Drawable overload.
        return cropCircleWithOverlay(source, width, height, context.getDrawable(overlayResourceId))
    }

    /**
     * 정사각형 크롭 후 Drawable 모양으로 마스킹
     * Drawable 버전 (Drawable이 없으면 원본 반환)
     */
    fun cropCircleWithOverlay(source: Bitmap?, width: Int, height: Int, overlayDrawable: Drawable?): Bitmap? {
        // There is no early return for small sources here, so the image is always rescaled, and
        // upscaled when its shorter side is under desiredSize.
        if (source == null) return null
        return try {
            val desiredSize = maxOf(width, height)
            val widthRatio = desiredSize.toFloat() / minOf(source.width, source.height).toFloat()
            val scaledBitmap = Bitmap.createScaledBitmap(
                source, (source.width * widthRatio).toInt(), (source.height * widthRatio).toInt(), true
            )

            val croppedBitmap = Bitmap.createBitmap(
                scaledBitmap,
                maxOf(0, (scaledBitmap.width / 2.0f - desiredSize / 2.0f).toInt()),
                maxOf(0, (scaledBitmap.height / 2.0f - desiredSize / 2.0f).toInt()),
                minOf(scaledBitmap.width, desiredSize),
                minOf(scaledBitmap.height, desiredSize)
            )

            val resultBitmap = Bitmap.createBitmap(
                croppedBitmap.width, croppedBitmap.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(resultBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isAntiAlias = true }

            val paddingBitmap = Bitmap.createScaledBitmap(
                croppedBitmap, croppedBitmap.width + 0, croppedBitmap.height + 0, true
            )
            canvas.drawBitmap(paddingBitmap, 0 / 2.0f, 0 / 2.0f, paint)

            // A null drawable throws here and is caught below, so the caller gets the unmasked
            // source back.
            overlayDrawable!!.setBounds(0, 0, desiredSize, desiredSize)
            val overlayBitmap = Bitmap.createBitmap(desiredSize, desiredSize, Bitmap.Config.ARGB_8888)
            val overlayCanvas = Canvas(overlayBitmap)
            overlayDrawable.draw(overlayCanvas)

            // DST_IN keeps the cropped pixels only where the overlay has alpha, scaling them by
            // it, so the drawable's shape becomes the visible outline.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(overlayBitmap, 0f, 0f, paint)

            resultBitmap
        } catch (_: Throwable) {
            source
        }
    }

}
