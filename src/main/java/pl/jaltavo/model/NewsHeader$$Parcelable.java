/*
 * Lets a NewsHeader travel through an Android Parcel by wrapping it in a Parcelable. writeToParcel
 * and CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to the static
 * write and read. Those two must keep the same field order and types. Each object is prefixed with
 * an identity number, so an instance already seen in the same pass is written as just that number
 * and read back as the same instance.
 */
package pl.jaltavo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsHeader$$Parcelable
    implements Parcelable, ParcelWrapper<pl.jaltavo.model.NewsHeader>
{

  private pl.jaltavo.model.NewsHeader newsHeader;

  public NewsHeader$$Parcelable(pl.jaltavo.model.NewsHeader header) {
    newsHeader = header;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(newsHeader, parcel, flags, new IdentityCollection());
  }

  /**
   * getKey returns -1 when this header has not been written in the current pass. In that case a
   * new id is registered and written, followed by every field, with booleans stored as 1 or 0
   * ints.
   */
  public static void write(pl.jaltavo.model.NewsHeader header, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(header);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else  {
      parcel.writeInt(identityMap.put(header));
      parcel.writeString(header.image);
      parcel.writeString(header.branchId);
      parcel.writeString(header.showSpecialActionSlug);
      parcel.writeString(header.publishAt);
      parcel.writeString(header.title);
      parcel.writeInt(header.promoted ?1:0);
      parcel.writeString(header.type);
      parcel.writeString(header.url);
      parcel.writeString(header.showShopCategory);
      parcel.writeInt(header.openInBrowser ?1:0);
      parcel.writeString(header.specialActionUrl);
      parcel.writeString(header.showSpecialActionType);
      parcel.writeLong(header.id);
      parcel.writeString(header.partnerId);
      parcel.writeLong(header.publishAtTimestamp);
      parcel.writeString(header.thumbnailImage);
    }
  }

  @Override
  public pl.jaltavo.model.NewsHeader getParcel() {
    return newsHeader;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The id comes first. A known id returns the instance already built, unless the id is still
   * reserved, which means the object is referenced while it is being read; that case is reported
   * as a loop. Otherwise a slot is reserved and the new header is registered before its fields are
   * read, then stored under the id read from the stream.
   */
  public static pl.jaltavo.model.NewsHeader read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((pl.jaltavo.model.NewsHeader)identityMap.get(identity));
    } else  {
      int reservation = identityMap.reserve();
      pl.jaltavo.model.NewsHeader header = new pl.jaltavo.model.NewsHeader();
      identityMap.put(reservation, header);
      // The reads mirror write exactly, from image first to thumbnailImage last. Changing the
      // order on one side only shifts every later field.
      header.image = parcel.readString();
      header.branchId = parcel.readString();
      header.showSpecialActionSlug = parcel.readString();
      header.publishAt = parcel.readString();
      header.title = parcel.readString();
      // Only 1 yields true, matching the 1 or 0 that write stores.
      header.promoted = parcel.readInt() == 1;
      header.type = parcel.readString();
      header.url = parcel.readString();
      header.showShopCategory = parcel.readString();
      header.openInBrowser = parcel.readInt() == 1;
      header.specialActionUrl = parcel.readString();
      header.showSpecialActionType = parcel.readString();
      header.id = parcel.readLong();
      header.partnerId = parcel.readString();
      header.publishAtTimestamp = parcel.readLong();
      header.thumbnailImage = parcel.readString();
      identityMap.put(identity, header);
      return header;
    }
  }

  /**
   * Each call to createFromParcel reads with its own identity map, so shared instances are only
   * kept within one parcel.
   */
  public final static Parcelable.Creator<NewsHeader$$Parcelable> CREATOR = new Parcelable.Creator<NewsHeader$$Parcelable>() {


    @Override
    public NewsHeader$$Parcelable[] newArray(int size) {
      return new NewsHeader$$Parcelable[size];
    }

    @Override
    public NewsHeader$$Parcelable createFromParcel(Parcel parcel) {
      return new NewsHeader$$Parcelable(read(parcel, new IdentityCollection()));
    }

  }
  ;

}
