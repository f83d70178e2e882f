/*
 * Moves the four service flags of a Venue.BpServices through an Android Parcel. It works
 * standalone through writeToParcel and the CREATOR, or nested when Venue$$Parcelable passes in its
 * own IdentityCollection, so the services share the venue's identity numbering. read reserves a
 * slot, fills the flags, and then registers the result under the identity it read.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Venue.BpServices, also used by Venue$$Parcelable for the nested services.
 */
public class Venue$BpServices$$Parcelable
    implements Parcelable, ParcelWrapper<pl.jaltavo.model.Venue.BpServices>
{

  private pl.jaltavo.model.Venue.BpServices bpServices$$0;

  public Venue$BpServices$$Parcelable(pl.jaltavo.model.Venue.BpServices bpServices$$2) {
    bpServices$$0 = bpServices$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(bpServices$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(pl.jaltavo.model.Venue.BpServices bpServices$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 means these services have not yet been written with this collection; any other value is
    // written alone as a back-reference.
    int identity$$0 = identityMap$$0.getKey(bpServices$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The identity precedes the flags; nested inside a venue, this sits between the icon URL and
      // the distance.
      parcel$$1.writeInt(identityMap$$0.put(bpServices$$1));
      // Example: carWash true, shop false, lpg true and cafe false are written as the ints 1, 0,
      // 1, 0 after the identity.
      parcel$$1.writeInt(bpServices$$1.carWash ?1:0);
      parcel$$1.writeInt(bpServices$$1.shop ?1:0);
      parcel$$1.writeInt(bpServices$$1.lpg ?1:0);
      parcel$$1.writeInt(bpServices$$1.cafe ?1:0);
    }
  }

  @Override
  public pl.jaltavo.model.Venue.BpServices getParcel() {
    return bpServices$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static pl.jaltavo.model.Venue.BpServices read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // Always an identity first, matching both branches of write.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity is an object still under construction, so deserialization stops
      // instead of returning it.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((pl.jaltavo.model.Venue.BpServices) identityMap$$1.get(identity$$1));
    } else {
      pl.jaltavo.model.Venue.BpServices bpServices$$4;
      // Reserved before the flags are read so that a loop back to this object can be detected.
      int reservation$$0 = identityMap$$1.reserve();
      bpServices$$4 = new pl.jaltavo.model.Venue.BpServices();
      identityMap$$1.put(reservation$$0, bpServices$$4);
      // Each flag is true only for a stored 1; the four reads must keep the same order as the
      // writes.
      bpServices$$4.carWash = parcel$$3.readInt() == 1;
      bpServices$$4.shop = parcel$$3.readInt() == 1;
      bpServices$$4.lpg = parcel$$3.readInt() == 1;
      bpServices$$4.cafe = parcel$$3.readInt() == 1;
      // Later references to this identity in the same parcel now resolve to this instance.
      identityMap$$1.put(identity$$1, bpServices$$4);
      return bpServices$$4;
    }
  }

  public final static Parcelable.Creator<Venue$BpServices$$Parcelable> CREATOR = new Parcelable.Creator<Venue$BpServices$$Parcelable>() {


    @Override
    public Venue$BpServices$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Standalone reads start a fresh collection; nested reads come through read with the venue's
      // collection instead.
      return new Venue$BpServices$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Venue$BpServices$$Parcelable[] newArray(int size) {
      return new Venue$BpServices$$Parcelable[size];
    }

  }
  ;

}
