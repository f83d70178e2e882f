package pl.jaltavo.data;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;
import com.fasterxml.jackson.dataformat.smile.SmileGenerator;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.jaltavo.util.CryptoUtil;

import timber.log.Timber;

/**
 * Class created for reading and writing objects from data files.
 * Serialized using binary serializer to save disk usage.
 */
@Singleton
public class DataSerializer {

    public enum DataType {
        COUPON,
        VOUCHER,
        BOUGHT_VOUCHER,
        SERVER_CONFIG,
        TRANSACTIONS,
        PARTNERS_DICTIONARY,
        ERRORS_DICTIONARY,
        AUTHENTICATE,
        ACCOUNT_BALANCE,
        NEWS_LIST,
        NEWLETTERS_LIST,
        ONLINE_PARTNERS_CATEGORIES,
        ADDITIONAL_BP_RATING_QUESTION, HOME_BANNERS, HOME_REWARDS
    }

    /**
     * Global context - used to access the internal storage
     */
    private Context mContext;

    private ObjectMapper mSmileMapper;
    private ObjectMapper mJSONMapper;

    @Inject
    public DataSerializer(Context context) {
        // Shared-name and shared-string checks let Smile write repeated keys and short strings as
        // back-references, which shrinks files holding lists of similar objects.
        final SmileFactory smileFactory = new SmileFactory();
        smileFactory.configure(SmileGenerator.Feature.CHECK_SHARED_NAMES, true);
        smileFactory.configure(SmileGenerator.Feature.CHECK_SHARED_STRING_VALUES, true);
        mSmileMapper = new ObjectMapper(smileFactory);
        // Null fields are left out of the stored files, so a field added later comes back as its
        // default when older files are read.
        mSmileMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mJSONMapper = new ObjectMapper();
        // The JSON mapper is used only for assets; unknown properties are ignored and unknown enum
        // constants become null, so a newer asset file does not make parsing fail.
        mJSONMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mJSONMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
        // Keeps the application context so this singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Method removing an object from the internal phone storage
     * @param type type same as used in {@link #saveObject} method
     */
    void removeObject(DataType type) {
        if (type != null) {
            // The file name is the MD5 of the enum constant name, so renaming a DataType constant
            // orphans its existing file and reads then return null.
            String fileName = CryptoUtil.INSTANCE.md5(type.name());
            mContext.deleteFile(fileName);
        }
    }

    /**
     * Method used for reading an object from the internal phone storage
     *
     * @param whichType as read from the file
     * @return instance of the object read from serialized data or null if no data was stored in the internal storage
     */
    <T> T readObject(DataType type, Class<T> whichType) {
        // Returns null for a missing file, a read error or bad content; callers cannot tell these
        // apart. A null type throws NullPointerException because only the listed exceptions are
        // caught.
        Timber.d("readObject: " + type);
        T object = null;
        try {
            String fileName = CryptoUtil.INSTANCE.md5(type.name());
            try (InputStream stream = mContext.openFileInput(fileName)) {
                object = mSmileMapper.readValue(stream, whichType);
            }
        } catch (FileNotFoundException e) {
            Timber.e("not found");
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Method used for reading a JSON object from the application assets
     *
     * @param assetName name of the asset file
     * @param whichType as read from the file
     * @return instance of the object read from the asset or null on error
     */
    <T> T readJSONObjectFromAssets(String assetName, Class<T> whichType) {
        T object = null;
        // Reads with the plain JSON mapper, not Smile, because assets are text JSON.
        try (InputStream stream = mContext.getApplicationContext().getAssets().open(assetName)) {
            object = mJSONMapper.readValue(stream, whichType);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Method used for reading an object from the internal phone storage
     *
     * @param dataType as read from the file
     * @return instance of the object read from serialized data or null if no data was stored in the internal storage
     */
    <T> T readObject(DataType dataType, TypeReference<T> typeReference) {
        // Same as the Class overload, but takes a TypeReference so generic types such as lists
        // keep their element type.
        Timber.d("readObject: " + dataType);
        T object = null;
        try {
            String fileName = CryptoUtil.INSTANCE.md5(dataType.name());
            try (InputStream stream = mContext.openFileInput(fileName)) {
                object = mSmileMapper.readValue(stream, typeReference);
            }
        } catch (FileNotFoundException e) {
            Timber.e(" not found");
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Method serializing given object into the internal phone storage
     *
     * @param type        value used later on for reading data
     * @param serializable object to be serialized, must be accepted by the serializer
     */
    void saveObject(DataType type, Object serializable) {
        Timber.d("saveObject: " + type);
        // A null object is ignored, leaving any earlier file in place; use removeObject to clear
        // stored data.
        if (serializable != null) {
            String fileName = CryptoUtil.INSTANCE.md5(type.name());

            // MODE_PRIVATE replaces the whole file; if writeValue fails partway, a truncated file
            // stays behind and the next read returns null.
            try (FileOutputStream fout = mContext.openFileOutput(fileName, Context
                    .MODE_PRIVATE)) {
                mSmileMapper.writeValue(fout, serializable);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes raw bytes under the given name, replacing any file with that name. Returns false on
     * an I/O error, but a failed close after a successful write still returns true.
     */
    public boolean saveBinaryFile(String fileName, byte[] data){
        FileOutputStream fos = null;
        try {
            fos = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(data);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
