/*
 * Request class for a JSON command API. Static builders serialize a command envelope of Version,
 * RequestID, Command and a DataRecords array to bytes, and parseNetworkResponse reads the reply
 * envelope into MobileShopAPIResponse. A non-zero ErrorCode becomes a SERVER error carrying
 * MobileShopSpecificErrorCodeException. Otherwise the Command field decides how DataRecords is
 * converted: into one EnrollMemberResponse or VoucherStatus, a Voucher list, or the raw envelope.
 * That value reaches onDataLoaded through deliverResponse, and request ids come from one static
 * counter shared by all builders.
 */
package pl.jaltavo.api.mobileshopapi;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garlaro.cnl.android.networking.core.NetworkResponse;
import com.garlaro.cnl.android.networking.core.Request;
import com.garlaro.cnl.android.networking.core.Response;
import com.garlaro.cnl.android.networking.core.ServerException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import pl.jaltavo.R;
import pl.jaltavo.model.EnrollMemberDTO;
import pl.jaltavo.model.EnrollMemberResponse;
import pl.jaltavo.model.Voucher;
import pl.jaltavo.model.VoucherStatus;

import timber.log.Timber;

/**
 * Typical examples: CreateCaptcha, EnrollMember, GetVouchers
 *
 */
public class MobileShopAPIRequest extends Request {

    /**
     * Used both to read the reply envelope and to convert its DataRecords into model types.
     */
    private ObjectMapper mObjectMapper;

    /**
     * Shared by all instances and builders; only getSeqNr reads it and advances it.
     */
    private static long seqNr;

    public MobileShopAPIRequest(String url, ObjectMapper objectMapper) {
        super(url);
        Timber.d("MobileShop API request for " + url);

        mObjectMapper = objectMapper;
        // Caching is turned off for every request of this type.
        setShouldCache(false);
    }

    /**
     * Passes the parsed value untyped, because its class depends on which Command branch
     * parseNetworkResponse took.
     */
    @Override
    protected void deliverResponse(Object data) {
        onDataLoaded(data);
    }

    /**
     * An empty hook; subclasses override it and cast response to the type listed for each command
     * in parseNetworkResponse: the envelope, EnrollMemberResponse, ArrayList of Voucher, or
     * VoucherStatus.
     */
    protected void onDataLoaded(Object response) {
    }

    /**
     * The result comes from the SSL_VALIDATION boolean resource, so it follows whichever resource
     * set the build uses rather than anything in the request.
     */
    @Override
    public boolean isSSLCertificateValidationDisabled(Context context) {
        return context.getResources().getBoolean(R.bool.SSL_VALIDATION);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        try {
            // The whole body is read into the envelope first; DataRecords stays a raw ArrayNode so
            // each command branch below can convert it into its own type.
            MobileShopAPIResponse apiResponse = mObjectMapper.readValue(response.data, MobileShopAPIResponse.class);

            // Any non-zero ErrorCode is treated as an error, whatever Command or DataRecords
            // contain. For example, ErrorCode 3 gives a SERVER error whose exception holds 3 and
            // the InternalErrorCode string, with ErrorMessage as the message.
            if (apiResponse.ErrorCode != 0) {
                MobileShopSpecificErrorCodeException error = new MobileShopSpecificErrorCodeException(apiResponse.ErrorCode, apiResponse.InternalErrorCode);
                return Response.error(Response.ErrorCode.SERVER, apiResponse.ErrorMessage, error);

            } else {

                // A reply without a Command returns the envelope itself, the same result that
                // CreateCaptcha and MergeCard give.
                if(apiResponse.Command == null ) {
                    return Response.success(apiResponse, null);
                }
                
                switch (apiResponse.Command) {

                    // No conversion is done; the caller receives the envelope, which exposes the
                    // CaptchaID and CaptchaURL fields directly.
                    case CreateCaptcha:
                        return Response.success(apiResponse, null);

                    case EnrollMember:
                        // Only the first data record is converted; any further records are
                        // ignored.
                        EnrollMemberResponse enrollMemberResponse = mObjectMapper.convertValue(
                                apiResponse.DataRecords.get(0),
                                EnrollMemberResponse.class);
                        return Response.success(enrollMemberResponse, null);

                    case GetVouchers:
                    case GetUserVouchers:

                        // GetVouchers and GetUserVouchers both convert every record into a list.
                        // The TypeReference keeps Voucher as the element type, which a plain class
                        // literal would lose to erasure.
                        ArrayList<Voucher> vouchers = mObjectMapper.convertValue(
                                apiResponse.DataRecords,
                                new TypeReference<ArrayList<Voucher>>() {
                                });
                        return Response.success(vouchers, null);


                    case GiftRedemption:
                    case GetGift:
                        // GiftRedemption and GetGift both yield a single VoucherStatus built from
                        // the first record.
                        VoucherStatus status = mObjectMapper.convertValue(apiResponse.DataRecords.get(0), VoucherStatus.class);
                        return Response.success(status, null);
                        
                    case MergeCard:     
                        return Response.success(apiResponse, null);
                        
                    default:
                        // Every current enum constant has a case above, so this branch only runs
                        // if a constant is added without one. Its code 0 cannot come from the
                        // error branch, which needs a non-zero code.
                        return Response.error(Response.ErrorCode.SERVER, null, new MobileShopSpecificErrorCodeException(0, null));
                }


            }

        } catch (JsonParseException e) {
            // Parse errors, mapping errors and other I/O failures all become the same SERVER error
            // with the exception message; the first two are subclasses of IOException and get
            // identical handling.
            return Response.error(Response.ErrorCode.SERVER, null, new ServerException(e.getMessage()));
        } catch (JsonMappingException e) {
            return Response.error(Response.ErrorCode.SERVER, null, new ServerException(e.getMessage()));
        } catch (IOException e) {
            return Response.error(Response.ErrorCode.SERVER, null, new ServerException(e.getMessage()));
        }
    }

