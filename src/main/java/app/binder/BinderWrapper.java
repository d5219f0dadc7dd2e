/*
 * Exposes a held binder as an IInterface; asBinder returns the stored reference unchanged.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {

	public final IBinder binder;

	public BinderWrapper(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}
}
