/*
 * Moves a PAYBACKCityPromotion through an Android Parcel as an identity int followed by two
 * strings. write and read take an IdentityCollection so that repeated objects are stored once.
 * Standalone use goes through writeToParcel and the CREATOR, each of which starts a fresh
 * collection. On read, the promotion is reserved, created and filled, and only then stored under
 * its parcel identity.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for PAYBACKCityPromotion; write and read list the title then the photo.
 */
public class PAYBACKCityPromotion$$Parcelable
    implements Parcelable, ParcelWrapper<pl.jaltavo.model.PAYBACKCityPromotion>
{

  private pl.jaltavo.model.PAYBACKCityPromotion pAYBACKCityPromotion$$0;

  public PAYBACKCityPromotion$$Parcelable(pl.jaltavo.model.PAYBACKCityPromotion pAYBACKCityPromotion$$2) {
    pAYBACKCityPromotion$$0 = pAYBACKCityPromotion$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(pAYBACKCityPromotion$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(pl.jaltavo.model.PAYBACKCityPromotion pAYBACKCityPromotion$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // Example: writing the same promotion twice with one collection writes the identity and both
    // strings the first time, and only the identity int the second time.
    int identity$$0 = identityMap$$0.getKey(pAYBACKCityPromotion$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The identity returned by put is written first; read takes it back as its first int before
      // either string.
      parcel$$1.writeInt(identityMap$$0.put(pAYBACKCityPromotion$$1));
      parcel$$1.writeString(pAYBACKCityPromotion$$1.title);
      parcel$$1.writeString(pAYBACKCityPromotion$$1.photo);
    }
  }

  @Override
  public pl.jaltavo.model.PAYBACKCityPromotion getParcel() {
    return pAYBACKCityPromotion$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static pl.jaltavo.model.PAYBACKCityPromotion read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // Both branches of write begin with this identity, so it is always there to read.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved but unfinished entry means a reference back into an object still being read;
      // deserialization stops here rather than return a partial instance.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((pl.jaltavo.model.PAYBACKCityPromotion) identityMap$$1.get(identity$$1));
    } else {
      pl.jaltavo.model.PAYBACKCityPromotion pAYBACKCityPromotion$$4;
      // The slot is reserved before the fields are read, which is what lets the check above spot
      // such a loop.
      int reservation$$0 = identityMap$$1.reserve();
      pAYBACKCityPromotion$$4 = new pl.jaltavo.model.PAYBACKCityPromotion();
      identityMap$$1.put(reservation$$0, pAYBACKCityPromotion$$4);
      pAYBACKCityPromotion$$4.title = parcel$$3.readString();
      pAYBACKCityPromotion$$4.photo = parcel$$3.readString();
      // From here on, any later identity equal to this one returns this same instance.
      identityMap$$1.put(identity$$1, pAYBACKCityPromotion$$4);
      return pAYBACKCityPromotion$$4;
    }
  }

  public final static Parcelable.Creator<PAYBACKCityPromotion$$Parcelable> CREATOR = new Parcelable.Creator<PAYBACKCityPromotion$$Parcelable>() {


    @Override
    public PAYBACKCityPromotion$$Parcelable createFromParcel(Parcel parcel$$2) {
      // A new collection per top-level read keeps identities from separate parcels apart.
      return new PAYBACKCityPromotion$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public PAYBACKCityPromotion$$Parcelable[] newArray(int size) {
      return new PAYBACKCityPromotion$$Parcelable[size];
    }

  }
  ;

}
