/*
 * Service side of the Binder interface. A subclass implements the IDataService methods, and
 * onTransact takes each transaction code, checks the interface token, reads arguments in the order
 * DataServiceProxy writes them, calls the matching method and writes a no-exception header
 * followed by any result. asInterface turns an IBinder into an IDataService: it returns the object
 * registered by the constructor when queryLocalInterface finds one, and a DataServiceProxy
 * otherwise. The TRANSACT_ codes are shared with the proxy, so both ends must use the same values.
 */
package cn.jiguang.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DataServiceStub extends Binder implements IDataService {

	/**
	 * Registered with attachInterface, checked by enforceInterface on every call, and returned for
	 * INTERFACE_TRANSACTION.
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
					chars[index] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 56 : 89 : 67 : 109 : 91));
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

	public DataServiceStub() {
		// Registers this object under descriptor, so queryLocalInterface on this binder returns it
		// and asInterface lets local callers skip parcelling.
		this.attachInterface(this, descriptor);
	}

	public static IDataService asInterface(IBinder binder) {

		// A null binder yields null rather than a proxy.
		if (binder == null) {
			return null;
		}

		IInterface iin = binder.queryLocalInterface(descriptor);

		// The instanceof check keeps a different interface registered under the same descriptor
		// from being cast; in that case, as when nothing is found, the caller gets a proxy over
		// the raw binder.
		return (iin != null && (iin instanceof IDataService)) ? (IDataService)iin : new DataServiceProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {

		case TRANSACT_sendBundle: {

			// Throws SecurityException when the caller's token differs, before any argument is
			// read.
			data.enforceInterface(descriptor);

			// Reads the proxy's presence flag: 0 means the caller passed null.
			ParcelBundle bundle0 = data.readInt() != 0 ? ParcelBundle.CREATOR.createFromParcel(data) : null;

			sendBundle(bundle0);

			reply.writeNoException();

			return true;
		}

		case TRANSACT_sendPrimitives: {

			data.enforceInterface(descriptor);

			int arg0 = data.readInt();
			long arg1 = data.readLong();
			boolean arg2 = data.readInt() != 0;
			float arg3 = data.readFloat();
			double arg4 = data.readDouble();
			String arg5 = data.readString();

			sendPrimitives(arg0, arg1, arg2, arg3, arg4, arg5);

			reply.writeNoException();

			return true;
		}

		case TRANSACT_checkReady: {

			data.enforceInterface(descriptor);

			boolean result = checkReady();

			// The no-exception header must come before the result, because the proxy calls
			// readException before readInt.
			reply.writeNoException();

			reply.writeInt(result ? 1 : 0);

			return true;
		}

		case TRANSACT_setInt: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			int val = data.readInt();

			setInt(key, val);

			reply.writeNoException();

			return true;
		}

		case TRANSACT_setBoolean: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			boolean val = data.readInt() != 0;

			setBoolean(key, val);

			reply.writeNoException();

			return true;
		}

		case TRANSACT_setLong: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			long val = data.readLong();

			setLong(key, val);

			reply.writeNoException();

			return true;
		}

		case TRANSACT_setString: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			String val = data.readString();

			setString(key, val);

			reply.writeNoException();

			return true;
		}

		case TRANSACT_getInt: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			// For getters the second value is the caller's default, passed unchanged to the
			// implementation.
			int val = data.readInt();

			int ret = getInt(key, val);

			reply.writeNoException();

			reply.writeInt(ret);

			return true;
		}

		case TRANSACT_getBoolean: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			boolean val = data.readInt() != 0;

			boolean ret = getBoolean(key, val);

			reply.writeNoException();

			reply.writeInt(ret ? 1 : 0);

			return true;
		}

		case TRANSACT_getLong: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			long val = data.readLong();

			long ret = getLong(key, val);

			reply.writeNoException();

			reply.writeLong(ret);

			return true;
		}

		case TRANSACT_getString: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			String val = data.readString();

			String ret = getString(key, val);

			reply.writeNoException();

			reply.writeString(ret);

			return true;
		}

		case TRANSACT_getBinder: {

			data.enforceInterface(descriptor);

			String key = data.readString();
			String val = data.readString();

			IBinder ret = getBinder(key, val);

			reply.writeNoException();

			reply.writeStrongBinder(ret);

			return true;
		}

		// Standard Binder query for the interface name, answered without enforceInterface because
		// callers send no token with it.
		case INTERFACE_TRANSACTION: {

			reply.writeString(descriptor);

			return true;
		}

		default: {
			// Binder's default handling covers the system codes and otherwise returns false.
			return super.onTransact(code, data, reply, flags);
		}

		}
	}

	/**
	 * Codes are offsets from FIRST_CALL_TRANSACTION: sendPrimitives uses offset 0 and the other
	 * calls use 1 to 11, so each code is unique; the proxy and the stub must be built with the
	 * same values.
	 */
	static final int TRANSACT_getInt = (FIRST_CALL_TRANSACTION + 1);

	static final int TRANSACT_setInt = (FIRST_CALL_TRANSACTION + 2);

	static final int TRANSACT_getLong = (FIRST_CALL_TRANSACTION + 3);

	static final int TRANSACT_setLong = (FIRST_CALL_TRANSACTION + 4);

	static final int TRANSACT_getBoolean = (FIRST_CALL_TRANSACTION + 5);

	static final int TRANSACT_setBoolean = (FIRST_CALL_TRANSACTION + 6);

	static final int TRANSACT_getString = (FIRST_CALL_TRANSACTION + 7);

	static final int TRANSACT_setString = (FIRST_CALL_TRANSACTION + 8);

	static final int TRANSACT_sendPrimitives = (FIRST_CALL_TRANSACTION + 0);

	static final int TRANSACT_sendBundle = (FIRST_CALL_TRANSACTION + 9);

	static final int TRANSACT_checkReady = (FIRST_CALL_TRANSACTION + 10);

	static final int TRANSACT_getBinder = (FIRST_CALL_TRANSACTION + 11);

}