    /**
     * Post-increment returns the old value, so ids run 0, 1, up to 9999 and then wrap to 0 on the
     * 10001st call, while the counter itself keeps growing.
     */
    private static long getSeqNr() {
        return seqNr++ % 10000;
    }

    /**
     * Always sends exactly one data record; when cardNumber is null, that record is an empty
     * object rather than being left out.
     */
    public static byte[] getVouchers(ObjectMapper objectMapper, String cardNumber)
            throws JsonGenerationException, JsonMappingException, IOException {

        ObjectNode rootNode = objectMapper.createObjectNode();
        // Every builder except mergeCard writes this same Version header; mergeCard sends no
        // Version.
        rootNode.put("Version", "1.0");
        rootNode.put("RequestID", getSeqNr());
        rootNode.put("Command", MobileShopRequestType.GetVouchers.name());

        ArrayNode dataRecordsNode = rootNode.putArray("DataRecords");
        ObjectNode objectNode = dataRecordsNode.addObject();
        if (cardNumber != null) {
            objectNode.put("cardnumber", cardNumber);
        }
        return objectMapper.writeValueAsBytes(rootNode);
    }

    /**
     * Only the header is filled in; DataRecords is still sent, as an empty array rather than being
     * left out.
     */
    public static byte[] createCaptcha(ObjectMapper objectMapper) throws JsonGenerationException, JsonMappingException, IOException {

        ObjectNode rootNode = objectMapper.createObjectNode();
        rootNode.put("Version", "1.0");
        rootNode.put("RequestID", getSeqNr());
        rootNode.put("Command", MobileShopRequestType.CreateCaptcha.name());
        rootNode.putArray("DataRecords");

        return objectMapper.writeValueAsBytes(rootNode);
    }

    public static byte[] giftRedemption(ObjectMapper objectMapper, String cardNumber, String dob, String zip, String email, Voucher voucher)
            throws JsonGenerationException, JsonMappingException, IOException {

        ObjectNode rootNode = objectMapper.createObjectNode();
        rootNode.put("Version", "1.0");
        rootNode.put("RequestID", getSeqNr());
        rootNode.put("Command", MobileShopRequestType.GiftRedemption.name());

        ArrayNode dataRecordsNode = rootNode.putArray("DataRecords");
        ObjectNode objectNode = dataRecordsNode.addObject();

        // dob is expected as dd.MM.yyyy and rewritten as yyyy-MM-dd, so 05.03.1990 becomes
        // 1990-03-05, while text that does not parse is sent unchanged. Parsing is lenient by
        // default, so 32.01.1990 rolls over to 1990-02-01.
        SimpleDateFormat srcFormat = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat destFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dob = destFormat.format(srcFormat.parse(dob));
        } catch (ParseException ignored) {
            // continue with current dob
        }

        objectNode.put("cardnumber", cardNumber);
        objectNode.put("dateofbirth", dob);
        objectNode.put("zip", zip);
        objectNode.put("code", voucher.getNumber());
        objectNode.put("email", email);
        // Quantity is fixed at one and sent as the string "1". With one item, valueinpoints and
        // singlevalue both carry the voucher's points.
        objectNode.put("quantity", "1");
        objectNode.put("valueinpoints", voucher.getPoints());
        objectNode.put("singlevalue", voucher.getPoints());

