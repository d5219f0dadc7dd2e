package app.account;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {

	public GoogleSignInAccountCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int r = SafeParcelReader.r(parcel);
		int version = 0;
		String id = null;
		String idToken = null;
		String email = null;
		String displayName = null;
		Uri photoUrl = null;
		String serverAuthCode = null;
		String consentUri = null;
		String federatedId = null;
		String phoneNumber = null;
		ArrayList<Scope> scopes = null;
		long expirationTime = 0;

		// Each field header carries its field id in the low 16 bits
		while (parcel.dataPosition() < r) {
			int preference;
			switch ((char) (preference = parcel.readInt())) {
				case '\u0001' -> version = SafeParcelReader.n(parcel, preference);
				case '\u0002' -> id = SafeParcelReader.e(parcel, preference);
				case '\u0003' -> idToken = SafeParcelReader.e(parcel, preference);
				case '\u0004' -> email = SafeParcelReader.e(parcel, preference);
				case '\u0005' -> displayName = SafeParcelReader.e(parcel, preference);
				case '\u0006' -> photoUrl = SafeParcelReader.d(parcel, preference, Uri.CREATOR);
				case '\u0007' -> serverAuthCode = SafeParcelReader.e(parcel, preference);
				case '\b' -> expirationTime = SafeParcelReader.o(parcel, preference);
				case '\t' -> federatedId = SafeParcelReader.e(parcel, preference);
				case '\n' -> scopes = SafeParcelReader.i(parcel, preference, Scope.CREATOR);
				case '\u000b' -> consentUri = SafeParcelReader.e(parcel, preference);
				case '\f' -> phoneNumber = SafeParcelReader.e(parcel, preference);
				default -> SafeParcelReader.q(parcel, preference);
			}
		}

		SafeParcelReader.j(parcel, r);
        return new GoogleSignInAccount(version, id, idToken, email, displayName, photoUrl,
                serverAuthCode, expirationTime, federatedId, scopes, consentUri, phoneNumber);
	}

	@Override
	public final Object[] newArray(int i) {
		return new GoogleSignInAccount[i];
	}
}
