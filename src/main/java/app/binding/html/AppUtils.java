package app.binding.html;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.z_2;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.context.ContextHolder;
import app.image.TextWrapTask;
import app.util.AppUtilKt;
import app.util.toast.ToastUtil;
import app.util.toast.ToastUtilShowContinuation;

import java.util.List;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

import x7.a1_2;
import x7.e0_2;
import x7.g1_2;
import x7.v_2;

import util.heap.k_2;
import util.heap.o_2;

public class AppUtils {
    public static final void setTextOnly(z_2 textView, String text) {
		h2.e_2.j(textView, "textView");
        setTextAndPost(textView, text, false);
    }

    /**
     * Zero is accepted.
     */
    public static int requireNonNegative(int value) {
		if (value < 0) {
                throw new IllegalArgumentException();
            }
        return value;
	}

    public static <T> T requireNonNullWithMessage(T object, Object obj) {
 		if (object == null) {
				throw new NullPointerException(String.valueOf(obj));
			}
        return object;
    }

    public static final u0.e_2 getLifecycleScope(u0.i_2 owner){
		h2.e_2.k(owner, "$this$lifecycleScope");
			// Any owner that is not a ComponentActivity throws ClassCastException here.
			androidx.lifecycle.c_2 lifecycle=((ComponentActivity)owner).f_4;
			h2.e_2.g(lifecycle, "lifecycle");
			LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
			a1_2 mainDispatcher;
			do{
					LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl2=(LifecycleCoroutineScopeImpl)lifecycle.a_5.get();
					if(lifecycleCoroutineScopeImpl2!=null){
  						return lifecycleCoroutineScopeImpl2;
					}
					g1_2 jobSupport=new g1_2(null);
					v_2 coroutineDispatcher=e0_2.a;
					final a1_2 mainCoroutineDispatcher=k_2.a;
					j7.f_2 coroutineContext=j7.f_2.a_2.a_3.d(jobSupport, mainCoroutineDispatcher.e0());
					lifecycleCoroutineScopeImpl=new LifecycleCoroutineScopeImpl(lifecycle, coroutineContext);
					mainDispatcher=mainCoroutineDispatcher;
			}while(!lifecycle.a_5.compareAndSet(null, lifecycleCoroutineScopeImpl));
			// Only the scope that won the race gets its coroutine started.
			AppUtilKt.startCoroutineWith(lifecycleCoroutineScopeImpl, mainDispatcher.e0(), 0, new u0.f_2(lifecycleCoroutineScopeImpl, null), 2, null);

			return lifecycleCoroutineScopeImpl;
	}

	public static final ContextHolder getSingleton(Context context){
			h2.e_2.j(context, "<this>");
		h2.e_2.j(context, "context");
		// The first call creates the holder; every call replaces its context with the latest one
		// passed.
		ContextHolder holder=ContextHolder.instance;
		if(holder==null){
    		holder=new ContextHolder(context);
		}
		h2.e_2.j(context, "<set-?>");
		holder.context=context;
		ContextHolder.instance=holder;
		h2.e_2.h(holder);
		return holder;
	}

	public static boolean isMediaContentUri(Uri uri) {
 		return uri!= null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
	}

	/**
	 * str must be as long as str2 or exactly one char longer, e.g. ("ace", "bd") gives "abcde". A
	 * longer str2 throws.
	 */
	public static String interleave(String str, String str2) {
    		int length = str.length() - str2.length();
    		if (length < 0 || length > 1) {
      			throw new IllegalArgumentException("Invalid input received");
    		}
    		StringBuilder sb = new StringBuilder(str.length() + str2.length());
    		for (int i = 0; i < str.length(); i++) {
      			sb.append(str.charAt(i));
      			if (str2.length() > i) {
        			sb.append(str2.charAt(i));
      			}
    		}
    		return sb.toString();
  	}

