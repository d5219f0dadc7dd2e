/*
 * A process-wide singleton that reads Google sign-in data from a private SharedPreferences file.
 * getInstance creates it lazily under a static lock. getDefaultAccount first reads the stored
 * default key, then reads the account JSON under a key built from it and parses it. It returns
 * null when either value is missing or the JSON fails to parse. Each preference read goes through
 * getString under an instance lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInStorage {
    public static final Lock INSTANCE_LOCK = new ReentrantLock();

    public static SignInStorage instance;

    public final Lock lock = new ReentrantLock();

    public final SharedPreferences prefs;

    public SignInStorage(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    @NonNull
    public static SignInStorage getInstance(@NonNull Context context) {
        Objects.requireNonNull(context, "null reference");
        INSTANCE_LOCK.lock();
        try {
            if (instance == null) {
                // Built from the application context so the singleton does not keep an Activity
                // alive.
                instance = new SignInStorage(context.getApplicationContext());
            }
            return instance;
        } finally {
            INSTANCE_LOCK.unlock();
        }
    }

    @Nullable
    public GoogleSignInAccount getDefaultAccount() {
        GoogleSignInAccount googleSignInAccount = null;
        String str = getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(str)) {
            // The capacity is only a sizing hint: 20 + 21 + key length covers the 20-character
            // prefix plus colon with room to spare.
            int i = 20;
            // The account JSON is stored under "googleSignInAccount:<default account key>".
            StringBuilder sb = new StringBuilder(i + 21 + str.length());
            sb.append("googleSignInAccount");
            sb.append(":");
            sb.append(str);
            String str2 = getString(sb.toString());
            if (str2 != null) {
                try {
                    // A JSONException is swallowed, so malformed stored JSON ends up as a null
                    // result.
                    googleSignInAccount = GoogleSignInAccount.zab(str2);
                } catch (JSONException unused) {
                }
            }
        }
        return googleSignInAccount;
    }

    public final String getString(String str) {
        this.lock.lock();
        try {
            return this.prefs.getString(str, null);
        } finally {
            this.lock.unlock();
        }
    }
}
