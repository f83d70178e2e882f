/*
 * Writes an OnlinePartnerPromotion into an Android Parcel and rebuilds it with the same identity
 * scheme as the product wrapper. An object already seen in the shared IdentityCollection is
 * written as its key alone, and the nested shop goes through OnlinePartnerHeader$$Parcelable with
 * the same map. read assigns fields directly rather than through setters, so the derived display
 * date is carried as its own string and is not recomputed. write and read must list the fields in
 * the same order.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnlinePartnerPromotion$$Parcelable implements Parcelable, ParcelWrapper<OnlinePartnerPromotion> {

    public static final Parcelable.Creator<OnlinePartnerPromotion$$Parcelable> CREATOR 
    = new Parcelable.Creator<OnlinePartnerPromotion$$Parcelable>() {

        // A fresh identity map per unparcel matches the fresh map writeToParcel uses, so the keys
        // line up.
        @Override public OnlinePartnerPromotion$$Parcelable createFromParcel(Parcel parcel) { 
            return new OnlinePartnerPromotion$$Parcelable( 
                OnlinePartnerPromotion$$Parcelable.read(parcel, new IdentityCollection( ))
            );
        }

        @Override public OnlinePartnerPromotion$$Parcelable[] newArray(int size) { 
            return new OnlinePartnerPromotion$$Parcelable[size];
        }

    }

    /**
     * The wrapped promotion: getParcel returns it and writeToParcel serializes it.
     */
    ; private OnlinePartnerPromotion onlinePartnerPromotion$$0;

    public OnlinePartnerPromotion$$Parcelable( 
OnlinePartnerPromotion onlinePartnerPromotion$$1
 ) { 
        onlinePartnerPromotion$$0 = onlinePartnerPromotion$$1;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) { 
        OnlinePartnerPromotion$$Parcelable.write(onlinePartnerPromotion$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(OnlinePartnerPromotion onlinePartnerPromotion$$1, Parcel parcel, int flags, IdentityCollection identityMap) { 
        // -1 means this promotion has not been written yet in this call tree; any other value
        // means only its key is written.
        int identity = identityMap.getKey(onlinePartnerPromotion$$1);
        if (identity != -1) { 
            parcel.writeInt(identity);
        } else { 
            // put registers the promotion and returns its key, which goes ahead of the fields so
            // read can register the same instance.
            parcel.writeInt(identityMap.put(onlinePartnerPromotion$$1));
            parcel.writeString(onlinePartnerPromotion$$1.mUrl);
            // The shop comes second, right after the url, and read calls the header reader at that
            // same position.
            OnlinePartnerHeader$$Parcelable.write(onlinePartnerPromotion$$1.mShop, parcel, flags, identityMap);
            // The formatted date is written next to the raw one because read does not go through
            // setExpirationDate, which is what derives it.
            parcel.writeString(onlinePartnerPromotion$$1.mFormattedExpirationDate);
            parcel.writeString(onlinePartnerPromotion$$1.mPromotionCode);
            parcel.writeString(onlinePartnerPromotion$$1.mName);
            parcel.writeString(onlinePartnerPromotion$$1.mPromotionType);
            parcel.writeString(onlinePartnerPromotion$$1.mDescription);
            parcel.writeString(onlinePartnerPromotion$$1.mShortDescription);
            parcel.writeString(onlinePartnerPromotion$$1.mExpirationDate);
        }
    }

    @Override public int describeContents() { 
        return 0;
    }

    @Override public OnlinePartnerPromotion getParcel() { 
        return onlinePartnerPromotion$$0;
    }

    public static OnlinePartnerPromotion read(Parcel parcel, IdentityCollection identityMap) { 
        int identity = parcel.readInt();
        // A known key is a back-reference to a promotion already rebuilt from this parcel, and
        // that instance is returned.
        if (identityMap.containsKey(identity)) { 
            // A still-reserved key points at a promotion whose fields are still being read, and
            // this reader refuses such a loop.
            if (identityMap.isReserved(identity)) { 
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (OnlinePartnerPromotion) identityMap.get(identity);
        } else { 
            // The empty instance is registered before its fields are read, so a nested
            // back-reference resolves to it.
            int key = identityMap.reserve();
            OnlinePartnerPromotion onlinePartnerPromotion$$2 = new OnlinePartnerPromotion();
            identityMap.put(key, onlinePartnerPromotion$$2);
            onlinePartnerPromotion$$2.mUrl = parcel.readString();
            onlinePartnerPromotion$$2.mShop = OnlinePartnerHeader$$Parcelable.read(parcel, identityMap);
            // The display date is restored as stored, so it matches whatever setExpirationDate
            // produced before writing.
            onlinePartnerPromotion$$2.mFormattedExpirationDate = parcel.readString();
            onlinePartnerPromotion$$2.mPromotionCode = parcel.readString();
            onlinePartnerPromotion$$2.mName = parcel.readString();
            onlinePartnerPromotion$$2.mPromotionType = parcel.readString();
            onlinePartnerPromotion$$2.mDescription = parcel.readString();
            onlinePartnerPromotion$$2.mShortDescription = parcel.readString();
            onlinePartnerPromotion$$2.mExpirationDate = parcel.readString();
            // The promotion is also stored under the parcel's own key, which any later
            // back-reference uses.
            identityMap.put(identity, onlinePartnerPromotion$$2);
            return onlinePartnerPromotion$$2;
        }
    }

}
