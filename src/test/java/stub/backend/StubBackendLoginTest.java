package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import pl.jaltavo.api.commonapi.soap.AuthenticateResponseType;
import pl.jaltavo.api.commonapi.soap.BaseMessageResponseType;
import pl.jaltavo.api.commonapi.soap.CreateCaptchaResponseType;
import pl.jaltavo.api.commonapi.soap.EnvelopeType;
import pl.jaltavo.api.commonapi.soap.GetAccountBalanceResponseType;
import pl.jaltavo.model.AdditionalBPRatingQuestion;
import pl.jaltavo.model.CardIssuersResponse;
import pl.jaltavo.model.OnlinePartnerHeader;
import pl.jaltavo.model.ServerConfig;
import pl.jaltavo.model.VoucherStatus;

/**
 * Speaks to the stub backend over HTTP in the app's wire formats and reads the replies with the
 * app's own Simple XML and Jackson model classes (the gateways themselves wait for the
 * networking classes). Member: card 3083591000000010, born 14.03.1985, zip 00-950.
 */
public class StubBackendLoginTest {

	private static final String CARD = "3083591000000010";
	private static final String SECRET = "1985031400950";

	private final HttpClient http = HttpClient.newHttpClient();
	/** Unknown JSON keys fail, as they may with the app's mapper. */
	private final ObjectMapper strict = new ObjectMapper().enable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
	private BackendServer backend;

	@Before
	public void startBackend() throws Exception {
		backend = new BackendServer(0, Paths.get("stubs/backend/data.json"), null).start();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void logInAnswersTokenAndWrongZipAnswersTheFaultOfTheErrorsDictionary() throws Exception {
		AuthenticateResponseType ok = (AuthenticateResponseType) soap("Authenticate", SECRET, "");
		assertNull(ok.FaultMessage);
		assertNotNull(ok.Token);

		BaseMessageResponseType wrongZip = soap("Authenticate", "1985031400951", "");
		String code = wrongZip.FaultMessage.Code;
		assertTrue(json("/cms/mobile/errors-dictionary").path("codes").has("CommonAPI_Authenticate_" + code));

		// The third failure in a row asks for a captcha; its answer lets the right data in again.
		soap("Authenticate", "1985031400951", "");
		assertEquals("LOY-00039", soap("Authenticate", "1985031400951", "").FaultMessage.Code);
		assertEquals("LOY-00039", soap("Authenticate", SECRET, "").FaultMessage.Code);
		String captchaId = ((CreateCaptchaResponseType) soap("CreateCaptcha", "", "")).Captcha.CaptchaID;
		String answer = backend.store.captchas.get(captchaId);
		String captcha = "<typ:CaptchaAnswer><typ1:CaptchaID>" + captchaId + "</typ1:CaptchaID><typ1:CaptchaAnswer>" + answer + "</typ1:CaptchaAnswer></typ:CaptchaAnswer>";
		assertNotNull(((AuthenticateResponseType) soap("Authenticate", SECRET, captcha)).Token);
	}

	@Test
	public void voucherBoughtWithPointsLowersTheCommonApiBalance() throws Exception {
		long before = ((GetAccountBalanceResponseType) soap("GetAccountBalance", SECRET, "")).AccountBalanceDetails.get(0).AvailablePointsAmount;
		JsonNode reply = post("/mobileshop", "{\"Version\":\"1.0\",\"RequestID\":1,\"Command\":\"GiftRedemption\",\"DataRecords\":[{\"cardnumber\":\"" + CARD
				+ "\",\"dateofbirth\":\"1985-03-14\",\"zip\":\"00-950\",\"code\":\"V-300\",\"email\":\"a@example.com\",\"quantity\":\"1\",\"valueinpoints\":\"150\",\"singlevalue\":\"150\"}]}");
		VoucherStatus status = strict.convertValue(reply.path("DataRecords").get(0), VoucherStatus.class);
		assertEquals(String.valueOf(before - 150), status.getBalance());
		assertNotNull(status.getCouponcode());
		long after = ((GetAccountBalanceResponseType) soap("GetAccountBalance", SECRET, "")).AccountBalanceDetails.get(0).AvailablePointsAmount;
		assertEquals(before - 150, after);
	}

	@Test
	public void cmsRepliesCarryOnlyKeysOfTheAppModels() throws Exception {
		strict.treeToValue(json("/cms/mobile?os=ANDROID&displayWidth=720&displayHeight=1280").path("config"), ServerConfig.class);
		strict.treeToValue(json("/cms/mobile/card-issuers"), CardIssuersResponse.class);
		strict.treeToValue(json("/cms/mobile/bp-rating-question"), AdditionalBPRatingQuestion.class);
		for (JsonNode shop : json("/cms/mobile/online-partners?displayWidth=720&displayHeight=1280").path("shops")) {
			strict.treeToValue(shop, OnlinePartnerHeader.class);
		}
	}

	private BaseMessageResponseType soap(String operation, String secret, String extra) throws Exception {
		String body = "<?xml version='1.0' encoding='UTF-8' ?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\" xmlns:typ1=\"http://www.payback.net/lmsglobal/xsd/v1/types\">"
				+ "<soapenv:Header/><soapenv:Body><typ:" + operation + "Request><typ1:ConsumerIdentification><typ1:ConsumerAuthentication>"
				+ "<typ1:Principal>mobileapp</typ1:Principal><typ1:Credential>mobileapp-secret</typ1:Credential></typ1:ConsumerAuthentication>"
				+ "</typ1:ConsumerIdentification><typ:Authentication><typ1:Identification><typ1:Alias>" + CARD + "</typ1:Alias><typ1:AliasType>1</typ1:AliasType>"
				+ "</typ1:Identification><typ1:Security><typ1:SecretType>1</typ1:SecretType><typ1:Secret>" + secret + "</typ1:Secret></typ1:Security>"
				+ "</typ:Authentication>" + extra + "</typ:" + operation + "Request></soapenv:Body></soapenv:Envelope>";
		HttpResponse<String> response = http.send(HttpRequest.newBuilder(uri("/commonapi")).header("Content-Type", "text/xml")
				.POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, response.statusCode());
		return new Persister().read(EnvelopeType.class, response.body(), false).Body.MessageResponse;
	}

	private JsonNode json(String path) throws Exception {
		return strict.readTree(http.send(HttpRequest.newBuilder(uri(path)).build(), HttpResponse.BodyHandlers.ofString()).body());
	}

	private JsonNode post(String path, String body) throws Exception {
		return strict.readTree(http.send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()).body());
	}

	private URI uri(String path) {
		return URI.create("http://127.0.0.1:" + backend.port() + path);
	}
}
