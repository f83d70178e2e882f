/*
 * Flattens a Venue, including its services block and its distance, into an Android Parcel and
 * rebuilds it from one. Both directions hand the nested services to Venue$BpServices$$Parcelable
 * with the same IdentityCollection, so identities stay unique across the venue and its services
 * within one parcel. The wrapper instance only holds the venue for writeToParcel and getParcel;
 * the static methods do all the work.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Venue. Write and read must list the fields in the same order and with the
 * same types; a mismatch shifts every later value.
 */
public class Venue$$Parcelable
    implements Parcelable, ParcelWrapper<pl.jaltavo.model.Venue>
{

  private pl.jaltavo.model.Venue venue$$0;

  public Venue$$Parcelable(pl.jaltavo.model.Venue venue$$2) {
    venue$$0 = venue$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(venue$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(pl.jaltavo.model.Venue venue$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(venue$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The identity is written before any field and is the first value read expects.
      parcel$$1.writeInt(identityMap$$0.put(venue$$1));
      parcel$$1.writeString(venue$$1.id);
      parcel$$1.writeString(venue$$1.name);
      parcel$$1.writeString(venue$$1.address);
      parcel$$1.writeString(venue$$1.city);
      parcel$$1.writeString(venue$$1.description);
      parcel$$1.writeString(venue$$1.partnerId);
      parcel$$1.writeString(venue$$1.branchId);
      // The coordinates are written as doubles and must be read back with readDouble; reading them
      // as floats would shift every value after them.
      parcel$$1.writeDouble(venue$$1.latitude);
      parcel$$1.writeDouble(venue$$1.longitude);
      parcel$$1.writeString(venue$$1.phoneNumber);
      // Parcel writes the flag as an int: true becomes 1 and false becomes 0, and read treats only
      // 1 as true.
      parcel$$1.writeInt(venue$$1.paybackPartner ?1:0);
      parcel$$1.writeString(venue$$1.nonPartnerIconUrl);
      // The nested services go through the same identity map; a null one is written as identity 0.
      pl.jaltavo.model.Venue$BpServices$$Parcelable.write(venue$$1.bpServices, parcel$$1, flags$$0, identityMap$$0);
      // Venue marks distance with @JsonIgnore, so this parcel keeps the value the app computed; it
      // is written last and therefore read last.
      parcel$$1.writeFloat(venue$$1.distance);
    }
  }

  @Override
  public pl.jaltavo.model.Venue getParcel() {
    return venue$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static pl.jaltavo.model.Venue read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // Example: a venue already read earlier in the same parcel arrives here as a bare identity and
    // is returned from the map without reading any fields.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((pl.jaltavo.model.Venue) identityMap$$1.get(identity$$1));
    } else {
      pl.jaltavo.model.Venue venue$$4;
      // Reserving before reading the fields means that a nested read which meets this identity
      // throws, instead of getting a half-filled venue.
      int reservation$$0 = identityMap$$1.reserve();
      venue$$4 = new pl.jaltavo.model.Venue();
      identityMap$$1.put(reservation$$0, venue$$4);
      venue$$4.id = parcel$$3.readString();
      venue$$4.name = parcel$$3.readString();
      venue$$4.address = parcel$$3.readString();
      venue$$4.city = parcel$$3.readString();
      venue$$4.description = parcel$$3.readString();
      venue$$4.partnerId = parcel$$3.readString();
      venue$$4.branchId = parcel$$3.readString();
      venue$$4.latitude = parcel$$3.readDouble();
      venue$$4.longitude = parcel$$3.readDouble();
      venue$$4.phoneNumber = parcel$$3.readString();
      // Any stored int other than 1 reads as false.
      venue$$4.paybackPartner = parcel$$3.readInt() == 1;
      venue$$4.nonPartnerIconUrl = parcel$$3.readString();
      // The services block is read at the same position where write placed it, between the icon
      // URL and the distance.
      venue$$4.bpServices = pl.jaltavo.model.Venue$BpServices$$Parcelable.read(parcel$$3, identityMap$$1);
      venue$$4.distance = parcel$$3.readFloat();
      // The venue is stored under its parcel identity only once it is complete.
      identityMap$$1.put(identity$$1, venue$$4);
      return venue$$4;
    }
  }

  public final static Parcelable.Creator<Venue$$Parcelable> CREATOR = new Parcelable.Creator<Venue$$Parcelable>() {


    @Override
    public Venue$$Parcelable createFromParcel(Parcel parcel$$2) {
      // A new collection per top-level read keeps identities from other parcels apart.
      return new Venue$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Venue$$Parcelable[] newArray(int size) {
      return new Venue$$Parcelable[size];
    }

  }
  ;

}
