/*
 * Client side of a Binder interface. Each IDataService call writes an interface token and its
 * arguments into a pooled Parcel, sends them over the remote IBinder with a transaction code from
 * DataServiceStub, then rethrows any reported exception before reading a result from the reply.
 * The arguments must be written in the same order and with the same types that
 * DataServiceStub.onTransact reads them, or the service decodes the wrong values. Both Parcels are
 * recycled in finally, so they are released even when transact or readException throws.
 * DataServiceStub.asInterface creates instances when queryLocalInterface finds no local
 * IDataService.
 */
package cn.jiguang.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class DataServiceProxy implements IDataService {

	/**
	 * Binder of the service end; every call transacts on it and asBinder hands it back.
	 */
	private IBinder remote;

	/**
	 * Token written first in every request; the stub's enforceInterface compares it with its own
	 * descriptor and refuses the call on a mismatch.
	 */
	private static final String descriptor;

	static {
		// Decodes the obfuscated string constant with a repeating XOR key
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (length <= 1 || length > index) {
			do {
				int position = index;
				while (true) {
					char ch = chars[index];
					int keyIndex = position % 5;
					chars[index] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 51 : 40 : 52 : 16 : 94));
					position++;
					if (length != 0) {
						break;
					}
					index = length;
				}
				index = position;
			} while (length > index);
		}
		descriptor = new String(chars).intern();
	}

	DataServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return this.remote;
	}

	@Override
	public final int getInt(String key, int defaultVal) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			in.writeInt(defaultVal);

			// Flags 0 make this a blocking two-way call: the thread waits until the remote
			// onTransact has filled out.
			this.remote.transact(DataServiceStub.TRANSACT_getInt, in, out, 0);

			// Must come before reading the value: the reply starts with the header written by
			// writeNoException, and this rethrows any exception the service reported instead of
			// returning.
			out.readException();

			return out.readInt();

		} finally {

			// Recycling returns both Parcels to the pool, so neither may be used after this point.
			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final void setInt(String key, int val) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			in.writeInt(val);

			this.remote.transact(DataServiceStub.TRANSACT_setInt, in, out, 0);

			out.readException();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final long getLong(String key, long defaultVal) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			in.writeLong(defaultVal);

			this.remote.transact(DataServiceStub.TRANSACT_getLong, in, out, 0);

			out.readException();

			return out.readLong();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final void setLong(String key, long val) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			in.writeLong(val);

			this.remote.transact(DataServiceStub.TRANSACT_setLong, in, out, 0);

			out.readException();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final boolean getBoolean(String key, boolean defaultVal) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			// Booleans travel as an int, 1 for true and 0 for false, matching the stub's readInt()
			// != 0.
			in.writeInt(defaultVal ? 1 : 0);

			this.remote.transact(DataServiceStub.TRANSACT_getBoolean, in, out, 0);

			out.readException();

			// Any non-zero int decodes as true.
			return out.readInt() != 0;

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final void setBoolean(String key, boolean val) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			in.writeInt(val ? 1 : 0);

			this.remote.transact(DataServiceStub.TRANSACT_setBoolean, in, out, 0);

			out.readException();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final String getString(String key, String defaultVal) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			// writeString and readString carry null, so a null default reaches the service as
			// null.
			in.writeString(defaultVal);

			this.remote.transact(DataServiceStub.TRANSACT_getString, in, out, 0);

			out.readException();

			return out.readString();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final void setString(String key, String val) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			in.writeString(val);

			this.remote.transact(DataServiceStub.TRANSACT_setString, in, out, 0);

			out.readException();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final IBinder getBinder(String key, String mode) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			in.writeString(key);
			in.writeString(mode);

			this.remote.transact(DataServiceStub.TRANSACT_getBinder, in, out, 0);

			out.readException();

			// Returns the Binder the service wrote with writeStrongBinder; the service may write a
			// null binder.
			return out.readStrongBinder();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final void sendPrimitives(int i, long l, boolean b, float f, double d, String s) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			// The order here (int, long, boolean as int, float, double, String) is exactly the
			// read order in the stub's sendPrimitives case.
			in.writeInterfaceToken(descriptor);

			in.writeInt(i);
			in.writeLong(l);
			in.writeInt(b ? 1 : 0);
			in.writeFloat(f);
			in.writeDouble(d);
			in.writeString(s);

			this.remote.transact(DataServiceStub.TRANSACT_sendPrimitives, in, out, 0);

			out.readException();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final void sendBundle(ParcelBundle bundle) throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			// A leading 1 or 0 tells the stub whether bundle data follows, so a null bundle is
			// sent as a single 0 and the stub skips CREATOR.
			if (bundle != null) {
				in.writeInt(1);
				bundle.writeToParcel(in, 0);
			} else {
				in.writeInt(0);
			}

			this.remote.transact(DataServiceStub.TRANSACT_sendBundle, in, out, 0);

			out.readException();

		} finally {

			out.recycle();
			in.recycle();

		}
	}

	@Override
	public final boolean checkReady() throws RemoteException {

		Parcel in = Parcel.obtain();
		Parcel out = Parcel.obtain();

		try {

			in.writeInterfaceToken(descriptor);

			// Only the token is sent; the stub replies with an int, 1 or 0.
			this.remote.transact(DataServiceStub.TRANSACT_checkReady, in, out, 0);

			out.readException();

			return out.readInt() != 0;

		} finally {

			out.recycle();
			in.recycle();

		}
	}

}
