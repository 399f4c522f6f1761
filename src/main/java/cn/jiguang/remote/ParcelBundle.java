/*
 * Keeps a map from String keys to String, Integer, Boolean, Long, Float or string-set values that
 * can be sent in a Binder call and copied into SharedPreferences. writeToParcel writes a count and
 * then, for each entry, its key, a type tag and the value; the Parcel constructor reads the same
 * layout back, so tags 1 to 6 must stay in step between the two. The map is a ConcurrentHashMap,
 * so puts and iteration may run on several threads without ConcurrentModificationException.
 */
package cn.jiguang.remote;

import android.content.SharedPreferences;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ParcelBundle implements Parcelable {

	private static final String prefix;

	public static final Parcelable.Creator<ParcelBundle> CREATOR;

	/**
	 * Assigned only in the constructors; equals and toString use it directly.
	 */
	private ConcurrentHashMap<String, Serializable> values;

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
					chars[index] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 24 : 28 : 86 : 11 : 125));
					position++;
					if (length != 0) {
						break;
					}
					index = length;
				}
				index = position;
			} while (length > index);
		}
		prefix = new String(chars).intern();
		CREATOR = new BundleCreator();
	}

	public ParcelBundle() {
		this.values = new ConcurrentHashMap<String, Serializable>(8);
	}

	protected ParcelBundle(Parcel in) {
		int i = in.readInt();
		// Initial capacity is clamped to the bytes left in the parcel, so a huge or negative count
		// cannot force a large allocation; for example, a count of 1,000,000 with 40 bytes
		// available gives a capacity of 40, and -5 gives 0.
		this.values = new ConcurrentHashMap<String, Serializable>(Math.max(0, Math.min(i, in.dataAvail())));
		while (i-- > 0) {
			String k = in.readString();
			// Tags 1 to 6 match the ones writeToParcel writes; any other tag stores nothing for
			// the key.
			switch (in.readInt()) {
				case 1: this.values.put(k, in.readString()); break;
				case 2: this.values.put(k, in.readInt()); break;
				// Here a boolean is a single byte, unlike the int used in the Binder calls.
				case 3: this.values.put(k, in.readByte()!=0); break;
				case 4: this.values.put(k, in.readLong()); break;
				case 5: this.values.put(k, in.readFloat()); break;
				case 6:
					int len = in.readInt();
					// The length is checked against the remaining bytes before the array is
					// allocated, and a bad value aborts with BadParcelableException.
					if (len < 0 || len > in.dataAvail()) {
						throw new BadParcelableException("Invalid string array length: " + len);
					}
					String[] arr = new String[len];
					// readStringArray reads the length prefix that writeStringArray wrote after
					// the explicit length and fills arr in place.
					in.readStringArray(arr);
					// Duplicate strings in the array merge into one set element.
					this.values.put(k, new HashSet<String>(Arrays.asList(arr)));
					break;
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The size is taken before iterating, and the reader uses it as its loop count.
		out.writeInt(this.values.size());
		for (Map.Entry<String, Serializable> entry : this.values.entrySet()) {
			out.writeString(entry.getKey());
			Serializable val = entry.getValue();
			if (val instanceof String) {
				out.writeInt(1);
				out.writeString((String)val);
			} else if (val instanceof Integer) {
				out.writeInt(2);
				out.writeInt((Integer)val);
			} else if (val instanceof Boolean) {
				out.writeInt(3);
				out.writeByte((byte)((Boolean)val ? 1 : 0));
			} else if (val instanceof Long) {
				out.writeInt(4);
				out.writeLong((Long)val);
			} else if (val instanceof Float) {
				out.writeInt(5);
				out.writeFloat((Float)val);
			} else if (val instanceof HashSet) {
				try {
					// toArray(new String[0]) throws ArrayStoreException if the set holds a
					// non-String; the catch then writes neither a tag nor a value for that entry.
					String[] arr = ((HashSet<?>)val).toArray(new String[0]);
					out.writeInt(6);
					out.writeInt(arr.length);
					out.writeStringArray(arr);
				} catch (ClassCastException | ArrayStoreException ignored) {}
			}
		}
	}

	/**
	 * ConcurrentHashMap rejects null, so a null key or value throws NullPointerException; each put
	 * method returns this so calls can be chained.
	 */
	public final ParcelBundle putString(String key, String val) {
		this.values.put(key, val);
		return this;
	}

	public final ParcelBundle putInt(String key, int val) {
		this.values.put(key, val);
		return this;
	}

	public final ParcelBundle putLong(String key, long val) {
		this.values.put(key, val);
		return this;
	}

	/**
	 * Copies each entry into an Editor according to its runtime type; a null prefs does nothing.
	 */
	public final void writeToPreferences(SharedPreferences prefs, boolean apply) {
		if (prefs == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		for (Map.Entry<String, Serializable> entry : this.values.entrySet()) {
			String k = entry.getKey();
			Serializable v = entry.getValue();
			if (v instanceof String) {
				editor.putString(k, (String)v);
			} else if (v instanceof Integer) {
				editor.putInt(k, (Integer)v);
			} else if (v instanceof Boolean) {
				editor.putBoolean(k, (Boolean)v);
			} else if (v instanceof Long) {
				editor.putLong(k, (Long)v);
			} else if (v instanceof Float) {
				editor.putFloat(k, (Float)v);
			} else if (v instanceof HashSet) {
				// putStringSet exists only from API 11 (Honeycomb), so on older devices sets are
				// not stored.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					try {
						editor.putStringSet(k, (HashSet<String>)v);
					} catch (ClassCastException ignored) {}
				}
			}
		}
		// apply updates the in-memory preferences at once and writes them to disk in the
		// background.
		editor.apply();
	}

	@Override
	public boolean equals(Object o) {
		// Equality compares the map contents only, so two bundles with the same entries are equal.
		return (o instanceof ParcelBundle) && this.values.equals(((ParcelBundle)o).values);
	}

	@Override
	public String toString() {
		// Appends the map's own toString after prefix and closes with a brace.
		return new StringBuilder(prefix).append(this.values).append('}').toString();
	}
}
