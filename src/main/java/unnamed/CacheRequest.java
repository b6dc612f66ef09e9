/*
 * Parcelable wrapper for one key String: writeToParcel writes it, and CREATOR reads it back in the
 * same order so the request can cross a binder call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A request to the cache service. */
public final class CacheRequest implements Parcelable {
    public final String key;

    public CacheRequest(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }

    public static final Creator<CacheRequest> CREATOR = new Creator<CacheRequest>() {
        @Override
        public CacheRequest createFromParcel(Parcel source) {
            // Reads the single string written by writeToParcel; a null key comes back as null.
            return new CacheRequest(source.readString());
        }

        @Override
        public CacheRequest[] newArray(int size) {
            return new CacheRequest[size];
        }
    };
}