	/**
	 * For a positive divisor the result is in [0, divisor): floorMod(-7, 3) is -1 + 3 = 2. A zero
	 * divisor throws ArithmeticException.
	 */
	public static final int floorMod(int dividend, int divisor){
    		int remainder=dividend%divisor;
    		if(remainder<0){
      			remainder+=divisor;
    		}
    		return remainder;
	}

	public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> list) {
		int size = list.size();
        long maxDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }
        // A do-nothing animator lasting as long as the longest delay plus duration keeps the set
        // running that long. Delays and durations of 100+300 and 0+250 give 400. An empty list
        // gives 0. The list must accept add.
        Animator ofInt = ValueAnimator.ofInt(0, 0);
       	ofInt.setDuration(maxDuration);
        list.add(0, ofInt);
       	animatorSet.playTogether(list);
	}

	public static final void showConfettiBurst(Context context, u9.b_2 konParticleView) {
			// max is half the smaller screen side. Both bursts spawn in x from max - dp to max +
			// dp and y from -3dp to -dp, above the top edge. At 100 px per 50dp that is x
			// max-100..max+100 and y -300..-100.
			float dp=AppUtilKt.dpToPx(context, 50.0f);
			int max=Math.min(AppUtilKt.getScreenWidth(context), AppUtilKt.getScreenHeight(context))/2;
    		// Each burst has its own try, so a failure in the first still lets the second run.
    		// Errors are swallowed.
    		try{
      			u9.c_2 builder=new u9.c_2(konParticleView);
      			int[] iArr={Color.parseColor("#e24478"), Color.parseColor("#fac848"), Color.parseColor("#ba30c8"), Color.parseColor("#74d0d2"), Color.parseColor("#3494f0")};
      			builder.c = iArr;
      			builder.c(0.0d, 359.0d);
      			Float valueOf = Float.valueOf(5.0f);
      			Float valueOf2 = Float.valueOf(25.0f);
      			builder.d(valueOf.floatValue(), valueOf2.floatValue());
      			x9.a_2 config=builder.f;
      			config.a = true;
      			config.b = 5000L;
      			x9.b_2[] shapes=new x9.b_2[1];
      			int shapeMarker=x9.b_2.a;
     			shapes[0]=x9.b_2.b_3.b;
      			builder.a(shapes);
      			builder.b(new x9.c_2(8, 2.0f), new x9.c_2(8, 2.0f), new x9.c_2(8, 3.0f));
      			float centerX=max;
      			Float maxX=centerX+dp;
      			float minY=-dp;
      			Float maxY=minY;
      			y9.a_2 location=builder.a;
      			location.a = centerX-dp;
      			location.b = maxX;
      			location.c = 3*minY;
      			location.d = maxY;

				builder.e(2000, 700L);
    		}catch(Throwable th){}

    		try{
      			u9.c_2 builder2=new u9.c_2(konParticleView);
      			int[] iArr2={Color.parseColor("#e24478"), Color.parseColor("#fac848"), Color.parseColor("#ba30c8"), Color.parseColor("#74d0d2"), Color.parseColor("#3494f0")};
      			builder2.c = iArr2;
      			builder2.c(0.0d, 359.0d);
      			Float valueOf3 = Float.valueOf(1.0f);
      			Float valueOf4 = Float.valueOf(15.0f);
      			builder2.d(valueOf3.floatValue(), valueOf4.floatValue());
      			x9.a_2 config2=builder2.f;
      			config2.a = true;
      			config2.b = 5000L;
      			x9.b_2[] shapes2=new x9.b_2[1];
      			int shapeMarker2=x9.b_2.a;
      			shapes2[0]=x9.b_2.b_3.b;
      			builder2.a(shapes2);
      			builder2.b(new x9.c_2(6, 3.0f));
      			float centerX2=max;
      			Float maxX2=centerX2+dp;
      			float minY2=-dp;
      			Float maxY2=minY2;
      			y9.a_2 location2=builder2.a;
      			location2.a = centerX2-dp;
      			location2.b = maxX2;
      			location2.c = 3*minY2;
     			location2.d = maxY2;
      			builder2.e(500, 700L);
    		}catch(Throwable th2){}
  	}

  	/**
  	 * An unset property gives the default. An unparsable value, including an empty one, or a value
  	 * outside minValue..maxValue throws IllegalStateException.
  	 */
  	public static final long getLongProperty(String str, long defaultValue, long minValue, long maxValue) {
    		String str2 = getSystemProperty(str);
    		if (str2 == null) {
      			return defaultValue;
    		}
      		h2.e_2.j(str2, "$this$toLongOrNull");
      		h2.e_2.j(str2, "$this$toLongOrNull");
      		AppUtilKt.checkRadix(10);
      		int length = str2.length();
      		Long parsed;
      		// Same parsing as Kotlin's toLongOrNull(): digits accumulate as a negative value to cover Long.MIN_VALUE.
      		parse: {
        		invalid: {
          			if (length != 0) {
            			boolean negative = false;
            			char charAt = str2.charAt(0);
            			int index = 1;
            			long limit = -9223372036854775807L;
            			// Only '+' and '-' sort below the digits among valid first chars. A lone
            			// sign is invalid.
            			if ((charAt < '0' ? -1 : charAt == '0' ? 0 : 1) < 0) {
              				if (length == 1) {
                				break invalid;
              				}
              				if (charAt == '-') {
                				// The positive limit is -Long.MAX_VALUE. Only the negative sign
                				// allows one more, so "-9223372036854775808" parses and
                				// "9223372036854775808" fails.
                				limit = Long.MIN_VALUE;
                				negative = true;
              				} else if (charAt != '+') {
                				break invalid;
              				}
            			} else {
              				index = 0;
            			}
            			long result = 0;
            			// This is Long.MIN_VALUE / 36, rounded toward zero. The first time result
            			// drops below it, the bound is narrowed once to limit / 10. A result below
            			// that would overflow on the multiply.
            			long limitBeforeMultiply = -256204778801521550L;
            			while (true) {
              				if (index >= length) {
                				if (negative) {
                  					parsed = Long.valueOf(result);
                				} else {
                  					parsed = Long.valueOf(-result);
                				}
                				break parse;
              				}
              				int digit = Character.digit((int) str2.charAt(index), 10);
              				if (digit < 0) {
                				break;
              				}
              				if (result < limitBeforeMultiply) {
                				if (limitBeforeMultiply != -256204778801521550L) {
                  					break;
                				}
                				limitBeforeMultiply = limit / 10;
                				if (result < limitBeforeMultiply) {
                  					break;
                				}
              				}
              				result *= 10;
              				long digitValue = digit;
              				// Rejects when result * 10 - digit would pass limit.
              				if (result < limit + digitValue) {
                				break;
              				}
              				result -= digitValue;
              				index++;
            			}
          			}
        		}
        		parsed = null;
      		}
    		if (parsed == null) {
      			throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + str2 + '\'').toString());
    		}
    		long longValue = parsed.longValue();
    		if (minValue <= longValue && longValue <= maxValue) {
      			return longValue;
		}
		throw new IllegalStateException(("System property '" + str + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + '\'').toString());
  	}


  	public static final String getSystemProperty(String str) {
		int ignored=o_2.a;
   		try{
      			return System.getProperty(str);
		}catch(SecurityException unused){
       			return null;
		}
	}

	/**
	 * Bit 4 resets the minimum to 1 and bit 8 the maximum to Integer.MAX_VALUE. The range stays
	 * within int, so the cast cannot truncate.
	 */
	public static int getIntPropertyWithDefaults(String str, int defaultValue, int minValue, int maxValue, int mask, Object obj) {
    		if ((mask & 4) != 0) {
        			minValue = 1;
    			}
    		if ((mask & 8) != 0) {
        			maxValue = Integer.MAX_VALUE;
    			}
    		return (int) getLongProperty(str, defaultValue, minValue, maxValue);
	}

	public static long getLongPropertyWithDefaults(String str, long defaultValue, long minValue, long maxValue, int mask, Object obj) {
    		if ((mask & 4) != 0) {
        			minValue = 1;
    			}
    		if ((mask & 8) != 0) {
       			maxValue = Long.MAX_VALUE;
    			}
    		return getLongProperty(str, defaultValue, minValue, maxValue);
	}

	public static final void setHtmlText(z_2 textView, String str) {
   		h2.e_2.j(textView, "textView");
    		// The flags overload exists from API 24. Flags 0 is the legacy mode, matching the old
    		// call.
    		if(Build.VERSION.SDK_INT >= 24){
      			textView.setText(Html.fromHtml(str, 0));
    		} else {
      			textView.setText(Html.fromHtml(str));
		}
	}

	public static final void showToast(Context context, String str, int duration){
   		h2.e_2.j(context, "<this>");
      			// Null or empty text shows nothing.
      			if(str==null||str.length()==0){
        			return;
      			}
      			try{
        			Toast makeText=Toast.makeText(context, str, duration);
        			View inflate=LayoutInflater.from(context).inflate(R.layout.toast, null);
        			if(inflate==null){
            			inflate=null;
          			}else{
            			((DefaultTextView) inflate.findViewById(R.id.tv_message)).setText(str);
          			}
        			makeText.setView(inflate);
        			makeText.setGravity(55, 0, 0);
        			v_2 coroutineDispatcher=e0_2.a;
        			AppUtilKt.startCoroutineWith(g_2.a(k_2.a), null, 0, new ToastUtilShowContinuation(makeText, null), 3, null);
        			Toast toast=ToastUtil.toast;
        			// The toast tracked in ToastUtil.toast is cancelled and replaced, so only the
        			// newest one is kept. Every failure here is swallowed.
        			if(toast!=null){
          				try{
            				toast.cancel();
          				}catch(Throwable th){}
          			ToastUtil.toast=null;
        			}
        			ToastUtil.toast=makeText;
				}catch(Throwable th2){}
	}

	public static void showToastResource(Context context, int resId, int duration, int mask){
    		// Bit 2 forces duration 0, Toast.LENGTH_SHORT.
    		if ((mask & 2) != 0) {
        		duration = 0;
    		}
    		h2.e_2.j(context, "<this>");
    		String string = context.getString(resId);
    		showToast(context, string, duration);
	}

    public static void showToastWithDefaults(Context context, String str, int duration, int mask){
    		if ((mask & 2) != 0) {
       			duration = 0;
    		}
    	showToast(context, str, duration);
	}

	public static final void setTextAnimated(z_2 textView, String str){
   		h2.e_2.j(textView, "textView");
    		setTextAndPost(textView, str, true);
	}

	public static final void setTextAndPost(z_2 textView, String str, boolean animate){
    		textView.setText(str);
    		// Text is always set, even when null or empty. The wrap task is queued on the view's
    		// thread only for non-empty text.
    		if ((str == null || str.length() == 0 ? 1 : 0) != 0) {
        		return;
    		}
    		textView.post(new TextWrapTask(textView, str, animate));
	}

	public static <T> T requireNonNull(T object, Object obj) {
      			if (object == null) {
        			throw new NullPointerException(String.valueOf(obj));
      			}
      			return object;
	}

	public static String requireNonEmpty(String str, Object obj) {
       		// Null and "" are both rejected.
       		if(TextUtils.isEmpty(str)){
       			throw new IllegalArgumentException(String.valueOf(obj));
       		}
    		return str;
	}

    public static boolean isWithinLimits(int width, int height){
        // Integer.MIN_VALUE in either dimension is rejected. Bounds 512 and 384 are inclusive, and
        // other negative values pass.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height<=384;
    }
}
