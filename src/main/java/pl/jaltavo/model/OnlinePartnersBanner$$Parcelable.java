/*
 * Lets an OnlinePartnersBanner travel inside an Android Parcel. The static write and read share an
 * IdentityCollection, so an object met twice in one parcel is written in full once and afterwards
 * only as its integer identity. writeToParcel and the CREATOR each start a fresh collection. read
 * creates the banner, registers it under a reserved slot before filling its fields, and registers
 * it again under the identity it read.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for OnlinePartnersBanner; write and read list the image then the url.
 */
public class OnlinePartnersBanner$$Parcelable
    implements Parcelable, ParcelWrapper<pl.jaltavo.model.OnlinePartnersBanner>
{

  private pl.jaltavo.model.OnlinePartnersBanner onlinePartnersBanner$$0;

  public OnlinePartnersBanner$$Parcelable(pl.jaltavo.model.OnlinePartnersBanner onlinePartnersBanner$$2) {
    onlinePartnersBanner$$0 = onlinePartnersBanner$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(onlinePartnersBanner$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(pl.jaltavo.model.OnlinePartnersBanner onlinePartnersBanner$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet written with this collection; any other value means it
    // was written earlier, so only its identity is repeated.
    int identity$$0 = identityMap$$0.getKey(onlinePartnersBanner$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put assigns the next identity and returns it, so the identity comes before the two
      // strings, which is the order read expects.
      parcel$$1.writeInt(identityMap$$0.put(onlinePartnersBanner$$1));
      parcel$$1.writeString(onlinePartnersBanner$$1.image);
      parcel$$1.writeString(onlinePartnersBanner$$1.url);
    }
  }

  @Override
  public pl.jaltavo.model.OnlinePartnersBanner getParcel() {
    return onlinePartnersBanner$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static pl.jaltavo.model.OnlinePartnersBanner read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    // The first int is always an identity, because write emits one in both branches.
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity means that object is still being built further up the call chain, so
      // returning it would hand out a half-filled instance.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((pl.jaltavo.model.OnlinePartnersBanner) identityMap$$1.get(identity$$1));
    } else {
      pl.jaltavo.model.OnlinePartnersBanner onlinePartnersBanner$$4;
      // Reserving before the fields are read lets any nested read that points back to this object
      // be detected as a loop.
      int reservation$$0 = identityMap$$1.reserve();
      onlinePartnersBanner$$4 = new pl.jaltavo.model.OnlinePartnersBanner();
      identityMap$$1.put(reservation$$0, onlinePartnersBanner$$4);
      onlinePartnersBanner$$4.image = parcel$$3.readString();
      onlinePartnersBanner$$4.url = parcel$$3.readString();
      // Registering under the parcel's identity lets a later reference to the same identity return
      // this instance instead of reading fields again.
      identityMap$$1.put(identity$$1, onlinePartnersBanner$$4);
      return onlinePartnersBanner$$4;
    }
  }

  public final static Parcelable.Creator<OnlinePartnersBanner$$Parcelable> CREATOR = new Parcelable.Creator<OnlinePartnersBanner$$Parcelable>() {


    @Override
    public OnlinePartnersBanner$$Parcelable createFromParcel(Parcel parcel$$2) {
      // Each top-level read starts a fresh collection, so identities from another parcel can never
      // match.
      return new OnlinePartnersBanner$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public OnlinePartnersBanner$$Parcelable[] newArray(int size) {
      return new OnlinePartnersBanner$$Parcelable[size];
    }

  }
  ;

}
