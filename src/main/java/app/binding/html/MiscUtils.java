package app.binding.html;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.h1_2;

import i0.m_2;
import i0.o_2;

import java.util.WeakHashMap;

public class MiscUtils {
    /**
     * 1 picks w5.d_2; 0 and every other value fall back to w5.h_2.
     */
    public static h2.e_2 createStrategy(final int n) {
        if (n != 0) {
            return n != 1 ? (h2.e_2) new w5.h_2() : (h2.e_2) new w5.d_2();
        }
        return new w5.h_2();
    }

    public static w5.e_2 createDefaultStrategy() {
        return new w5.e_2(0);
    }

    public static final Object failure(final Throwable t) {
        h2.e_2.j(t, "exception");
        return new g7.e_2.a_2(t);
    }

    /**
     * Any value that is not a g7.e_2.a_2 passes silently. A wrapped throwable is rethrown
     * unchanged, even if it is checked, and this never returns normally.
     */
    public static final void rethrowIfFailed(final Object o) {
        if (!(o instanceof g7.e_2.a_2)) {
            return;
        }
        throw MiscUtils.<RuntimeException>sneakyThrow(((g7.e_2.a_2) o).e_4);
    }

    /**
     * Fills the hint only when the connection exists and the editor has no hint yet. It takes the
     * hint from the nearest h1_2 ancestor and stops at the first parent that is not a View.
     */
    public static InputConnection attachEditorHint(final InputConnection inputConnection, final EditorInfo editorInfo, final View view) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        ViewParent viewParent = view.getParent();
        while (viewParent instanceof View) {
            if (viewParent instanceof h1_2) {
                editorInfo.hintText = ((h1_2)viewParent).a();
                return inputConnection;
            }
            viewParent = ((View)viewParent).getParent();
        }

        return inputConnection;
    }

    /**
     * Low bound is tested first, so clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. If n2
     * > n3, n2 wins for small n.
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

    public static void setShadowOffset(final View view, final float n) {
        final Drawable background = view.getBackground();
        if (background instanceof w5.f_2) {
            final w5.f_2 roundedDrawable = (w5.f_2)background;
            // Calls w() only when the value actually changes.
            if (roundedDrawable.e.o != n) {
                roundedDrawable.e.o = n;
                roundedDrawable.w();
            }
        }
    }

    public static void updateElevation(final View view, final w5.f_2 roundedDrawable) {
        final o5.a_2 shadow = roundedDrawable.e.b;
        boolean b = false;
        if (shadow != null && shadow.a) {
            b = true;
        }
        if (!b) {
            return;
        }
        float n = 0.0f;
        // Sums the elevation of every View ancestor; parents at 2 and 4 give 6.
        for (ViewParent viewParent = view.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
            final WeakHashMap<View, o_2> viewProperties = m_2.a;
            n += ((View)viewParent).getElevation();
        }
        if (roundedDrawable.e.n != n) {
            roundedDrawable.e.n = n;
            roundedDrawable.w();
        }
    }

    /**
     * Codes 1, 9, 11, 12 and anything outside -1..22 fall to the default text.
     */
    public static String statusCodeToString(final int n) {
        switch (n) {
            default:
                return c_2.a(32, "unknown status code: ", n);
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
        throw (T) thrown;
    }
}
