package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A sign-in request sent to the sign-in service. */
public class SignInRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
