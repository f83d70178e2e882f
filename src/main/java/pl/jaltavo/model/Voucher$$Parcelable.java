/*
 * Wraps a Voucher so it can travel through an Android Parcel, writing and reading its fields in
 * one fixed order. The write and read methods share an IdentityCollection: a voucher already
 * recorded is written as just its integer key, and on reading a known key returns the earlier
 * instance, so repeated references come back as one object. The CREATOR rebuilds a wrapper by
 * calling read with a fresh collection, and writeToParcel calls write with a fresh one. The field
 * order in write and read must match exactly, since a Parcel carries no field names.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Voucher$$Parcelable
    implements Parcelable, ParcelWrapper<Voucher>
{

  public Voucher$$Parcelable(Voucher voucher)
  {
    voucher$$0 = voucher;
  }

  public Voucher getParcel()
  {
    return voucher$$0;
  }

  public static final android.os.Parcelable.Creator<Voucher$$Parcelable> CREATOR = new Creator<Voucher$$Parcelable>() {


    public Voucher$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Voucher$$Parcelable(Voucher$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Voucher$$Parcelable[] newArray(int size)
    {
      return new Voucher$$Parcelable[size];
    }

  }
;
  private Voucher voucher$$0;

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(voucher$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(Voucher voucher, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A result of -1 means the voucher is not yet recorded in this collection, so its full
    // contents must be written.
    int identity = identityMap.getKey(voucher);
    if(identity != -1)
    {
      parcel.writeInt(identity);
    } else
    {
      // The key returned by put is written ahead of the fields so that read can register the
      // rebuilt instance under the same number.
      parcel.writeInt(identityMap.put(voucher));
      parcel.writeString(voucher.mCouponCode);
      parcel.writeString(voucher.mValidUntil);
      parcel.writeString(voucher.mLink);
      parcel.writeString(voucher.mDetails);
      parcel.writeString(voucher.mPartnerName);
      // The enum travels as its constant name, with null kept as a null string; read turns it back
      // through Enum.valueOf, which throws for a name that is no longer a Status constant.
      parcel.writeString(voucher.mStatus != null ? voucher.mStatus.name() : null);
      parcel.writeString(voucher.mPartnerId);
      parcel.writeString(voucher.mPoints);
      parcel.writeString(voucher.mTransactionId);
      // A null array is marked by length -1, which read maps back to null, while an empty array
      // writes 0 and comes back empty; for example {"a","b"} is written as 2, "a", "b".
      if(voucher.mBranchIds == null)
      {
        parcel.writeInt(-1);
      } else
      {
        parcel.writeInt(voucher.mBranchIds.length);
        String array[] = voucher.mBranchIds;
        int len = array.length;
        for(int i = 0; i < len; i++)
        {
          String s = array[i];
          parcel.writeString(s);
        }

      }
      parcel.writeString(voucher.mSpecification);
      // The cached short date and millis are parcelled too, so a rebuilt voucher keeps values the
      // getters had already computed.
      parcel.writeString(voucher.mValidUntilShort);
      parcel.writeString(voucher.mNumber);
      parcel.writeString(voucher.mPartnerType);
      parcel.writeLong(voucher.mValidUntilMillis);
      // The boolean is stored as 1 or 0, and read treats only 1 as true.
      parcel.writeInt(voucher.mPromoted ? 1 : 0);
      parcel.writeString(voucher.mLegacyPartnerLogo);
      parcel.writeString(voucher.mName);
    }
  }

  public static Voucher read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known key means this voucher was already read from the same parcel; a key that is only
    // reserved belongs to a read still in progress, which is treated as a loop and rejected.
    if(identityMap.containsKey(identity))
    {
      if(identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      else
        return (Voucher)identityMap.get(identity);
    }
    // The empty voucher is registered under a reserved key before its fields are read, so the
    // collection already holds this instance while the remaining fields are read.
    int key = identityMap.reserve();
    Voucher voucher = new Voucher();
    identityMap.put(key, voucher);
    voucher.mCouponCode = parcel.readString();
    voucher.mValidUntil = parcel.readString();
    voucher.mLink = parcel.readString();
    voucher.mDetails = parcel.readString();
    voucher.mPartnerName = parcel.readString();
    String name = parcel.readString();
    voucher.mStatus = name != null ? Enum.valueOf(Voucher.Status.class, name) : null;
    voucher.mPartnerId = parcel.readString();
    voucher.mPoints = parcel.readString();
    voucher.mTransactionId = parcel.readString();
    int count = parcel.readInt();
    if(count < 0)
    {
      voucher.mBranchIds = null;
    } else
    {
      String[] branchIds = new String[count];
      for(int i = 0; i < count; i++)
        branchIds[i] = parcel.readString();

      voucher.mBranchIds = branchIds;
    }
    voucher.mSpecification = parcel.readString();
    voucher.mValidUntilShort = parcel.readString();
    voucher.mNumber = parcel.readString();
    voucher.mPartnerType = parcel.readString();
    voucher.mValidUntilMillis = parcel.readLong();
    voucher.mPromoted = parcel.readInt() == 1;
    voucher.mLegacyPartnerLogo = parcel.readString();
    voucher.mName = parcel.readString();
    // The finished voucher is also stored under the key taken from the parcel, the number that
    // later references in this parcel carry.
    identityMap.put(identity, voucher);
    return voucher;
  }

}
