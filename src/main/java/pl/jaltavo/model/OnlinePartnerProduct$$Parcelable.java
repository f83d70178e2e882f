/*
 * Writes an OnlinePartnerProduct into an Android Parcel and rebuilds it, so the product can go
 * anywhere Android accepts a Parcelable. Each object starts with an identity key. A key that
 * already appears in the same IdentityCollection stands for an object written earlier, so shared
 * references come back as one instance. The nested shop is handled by
 * OnlinePartnerHeader$$Parcelable with the same map. read must consume fields in exactly the order
 * write emits them.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnlinePartnerProduct$$Parcelable implements Parcelable, ParcelWrapper<OnlinePartnerProduct> {

    public static final Parcelable.Creator<OnlinePartnerProduct$$Parcelable> CREATOR 
    = new Parcelable.Creator<OnlinePartnerProduct$$Parcelable>() {

        // Each unparcel starts a fresh identity map, matching the fresh map writeToParcel starts,
        // so keys on both sides count from the same empty state.
        @Override public OnlinePartnerProduct$$Parcelable createFromParcel(Parcel parcel) { 
            return new OnlinePartnerProduct$$Parcelable( 
                OnlinePartnerProduct$$Parcelable.read(parcel, new IdentityCollection( ))
            );
        }

        @Override public OnlinePartnerProduct$$Parcelable[] newArray(int size) { 
            return new OnlinePartnerProduct$$Parcelable[size];
        }

    }

    /**
     * The wrapped product: getParcel returns it and writeToParcel serializes it.
     */
    ; private OnlinePartnerProduct onlinePartnerProduct$$0;

    public OnlinePartnerProduct$$Parcelable( 
OnlinePartnerProduct onlinePartnerProduct$$1
 ) { 
        onlinePartnerProduct$$0 = onlinePartnerProduct$$1;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) { 
        OnlinePartnerProduct$$Parcelable.write(onlinePartnerProduct$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(OnlinePartnerProduct onlinePartnerProduct$$1, Parcel parcel, int flags, IdentityCollection identityMap) { 
        // getKey gives -1 for an object not yet written in this call tree; any other value means
        // writing the key alone is enough.
        int identity = identityMap.getKey(onlinePartnerProduct$$1);
        if (identity != -1) { 
            parcel.writeInt(identity);
        } else { 
            // put registers the product and returns its new key. The key is written ahead of the
            // fields so read can register the instance under it.
            parcel.writeInt(identityMap.put(onlinePartnerProduct$$1));
            parcel.writeString(onlinePartnerProduct$$1.mImageUrl);
            parcel.writeString(onlinePartnerProduct$$1.mThumbnailImageUrl);
            parcel.writeString(onlinePartnerProduct$$1.mUrl);
            parcel.writeString(onlinePartnerProduct$$1.mPromoPricePLN);
            // The shop's bytes sit between the promo price and the bonus points, written with the
            // same map so a shop shared with other objects is written once; read must call the
            // header reader at the same point.
            OnlinePartnerHeader$$Parcelable.write(onlinePartnerProduct$$1.mShop, parcel, flags, identityMap);
            parcel.writeString(onlinePartnerProduct$$1.mBonusPoints);
            parcel.writeString(onlinePartnerProduct$$1.mBasePricePLN);
            parcel.writeString(onlinePartnerProduct$$1.mTitle);
        }
    }

    @Override public int describeContents() { 
        return 0;
    }

    @Override public OnlinePartnerProduct getParcel() { 
        return onlinePartnerProduct$$0;
    }

    public static OnlinePartnerProduct read(Parcel parcel, IdentityCollection identityMap) { 
        int identity = parcel.readInt();
        // A known key means this object was already rebuilt earlier in the parcel, and returning
        // that instance keeps shared references shared.
        if (identityMap.containsKey(identity)) { 
            // A key that is still reserved belongs to an object whose construction has not
            // finished, and this reader refuses such a loop.
            if (identityMap.isReserved(identity)) { 
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OnlinePartnerProduct) identityMap.get(identity);
        } else { 
            // A slot is reserved and filled with the empty product before any field is read, so a
            // nested read that refers back here finds this instance.
            int key = identityMap.reserve();
            OnlinePartnerProduct onlinePartnerProduct$$2 = new OnlinePartnerProduct();
            identityMap.put(key, onlinePartnerProduct$$2);
            onlinePartnerProduct$$2.mImageUrl = parcel.readString();
            onlinePartnerProduct$$2.mThumbnailImageUrl = parcel.readString();
            onlinePartnerProduct$$2.mUrl = parcel.readString();
            onlinePartnerProduct$$2.mPromoPricePLN = parcel.readString();
            onlinePartnerProduct$$2.mShop = OnlinePartnerHeader$$Parcelable.read(parcel, identityMap);
            onlinePartnerProduct$$2.mBonusPoints = parcel.readString();
            onlinePartnerProduct$$2.mBasePricePLN = parcel.readString();
            onlinePartnerProduct$$2.mTitle = parcel.readString();
            // The product is also stored under the key read from the parcel, which is the key any
            // later back-reference carries.
            identityMap.put(identity, onlinePartnerProduct$$2);
            return onlinePartnerProduct$$2;
        }
    }

}
