/*
 * Rebuilds ParcelBundle objects from a Parcel through its Parcel constructor and allocates the
 * typed arrays that Parcelable handling asks for.
 */
package cn.jiguang.remote;

import android.os.Parcel;
import android.os.Parcelable;

final class BundleCreator implements Parcelable.Creator<ParcelBundle> {
	@Override
	public final ParcelBundle createFromParcel(Parcel in) {
		return new ParcelBundle(in);
	}

	@Override
	public final ParcelBundle[] newArray(int size) {
		return new ParcelBundle[size];
	}
}
