/*
 * Collects static helpers used across the app: argument checks, text and HTML setters for text
 * views, toast display, confetti effects, animator grouping, and lookups of bounded numeric system
 * properties. Some helpers share static state held in other classes. getSingleton keeps one
 * ContextHolder whose context the latest caller replaces, and showToast keeps the newest toast in
 * ToastUtil.toast so the previous one gets cancelled. Property reads flow from the mask-based
 * wrappers through getLongProperty, which parses the text from getSystemProperty and checks it
 * against a range. The text setters all funnel into setTextAndPost.
 */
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.context.ContextHolder;
import app.image.TextWrapTask;
import app.util.AppUtilKt;
import app.util.toast.ToastUtil;
import app.util.toast.ToastUtilShowContinuation;

import java.util.List;

import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;


public class AppUtils {
    /**
     * Sets the text and, when it is non-empty, posts the wrap task with animation turned off.
     */
    public static final void setTextOnly(AppCompatTextView textView, String text) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        setTextAndPost(textView, text, false);
    }

    /**
     * Zero passes, and any negative value throws an IllegalArgumentException with no message.
     */
    public static int requireNonNegative(int value) {
		if (value < 0) {
                throw new IllegalArgumentException();
            }
        return value;
	}

    /**
     * Returns the object unchanged. On null it throws a NullPointerException whose message is
     * String.valueOf(obj), so a null message object gives the text "null".
     */
    public static <T> T requireNonNullWithMessage(T object, Object obj) {
 		if (object == null) {
				throw new NullPointerException(String.valueOf(obj));
			}
        return object;
    }

    /**
     * Returns the lifecycle's single shared coroutine scope, creating it on first use. The owner
     * must be a ComponentActivity, because it is cast without a check.
     */
    public static final androidx.lifecycle.LifecycleCoroutineScope getLifecycleScope(androidx.lifecycle.LifecycleOwner owner){
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "$this$lifecycleScope");
			androidx.lifecycle.Lifecycle lifecycle=((ComponentActivity)owner).getLifecycle();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
			LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl;
			MainCoroutineDispatcher mainDispatcher;
			// Lock-free create-once: read the stored scope and return it if present. Otherwise
			// build a candidate with a SupervisorJob on the immediate main dispatcher and try to
			// publish it with compareAndSet. If another thread published first, the loop repeats
			// and returns that thread's scope instead.
			do{
					LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl2=(LifecycleCoroutineScopeImpl)lifecycle.getInternalScopeRef().get();
					if(lifecycleCoroutineScopeImpl2!=null){
  						return lifecycleCoroutineScopeImpl2;
					}
					kotlinx.coroutines.CompletableJob jobSupport=kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
					CoroutineDispatcher coroutineDispatcher=kotlinx.coroutines.Dispatchers.getDefault();
					final MainCoroutineDispatcher mainCoroutineDispatcher=kotlinx.coroutines.Dispatchers.getMain();
					kotlin.coroutines.CoroutineContext coroutineContext=jobSupport.plus(mainCoroutineDispatcher.getImmediate());
					lifecycleCoroutineScopeImpl=new LifecycleCoroutineScopeImpl(lifecycle, coroutineContext);
					mainDispatcher=mainCoroutineDispatcher;
			}while(!lifecycle.getInternalScopeRef().compareAndSet(null, lifecycleCoroutineScopeImpl));
			// Only the scope this call managed to publish is registered, so one scope is not
			// registered twice.
			lifecycleCoroutineScopeImpl.register();

			return lifecycleCoroutineScopeImpl;
	}

	/**
	 * Creates the shared ContextHolder if none exists, then on every call overwrites its context
	 * with the given one. The most recent caller's context is therefore what every user of
	 * ContextHolder.instance sees.
	 */
	public static final ContextHolder getSingleton(Context context){
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		ContextHolder holder=ContextHolder.instance;
		if(holder==null){
    		holder=new ContextHolder(context);
		}
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<set-?>");
		holder.context=context;
		ContextHolder.instance=holder;
		kotlin.jvm.internal.Intrinsics.checkNotNull(holder);
		return holder;
	}

	/**
	 * True only for a non-null Uri whose scheme is "content" and whose authority is "media"; both
	 * comparisons are case-sensitive.
	 */
	public static boolean isMediaContentUri(Uri uri) {
 		return uri!= null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
	}

	/**
	 * Alternates characters, starting with str. str must be as long as str2 or exactly one longer,
	 * else this throws. Example: "ace" and "bd" give "abcde", while "ab" and "abc" throw because
	 * the difference is -1.
	 */
	public static String interleave(String str, String str2) {
    		int length = str.length() - str2.length();
    		if (length < 0 || length > 1) {
      			throw new IllegalArgumentException("Invalid input received");
    		}
    		StringBuilder sb = new StringBuilder(str.length() + str2.length());
    		for (int i = 0; i < str.length(); i++) {
      			sb.append(str.charAt(i));
      			// When str is one longer, its last character has no partner and is appended alone.
      			if (str2.length() > i) {
        			sb.append(str2.charAt(i));
      			}
    		}
    		return sb.toString();
  	}

	/**
	 * Gives a remainder that is never negative when the divisor is positive. Example: -7 and 3
	 * give -1 from %, then -1 + 3 = 2. A zero divisor throws ArithmeticException.
	 */
	public static final int floorMod(int dividend, int divisor){
    		int remainder=dividend%divisor;
    		if(remainder<0){
      			remainder+=divisor;
    		}
    		return remainder;
	}

	/**
	 * Before adding the animators to the set to play together, inserts at index 0 a ValueAnimator
	 * that changes nothing but lasts as long as the longest child. The caller's list is changed in
	 * place, so it must be mutable.
	 */
	public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> list) {
		int size = list.size();
        long maxDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            // A child's end time is its start delay plus its duration. Example: (delay 100,
            // duration 300) and (delay 0, duration 250) give 400.
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }
        Animator ofInt = ValueAnimator.ofInt(0, 0);
       	ofInt.setDuration(maxDuration);
        list.add(0, ofInt);
       	animatorSet.playTogether(list);
	}

	/**
	 * Emits two bursts of square confetti in the given view. Both start from a band that is
	 * centred horizontally at half the smaller screen side and sits above the top edge.
	 */
	public static final void showConfettiBurst(Context context, nl.dionsegijn.konfetti.KonfettiView konParticleView) {
			float dp=AppUtilKt.dpToPx(context, 50.0f);
			// Half the smaller screen dimension, for example 540 on a 1080 by 1920 screen, used as
			// the horizontal centre.
			int max=Math.min(AppUtilKt.getScreenWidth(context), AppUtilKt.getScreenHeight(context))/2;
    		// Each burst sits in its own try, so a failure in the first still lets the second run;
    		// any Throwable is swallowed.
    		try{
      			nl.dionsegijn.konfetti.ParticleSystem builder=new nl.dionsegijn.konfetti.ParticleSystem(konParticleView);
      			int[] iArr={Color.parseColor("#e24478"), Color.parseColor("#fac848"), Color.parseColor("#ba30c8"), Color.parseColor("#74d0d2"), Color.parseColor("#3494f0")};
      			builder.addColors(iArr);
      			builder.setDirection(0.0d, 359.0d);
      			Float valueOf = Float.valueOf(5.0f);
      			Float valueOf2 = Float.valueOf(25.0f);
      			builder.setSpeed(valueOf.floatValue(), valueOf2.floatValue());
      			builder.setFadeOutEnabled(true);
      			builder.setTimeToLive(5000L);
      			nl.dionsegijn.konfetti.models.Shape[] shapes=new nl.dionsegijn.konfetti.models.Shape[1];
     			shapes[0]=nl.dionsegijn.konfetti.models.Shape.Square.INSTANCE;
      			builder.addShapes(shapes);
      			builder.addSizes(new nl.dionsegijn.konfetti.models.Size(8, 2.0f), new nl.dionsegijn.konfetti.models.Size(8, 2.0f), new nl.dionsegijn.konfetti.models.Size(8, 3.0f));
      			float centerX=max;
      			Float maxX=centerX+dp;
      			float minY=-dp;
      			Float maxY=minY;
      			// The start area spans x from max-dp to max+dp and y from -3dp to -dp, so
      			// particles begin above the view. Example: dp of 150 px and max of 540 give x
      			// 390..690 and y -450..-150.
      			builder.setPosition(centerX-dp, maxX, 3*minY, maxY);

				builder.streamFor(2000, 700L);
    		}catch(Throwable th){}

    		// The second burst uses the same colours and area but a slower speed range (1 to 15
    		// rather than 5 to 25), a single size, and a smaller first argument to streamFor.
    		try{
      			nl.dionsegijn.konfetti.ParticleSystem builder2=new nl.dionsegijn.konfetti.ParticleSystem(konParticleView);
      			int[] iArr2={Color.parseColor("#e24478"), Color.parseColor("#fac848"), Color.parseColor("#ba30c8"), Color.parseColor("#74d0d2"), Color.parseColor("#3494f0")};
      			builder2.addColors(iArr2);
      			builder2.setDirection(0.0d, 359.0d);
      			Float valueOf3 = Float.valueOf(1.0f);
      			Float valueOf4 = Float.valueOf(15.0f);
      			builder2.setSpeed(valueOf3.floatValue(), valueOf4.floatValue());
      			builder2.setFadeOutEnabled(true);
      			builder2.setTimeToLive(5000L);
      			nl.dionsegijn.konfetti.models.Shape[] shapes2=new nl.dionsegijn.konfetti.models.Shape[1];
      			shapes2[0]=nl.dionsegijn.konfetti.models.Shape.Square.INSTANCE;
      			builder2.addShapes(shapes2);
      			builder2.addSizes(new nl.dionsegijn.konfetti.models.Size(6, 3.0f));
      			float centerX2=max;
      			Float maxX2=centerX2+dp;
      			float minY2=-dp;
      			Float maxY2=minY2;
      			builder2.setPosition(centerX2-dp, maxX2, 3*minY2, maxY2);
      			builder2.streamFor(500, 700L);
    		}catch(Throwable th2){}
  	}

  	/**
  	 * Reads a system property as a long. A missing or unreadable property gives defaultValue. Text
  	 * that is not a base-10 long, or a value outside minValue..maxValue (both inclusive), throws
  	 * IllegalStateException.
  	 */
  	public static final long getLongProperty(String str, long defaultValue, long minValue, long maxValue) {
    		String str2 = getSystemProperty(str);
    		if (str2 == null) {
      			return defaultValue;
    		}
      		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$this$toLongOrNull");
      		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$this$toLongOrNull");
      		AppUtilKt.checkRadix(10);
      		int length = str2.length();
      		Long parsed;
      		// Same parsing as Kotlin's toLongOrNull(): digits accumulate as a negative value to cover Long.MIN_VALUE.
      		parse: {
        		invalid: {
          			// Empty text goes to the invalid branch, so an empty property throws instead
          			// of returning the default.
          			if (length != 0) {
            			boolean negative = false;
            			char charAt = str2.charAt(0);
            			int index = 1;
            			long limit = -9223372036854775807L;
            			// A first character below '0' can only be a sign. A lone sign, or any
            			// other character below '0', is invalid, and '-' lowers the limit to
            			// Long.MIN_VALUE. A digit in first place starts parsing at index 0.
            			if ((charAt < '0' ? -1 : charAt == '0' ? 0 : 1) < 0) {
              				if (length == 1) {
                				break invalid;
              				}
              				if (charAt == '-') {
                				limit = Long.MIN_VALUE;
                				negative = true;
              				} else if (charAt != '+') {
                				break invalid;
              				}
            			} else {
              				index = 0;
            			}
            			long result = 0;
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
              				// The starting cutoff is looser than base 10 needs. Only when result
              				// passes it is the exact limit/10 computed, once; passing that as well
              				// means multiplying by 10 would overflow.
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
              				// Checks that subtracting the digit keeps the result at or above the
              				// limit. Example "-12": result goes 0, -1, -10, -12, and because
              				// negative is set the value is -12. For "42" the loop builds -42,
              				// which is negated to 42.
              				if (result < limit + digitValue) {
                				break;
              				}
              				result -= digitValue;
              				index++;
            			}
          			}
        		}
        		// Reached by every invalid break, so a non-digit, an overflow or a lone sign
        		// yields null.
        		parsed = null;
      		}
    		if (parsed == null) {
      			throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + str2 + '\'').toString());
    		}
    		long longValue = parsed.longValue();
    		// Example: value 5 with range 1..4 throws, while 0 with range 0..10 is returned.
    		if (minValue <= longValue && longValue <= maxValue) {
      			return longValue;
		}
		throw new IllegalStateException(("System property '" + str + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + '\'').toString());
  	}


  	/**
  	 * Returns null when the property is absent or when reading it throws SecurityException, and
  	 * getLongProperty then treats it as missing.
  	 */
  	public static final String getSystemProperty(String str) {
		int ignored=kotlinx.coroutines.internal.SystemPropsKt.getAVAILABLE_PROCESSORS();
   		try{
      			return System.getProperty(str);
		}catch(SecurityException unused){
       			return null;
		}
	}

	/**
	 * Bit 4 of mask replaces minValue with 1, and bit 8 replaces maxValue with Integer.MAX_VALUE;
	 * obj is not read. Because the bounds are ints, the range-checked long always fits, and the
	 * cast loses nothing.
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

	/**
	 * Same mask rule as the int variant, with Long.MAX_VALUE as the upper bound.
	 */
	public static long getLongPropertyWithDefaults(String str, long defaultValue, long minValue, long maxValue, int mask, Object obj) {
    		if ((mask & 4) != 0) {
        			minValue = 1;
    			}
    		if ((mask & 8) != 0) {
       			maxValue = Long.MAX_VALUE;
    			}
    		return getLongProperty(str, defaultValue, minValue, maxValue);
	}

	public static final void setHtmlText(AppCompatTextView textView, String str) {
   		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
    		// API 24 and later use the two-argument fromHtml with flags 0; older versions only
    		// have the one-argument form.
    		if(Build.VERSION.SDK_INT >= 24){
      			textView.setText(Html.fromHtml(str, 0));
    		} else {
      			textView.setText(Html.fromHtml(str));
		}
	}

	/**
	 * Shows str in a toast that uses the custom toast layout. Null or empty text shows nothing,
	 * and any Throwable raised while building the toast is swallowed.
	 */
	public static final void showToast(Context context, String str, int duration){
   		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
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
        			CoroutineDispatcher coroutineDispatcher=kotlinx.coroutines.Dispatchers.getDefault();
        			kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastUtilShowContinuation(makeText, null));
        			// Cancels the previously stored toast, ignoring failures, then stores this
        			// one, so after each call ToastUtil.toast refers to the newest toast.
        			Toast toast=ToastUtil.toast;
        			if(toast!=null){
          				try{
            				toast.cancel();
          				}catch(Throwable th){}
          			ToastUtil.toast=null;
        			}
        			ToastUtil.toast=makeText;
				}catch(Throwable th2){}
	}

	/**
	 * Loads the string resource and shows it. Bit 2 of mask forces duration 0, which is
	 * Toast.LENGTH_SHORT. An unknown resId makes getString throw before showToast is reached.
	 */
	public static void showToastResource(Context context, int resId, int duration, int mask){
    		if ((mask & 2) != 0) {
        		duration = 0;
    		}
    		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
    		String string = context.getString(resId);
    		showToast(context, string, duration);
	}

    /**
     * Bit 2 of mask forces duration 0, which is Toast.LENGTH_SHORT, whatever was passed in.
     */
    public static void showToastWithDefaults(Context context, String str, int duration, int mask){
    		if ((mask & 2) != 0) {
       			duration = 0;
    		}
    	showToast(context, str, duration);
	}

	public static final void setTextAnimated(AppCompatTextView textView, String str){
   		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
    		setTextAndPost(textView, str, true);
	}

	/**
	 * The text is set at once, even when it is null or empty. Only non-empty text also queues a
	 * TextWrapTask, carrying the animate flag, on the view's message queue.
	 */
	public static final void setTextAndPost(AppCompatTextView textView, String str, boolean animate){
    		textView.setText(str);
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

	/**
	 * TextUtils.isEmpty treats null and "" alike, so both throw IllegalArgumentException with
	 * String.valueOf(obj) as the message.
	 */
	public static String requireNonEmpty(String str, Object obj) {
       		if(TextUtils.isEmpty(str)){
       			throw new IllegalArgumentException(String.valueOf(obj));
       		}
    		return str;
	}

    /**
     * Integer.MIN_VALUE in either dimension fails; otherwise both bounds are inclusive. For
     * example, 512 by 384 passes and 513 by 10 fails, and other negative values pass.
     */
    public static boolean isWithinLimits(int width, int height){
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height<=384;
    }
}
