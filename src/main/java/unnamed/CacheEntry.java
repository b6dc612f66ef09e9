/*
 * Parcelable wrapper for one String: writeToParcel writes it, and CREATOR reads it back in the
 * same order so the entry can cross a binder call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An entry the cache service returns. */
public final class CacheEntry implements Parcelable {
    public final String value;

    public CacheEntry(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Creator<CacheEntry> CREATOR = new Creator<CacheEntry>() {
        @Override
        public CacheEntry createFromParcel(Parcel source) {
            // Reads the single string written by writeToParcel; a null value comes back as null.
            return new CacheEntry(source.readString());
        }

        @Override
        public CacheEntry[] newArray(int size) {
            return new CacheEntry[size];
        }
    };
}
