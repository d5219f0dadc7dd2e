/*
 * A RelativeLayout that stacks an image view and a white overlay and loads an image URL into it
 * with Glide. When the animationEnable attribute is false, the bitmap is loaded into a custom
 * target that trims neutral-colored margins by sampling pixels along each edge, crops a centered
 * square, and fades the image in. Otherwise Glide loads straight into the image view. The overlay
 * is kept invisible by resetViews, which runs on construction and before every load, and
 * clearAnimation cancels any slideAnimator and moves the image back into place.
 */
package kr.alreto.app.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import animation.FadeInListener
import app.callbacks.BaseActivity
import app.launch.BitmapUtils
import app.widget.anim.BitmapSlideImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.max
import kotlin.math.min
import kr.alreto.app.R

class SlideAnimatedImageView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    var imageView: ImageView? = null
    lateinit var overlayView:View
    var slideAnimator:AnimatorSet? = null
    var animationEnable:Boolean = true
    private var loadTarget: CustomTarget<Bitmap>? = null

    interface AnimationCallback{
        fun onComplete()
    }

    /**
     * Both children fill the layout; the overlay is added second, so it is drawn on top of the
     * image.
     */
    init {
        var params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        imageView = BitmapSlideImageView(this, context)
        addView(imageView, params)
        imageView!!.apply{
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        overlayView = ImageView(getContext())
        addView(overlayView, params)
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.AnimatedImageView)
        // Reads the first attribute of the AnimatedImageView styleable, defaulting to true when it
        // is not set.
        animationEnable = a.getBoolean(0, true)
        a.recycle()
        resetViews()
    }

    /**
     * Clears the previous image so an old picture does not stay visible while a new URL loads.
     */
    fun resetViews(){
        imageView?.setImageDrawable(null)
        overlayView.visibility = View.INVISIBLE
        overlayView.setBackgroundColor(Color.parseColor("#ffffff"))
    }

    /**
     * Listeners are removed before cancel so no end callback runs, then the image's horizontal
     * offset and the overlay are reset.
     */
    override fun clearAnimation() {
        super.clearAnimation()
        slideAnimator?.run {
            removeAllListeners()
            cancel()
            slideAnimator = null
        }
        imageView!!.translationX = 0f
        overlayView.visibility = View.INVISIBLE
    }

    fun setImageUrl(urlPath:String?) {
        resetViews()

        var requestManager: RequestManager? = null
        // Uses the activity's own RequestManager when the context is a BaseActivity, and otherwise
        // one from Glide.with(context).
        when(val activity = context){
            is BaseActivity -> {
                requestManager = activity.requestManager
            }
            else -> requestManager = Glide.with(context)
        }

        if(!animationEnable){
            requestManager?.asBitmap()?.let{
                // Clearing the previous custom target cancels its request, so a slow earlier load
                // cannot overwrite the new image.
                loadTarget?.let { old -> requestManager?.clear(old) }
                loadTarget = it.load(urlPath).into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        var bitmap = resource as Bitmap
                        // Trimming is attempted only for a bitmap with positive dimensions;
                        // otherwise the resource is shown as it is.
                        if(bitmap.width > 0 && bitmap.getHeight() > 0) {
                            try {
                                val width = bitmap.width
                                val height = bitmap.height

                                // 상하좌우 가장자리에서 실제 콘텐츠 시작 위치 찾기 (가장자리 중립색 제거)
                                var minX = Int.MAX_VALUE
                                var maxX = 0
                                var minY = Int.MAX_VALUE
                                var maxY = 0

                                // 각 방향별로 가장자리 7개 지점에서만 검사
                                val samples = 8

                                // 왼쪽 가장자리
                                for (i in 1 until samples) {
                                    // With samples 8 and a height of 800, the rows checked are y =
                                    // 100, 200, ..., 700; each scan stops at the first non-neutral
                                    // pixel and goes no further than the middle.
                                    val y = (height / samples) * i
                                    for (x in 0 until width/2) {
                                        var color = bitmap.getPixel(x, y)
                                        if (!BitmapUtils.isNeutralColor(color)) {
                                            minX = min(x, minX)
                                            break
                                        }
                                    }
                                }

                                // 오른쪽 가장자리
                                for (i in 1 until samples) {
                                    val y = (height / samples) * i

                                    for (x in width-1 downTo width/2) {
                                        var color = bitmap.getPixel(x, y)
                                        if (!BitmapUtils.isNeutralColor(color)) {
                                            maxX = max(x, maxX)
                                            break
                                        }
                                    }
                                }

                                // 상단 가장자리
                                for (i in 1 until samples) {
                                    val x = (width / samples) * i

                                    for (y in 0 until height/2) {
                                        var color = bitmap.getPixel(x, y)
                                        if (!BitmapUtils.isNeutralColor(color)) {
                                            minY = min(y, minY)
                                            break
                                        }
                                    }
                                }

                                // 하단 가장자리
                                for (i in 1 until samples) {
                                    val x = (width / samples) * i

                                    for (y in height-1 downTo height/2) {
                                        var color = bitmap.getPixel(x, y)
                                        if (!BitmapUtils.isNeutralColor(color)) {
                                            maxY = max(y, maxY)
                                            break
                                        }
                                    }
                                }

                                // 콘텐츠 영역 크기 계산
                                val startX = max(if (minX == Int.MAX_VALUE) 0 else minX, width - if (maxX == 0) width else maxX)
                                val startY = max(if (minY == Int.MAX_VALUE) 0 else minY, height - if (maxY == 0) height else maxY)
                                // Takes the smaller axis so the square fits both ways; continuing
                                // the example, min(1000-240, 800-100) is 700, and 92% of that is
                                // 644.
                                val contentWidth = min(width - startX - startX, height - startY - startY)
                                val size = (contentWidth * 0.92f).toInt()

                                // Centers the square in the full bitmap, not in the content box;
                                // in the example it starts at (178, 78) and ends at (822, 722),
                                // inside 1000x800.
                                val newStartX = ((width - size) / 2f).toInt()
                                val newStartY = ((height - size) / 2f).toInt()

                                val croppedFix = size.toFloat() / width.toFloat()
                                // Crops only when the square is wider than 30% of the bitmap
                                // width; in the example the ratio is 0.644. A zero or negative
                                // size gives a ratio of 0.3 or less, so the bitmap is left
                                // uncropped.
                                if (croppedFix > 0.3f) {
                                    bitmap = Bitmap.createBitmap(bitmap, newStartX, newStartY, size, size)
                                }

                            }catch(e: Throwable){}
                        }
                        imageView?.setImageBitmap(bitmap)
                        imageView?.let{ target ->
                            val animator = ObjectAnimator.ofFloat(target, View.ALPHA, target.alpha, 1f);
                            animator.setDuration(500);
                            animator.addListener(FadeInListener(target));
                            animator.start();
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            }
        }else{
            // In this branch, Glide targets the image view directly, with no trimming and no fade.
            requestManager?.asBitmap()?.let{
                it
                    .load(urlPath)
                    .into(imageView!!)
            }
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
