/*
 * Client-side binder stub for a remote cache service. Each method writes a CacheRequest into a
 * fresh data parcel from obtainData and sends it through transact under a fixed transaction code:
 * 1 and 2 decode a CacheEntry from the reply, and 3 decodes a long. The reply parcel is recycled
 * after reading, so each result is read out before recycle() is called.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class CacheServiceProxy extends BinderProxy implements IInterface {
    public CacheServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.cache.ICacheService");
    }

    public final CacheEntry putCacheEntry(CacheRequest request) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, request);
        Parcel reply = transact(1, data);
        // The entry is decoded before the reply is recycled, because a recycled parcel can be
        // reused by the platform.
        CacheEntry entry = ParcelCodec.readParcelable(reply, CacheEntry.CREATOR);
        reply.recycle();
        return entry;
    }

    public final CacheEntry getCacheFlag(CacheRequest request) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, request);
        Parcel reply = transact(2, data);
        CacheEntry entry = ParcelCodec.readParcelable(reply, CacheEntry.CREATOR);
        reply.recycle();
        return entry;
    }

    public final long getCacheSize(CacheRequest request) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, request);
        Parcel reply = transact(3, data);
        long readLong = reply.readLong();
        reply.recycle();
        return readLong;
    }
}
