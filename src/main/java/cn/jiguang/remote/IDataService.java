/*
 * Contract shared by DataServiceStub and DataServiceProxy. It declares typed getters that take a
 * default value, setters for int, long, boolean and String, calls to send primitives or a
 * ParcelBundle, a readiness check and a Binder lookup by key and mode. Every method declares
 * RemoteException because a proxy call may cross a process boundary.
 */
package cn.jiguang.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDataService extends IInterface {

	public abstract int getInt(String key, int defaultVal) throws RemoteException;

	public abstract long getLong(String key, long defaultVal) throws RemoteException;

	public abstract String getString(String key, String defaultVal) throws RemoteException;

	public abstract void sendPrimitives(int i, long l, boolean b, float f, double d, String s) throws RemoteException;

	public abstract void sendBundle(ParcelBundle bundle) throws RemoteException;

	public abstract boolean checkReady() throws RemoteException;

	public abstract boolean getBoolean(String key, boolean defaultVal) throws RemoteException;

	public abstract void setInt(String key, int val) throws RemoteException;

	public abstract void setLong(String key, long val) throws RemoteException;

	public abstract void setString(String key, String val) throws RemoteException;

	public abstract void setBoolean(String key, boolean val) throws RemoteException;

	public abstract IBinder getBinder(String key, String mode) throws RemoteException;

}