        return objectMapper.writeValueAsBytes(rootNode);

    }

    /**
     * Identifies the voucher by its number and its transaction id, together with the card number.
     */
    public static byte[] getGift(ObjectMapper objectMapper, String cardNumber, Voucher voucher)
            throws JsonGenerationException, JsonMappingException, IOException {

        ObjectNode rootNode = objectMapper.createObjectNode();
        rootNode.put("Version", "1.0");
        rootNode.put("RequestID", getSeqNr());
        rootNode.put("Command", MobileShopRequestType.GetGift.name());

        ArrayNode dataRecordsNode = rootNode.putArray("DataRecords");
        ObjectNode objectNode = dataRecordsNode.addObject();
        objectNode.put("cardnumber", cardNumber);
        objectNode.put("code", voucher.getNumber());
        objectNode.put("transactionid", voucher.getTransactionId());

        return objectMapper.writeValueAsBytes(rootNode);
    }

    /**
     * Sends no Version field, unlike the other builders, and passes dob through without the date
     * rewrite that giftRedemption applies.
     */
    public static byte[] mergeCard(ObjectMapper objectMapper, String cardNumber, String panNumber,
                                             String email, String cvc, String zipCode, String dob)
            throws JsonGenerationException, JsonMappingException, IOException {

        ObjectNode rootNode = objectMapper.createObjectNode();
        rootNode.put("RequestID", getSeqNr());
        rootNode.put("Command", MobileShopRequestType.MergeCard.name());

        ArrayNode dataRecordsNode = rootNode.putArray("DataRecords");
        ObjectNode objectNode = dataRecordsNode.addObject();
        objectNode.put("cardnumber", cardNumber);
        objectNode.put("paybacknumber", panNumber);
        objectNode.put("email", email);
        objectNode.put("cvc", cvc);
        objectNode.put("zip", zipCode);
        objectNode.put("dob", dob);

        return objectMapper.writeValueAsBytes(rootNode);
    }


    /**
     * Like getVouchers but adds zip, and it writes cardnumber even when it is null, as JSON null,
     * where getVouchers leaves the key out. Both replies are parsed into the same Voucher list.
     */
    public static byte[] getUserVouchers(ObjectMapper objectMapper, String cardNumber, String zipCode)
            throws JsonGenerationException, JsonMappingException, IOException {

        ObjectNode rootNode = objectMapper.createObjectNode();
        rootNode.put("Version", "1.0");
        rootNode.put("RequestID", getSeqNr());
        rootNode.put("Command", MobileShopRequestType.GetUserVouchers.name());

        ArrayNode dataRecordsNode = rootNode.putArray("DataRecords");
        ObjectNode objectNode = dataRecordsNode.addObject();
        objectNode.put("cardnumber", cardNumber);
        objectNode.put("zip", zipCode);

        return objectMapper.writeValueAsBytes(rootNode);
    }


    /**
     * Builds one data record from the DTO; when useOnlyExternalAccountRef is true, both captcha
     * fields are left out.
     */
    public static byte[] enrollMember(ObjectMapper objectMapper, EnrollMemberDTO dto, boolean useOnlyExternalAccountRef) throws IOException {

        ObjectNode rootNode = objectMapper.createObjectNode();
        rootNode.put("Version", "1.0");
        rootNode.put("RequestID", getSeqNr());
        rootNode.put("Command", MobileShopRequestType.EnrollMember.name());

        ArrayNode dataRecordsNode = rootNode.putArray("DataRecords");
        ObjectNode objectNode = dataRecordsNode.addObject();

        // Country is fixed to PL for every enrollment, whatever the DTO holds.
        objectNode.put("country", "PL");

        objectNode.put("cardnumber", dto.getCardNumber());
        objectNode.put("dob", dto.getDob());
        objectNode.put("zip", dto.getZip());
        objectNode.put("cvc", dto.getCvcNumber());

        objectNode.put("email", dto.getEmail());
        objectNode.put("telephone", dto.getPhoneNumber());
        objectNode.put("salutation", dto.getSalutation());

        if (!useOnlyExternalAccountRef) {
            objectNode.put("captchaid", dto.getCaptchaId());
            objectNode.put("captchaanswer", dto.getCaptchaAnswer());
        }

        objectNode.put("consentpersonaldata", dto.isConsentPersonalData());
        objectNode.put("consentemail", dto.isConsentEmail());
        objectNode.put("consentsms", dto.isConsentSMS());
        // consentorange is always false and externalmemberreference is always the fixed value
        // ANDROIDPB; neither comes from the DTO.
        objectNode.put("consentorange", false);
        objectNode.put("externalmemberreference", "ANDROIDPB");

        // partner_code is only sent when it is non-empty, so both null and "" leave the key out.
        // The other string fields are written even when null.
        if (!TextUtils.isEmpty(dto.getPartnerCode())) {
            objectNode.put("partner_code", dto.getPartnerCode());
        }

        objectNode.put("firstname", dto.getName());
        objectNode.put("lastname", dto.getSurname());
        objectNode.put("city", dto.getCity());
        objectNode.put("street", dto.getStreet());

        objectNode.put("partnerconsentemail", dto.isPartnerConsentEmail());
        objectNode.put("partnerconsentpersonaldata", dto.isPartnerConsentPersonalData());
        objectNode.put("partnerconsentsms", dto.isPartnerConsentSMS());

        return objectMapper.writeValueAsBytes(rootNode);
    }

    /**
     * Each constant's name() is sent as the Command string, and the reply's Command is read back
     * into this enum, so renaming a constant changes the value on the wire.
     */
    public enum MobileShopRequestType {
        GetVouchers,
        GiftRedemption,
        EnrollMember,
        CreateCaptcha,
        GetGift,
        GetUserVouchers,
        MergeCard
    }
}
