/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a safe-parcel stream. createFromParcel
 * validates the object header to get the offset where this object ends, reads tagged fields until
 * that offset, and passes the collected version, type and bundle to the constructor.
 */
package app.hashing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExtensionOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        int type = 0;
        Bundle bundle = null;
        // Fields may arrive in any order. The loop stops at the end offset from the header check,
        // so bytes after this object are left unread.
        while (parcel.dataPosition() < size) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            // Field ids 1, 2 and 3 fill version, type and bundle. A missing field keeps its
            // default of 0, 0 or null, and a repeated id keeps the last value read.
            switch (field) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    type = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    continue;
                default:
                    // Unrecognized ids are skipped by their encoded length instead of failing, so
                    // extra fields do not stop parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Checks that reading stopped exactly at the end offset, so a field that ran past the
        // object's bounds raises an error instead of being accepted.
        SafeParcelReader.ensureAtEnd(parcel, size);
        return new GoogleSignInOptionsExtensionParcelable(version, type, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array typed to the parcelable class with every slot null.
        return new GoogleSignInOptionsExtensionParcelable[size];
    }
}
