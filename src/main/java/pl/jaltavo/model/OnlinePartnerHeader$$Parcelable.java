/*
 * Wraps an OnlinePartnerHeader as a Parcelable so it can pass through Android Parcels.
 * writeToParcel and createFromParcel each start a new IdentityCollection and call the static write
 * and read. These prefix every object with an identity number, so a header already handled in the
 * same pass is referenced instead of copied. Write and read must list the seven fields in the same
 * order and with the same types, with booleans carried as 1 or 0 ints.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnlinePartnerHeader$$Parcelable
    implements Parcelable, ParcelWrapper<pl.jaltavo.model.OnlinePartnerHeader>
{

  private pl.jaltavo.model.OnlinePartnerHeader onlinePartnerHeader;

  public OnlinePartnerHeader$$Parcelable(pl.jaltavo.model.OnlinePartnerHeader header) {
    onlinePartnerHeader = header;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(onlinePartnerHeader, parcel, flags, new IdentityCollection());
  }

  /**
   * A result of -1 from getKey means this header is unseen. It then gets a new id, which is
   * written before its fields.
   */
  public static void write(pl.jaltavo.model.OnlinePartnerHeader header, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(header);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else  {
      parcel.writeInt(identityMap.put(header));
      parcel.writeInt(header.mPromotionsCount);
      parcel.writeString(header.mPartnerId);
      parcel.writeInt(header.mNewerThan30Days ?1:0);
      parcel.writeInt(header.mIsSuperShop ?1:0);
      parcel.writeString(header.mName);
      parcel.writeInt(header.mIsShopOfMonth ?1:0);
      parcel.writeInt(header.mMobileFriendly ?1:0);
    }
  }

  @Override
  public pl.jaltavo.model.OnlinePartnerHeader getParcel() {
    return onlinePartnerHeader;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * A known id returns the stored instance. If that id is still reserved, the header is referenced
   * while still being read, so reading stops with a ParcelerRuntimeException.
   */
  public static pl.jaltavo.model.OnlinePartnerHeader read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((pl.jaltavo.model.OnlinePartnerHeader)identityMap.get(identity));
    } else  {
      int reservation = identityMap.reserve();
      pl.jaltavo.model.OnlinePartnerHeader header = new pl.jaltavo.model.OnlinePartnerHeader();
      identityMap.put(reservation, header);
      // Starts with mPromotionsCount, as write does; any reorder has to be made on both sides.
      header.mPromotionsCount = parcel.readInt();
      header.mPartnerId = parcel.readString();
      header.mNewerThan30Days = parcel.readInt() == 1;
      header.mIsSuperShop = parcel.readInt() == 1;
      header.mName = parcel.readString();
      header.mIsShopOfMonth = parcel.readInt() == 1;
      header.mMobileFriendly = parcel.readInt() == 1;
      identityMap.put(identity, header);
      return header;
    }
  }

  public final static Parcelable.Creator<OnlinePartnerHeader$$Parcelable> CREATOR = new Parcelable.Creator<OnlinePartnerHeader$$Parcelable>() {


    @Override
    public OnlinePartnerHeader$$Parcelable[] newArray(int size) {
      return new OnlinePartnerHeader$$Parcelable[size];
    }

    @Override
    public OnlinePartnerHeader$$Parcelable createFromParcel(Parcel parcel) {
      return new OnlinePartnerHeader$$Parcelable(read(parcel, new IdentityCollection()));
    }

  }
  ;

}
