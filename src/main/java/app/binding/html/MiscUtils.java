/*
 * Static helpers for Material shape drawables, editor hints, Result failures and status-code
 * names. createStrategy and createDefaultStrategy build corner and edge treatments.
 * setShadowOffset and updateElevation push elevation values into a MaterialShapeDrawable, writing
 * only when a value changes. failure and rethrowIfFailed form a pair: the first wraps a throwable
 * in Result.Failure, and the second unwraps one and rethrows it through sneakyThrow.
 */
package app.binding.html;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import app.core.Result;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

public class MiscUtils {
    /**
     * 1 picks CutCornerTreatment; 0 and every other value fall back to RoundedCornerTreatment.
     */
    public static CornerTreatment createStrategy(final int n) {
        if (n != 0) {
            return n != 1 ? (CornerTreatment) new RoundedCornerTreatment() : (CornerTreatment) new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    public static EdgeTreatment createDefaultStrategy() {
        return new EdgeTreatment();
    }

    /**
     * Returns the failure typed as Object so it can fill the same slot as a successful value;
     * rethrowIfFailed is the matching check.
     */
    public static final Object failure(final Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "exception");
        return new Result.Failure(t);
    }

    /**
     * Any value that is not a Result.Failure passes silently. A wrapped throwable is rethrown
     * unchanged, even if it is checked, and this never returns normally.
     */
    public static final void rethrowIfFailed(final Object o) {
        if (!(o instanceof Result.Failure)) {
            return;
        }
        // sneakyThrow never returns, so the throw keyword here only tells the compiler that
        // control ends.
        throw MiscUtils.<RuntimeException>sneakyThrow(((Result.Failure) o).exception);
    }

    /**
     * Fills the hint only when the connection exists and the editor has no hint yet. It takes the
     * hint from the nearest WithHint ancestor and stops at the first parent that is not a View.
     */
    public static InputConnection attachEditorHint(final InputConnection inputConnection, final EditorInfo editorInfo, final View view) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent viewParent = view.getParent();
        while (viewParent instanceof View) {
            if (viewParent instanceof WithHint) {
                editorInfo.hintText = ((WithHint)viewParent).getHint();
                return inputConnection;
            }
            viewParent = ((View)viewParent).getParent();
        }

        return inputConnection;
    }

    /**
     * Clamps n into n2..n3. Example: (15, 0, 10) gives 10 and (-3, 0, 10) gives 0. If n2 is
     * greater than n3, the lower bound is tested first and wins.
     */
    public static int clamp(final int n, final int n2, final int n3) {
        if (n < n2) {
            return n2;
        }
        if (n > n3) {
            return n3;
        }
        return n;
    }

    /**
     * Backgrounds that are not a MaterialShapeDrawable are left untouched.
     */
    public static void setShadowOffset(final View view, final float n) {
        final Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            final MaterialShapeDrawable roundedDrawable = (MaterialShapeDrawable)background;
            // Sets the elevation only when the value actually changes.
            if (roundedDrawable.getElevation() != n) {
                roundedDrawable.setElevation(n);
            }
        }
    }

    /**
     * Does nothing unless the drawable's elevation overlay is enabled. Otherwise sums the
     * elevation of every View ancestor, stopping at the first parent that is not a View; for
     * example, parents at 2 and 4 give 6.
     */
    public static void updateElevation(final View view, final MaterialShapeDrawable roundedDrawable) {
        final boolean shadow = roundedDrawable.isElevationOverlayEnabled();
        boolean b = false;
        if (shadow) {
            b = true;
        }
        if (!b) {
            return;
        }
        float n = 0.0f;
        for (ViewParent viewParent = view.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
            n += ((View)viewParent).getElevation();
        }
        // The drawable is written only when the summed value differs from the stored one.
        if (roundedDrawable.getParentAbsoluteElevation() != n) {
            roundedDrawable.setParentAbsoluteElevation(n);
        }
    }

    /**
     * Codes not listed, such as 1, 9, 11 and 12, fall to the default case, e.g. 9 gives "unknown
     * status code: 9".
     */
    public static String statusCodeToString(final int n) {
        switch (n) {
            default:
                return "unknown status code: " + n;
            case 22:
                return "RECONNECTION_TIMED_OUT";
            case 21:
                return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 20:
                return "CONNECTION_SUSPENDED_DURING_CALL";
            case 19:
                return "REMOTE_EXCEPTION";
            case 18:
                return "DEAD_CLIENT";
            case 17:
                return "API_NOT_CONNECTED";
            case 16:
                return "CANCELED";
            case 15:
                return "TIMEOUT";
            case 14:
                return "INTERRUPTED";
            case 13:
                return "ERROR";
            case 10:
                return "DEVELOPER_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 7:
                return "NETWORK_ERROR";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 0:
                return "SUCCESS";
            case -1:
                return "SUCCESS_CACHE";
        }
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure removes the cast, and callers bind T to RuntimeException, so no throws clause is
        // demanded while the original throwable escapes unchanged.
        throw (T) thrown;
    }
}
