/*
 * Stand-in for the app's backends (stubs/backend): the state every stand-in API shares.
 * It is loaded from data.json at start and kept in memory; the members' ledgers, coupon states,
 * subscriptions, tokens and captchas change while the server runs. Events that the backends only
 * receive (ratings, tracking events, geo events, merge requests, top-ups) are appended to a log.
 */
package stub.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

	/** Prefix of every 16-digit card number; the card shows only the last ten digits. */
	public static final String CARD_PREFIX = "308359";

	private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)([dhm])");
	private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

	public final ObjectMapper json = new ObjectMapper();
	public final ObjectNode data;
	/** The moment the data was loaded; relative dates in the data ("-2h", "+20d") count from it. */
	public final Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS);
	public final Map<String, ObjectNode> members = new LinkedHashMap<>();
	public final Map<String, String> tokens = new HashMap<>();
	public final Map<String, Integer> failedLogins = new HashMap<>();
	public final Map<String, String> captchas = new HashMap<>();
	public final List<ObjectNode> log = new ArrayList<>();
	private final Path logFile;
	private final Random random = new Random();
	private int sequence = 1000;

	public Store(Path dataFile, Path logFile) throws IOException {
		this.data = (ObjectNode) json.readTree(dataFile.toFile());
		this.logFile = logFile;
		for (JsonNode member : data.withArray("members")) {
			members.put(member.path("card").asText(), (ObjectNode) member);
			// A birth date such as "-36y" is the day of the start that many years ago: a birthday.
			String dob = member.path("dob").asText();
			if (dob.matches("-\\d+y")) {
				((ObjectNode) member).put("dob", LocalDate.now().minusYears(Long.parseLong(dob.substring(1, dob.length() - 1))).toString());
			}
		}
	}

	public ObjectNode config() {
		return data.with("config");
	}

	// ---------------------------------------------------------------- time

	/** Reads "-2h", "+20d", "-30m" (from the start), an ISO instant or a plain yyyy-MM-dd date. */
	public Instant time(String value) {
		Matcher m = RELATIVE.matcher(value);
		if (m.matches()) {
			ChronoUnit unit = m.group(2).equals("d") ? ChronoUnit.DAYS : m.group(2).equals("h") ? ChronoUnit.HOURS : ChronoUnit.MINUTES;
			return start.plus(Long.parseLong(m.group(1)), unit);
		}
		if (value.length() == 10) {
			return LocalDate.parse(value).atStartOfDay(ZoneOffset.UTC).toInstant();
		}
		return Instant.parse(value);
	}

	public Instant time(JsonNode value) {
		return value == null || value.isNull() || value.isMissingNode() ? null : time(value.asText());
	}

	public static String iso(Instant instant) {
		return ISO.format(instant);
	}

	public Instant now() {
		return Instant.now();
	}

	// ---------------------------------------------------------------- members

	/** The full card number: ten digits get the prefix, anything else stays as it is. */
	public static String fullCard(String card) {
		if (card == null) {
			return null;
		}
		card = card.trim();
		return card.length() == 10 ? CARD_PREFIX + card : card;
	}

	public ObjectNode member(String card) {
		return members.get(fullCard(card));
	}

	/** The secret the app sends: birth date as yyyyMMdd followed by the zip code without dashes. */
	public static String secret(ObjectNode member) {
		return member.path("dob").asText().replace("-", "") + zipDigits(member.path("zip").asText());
	}

	public static String zipDigits(String zip) {
		return zip == null ? "" : zip.replace("-", "").trim();
	}

	/** Birth date given as yyyy-MM-dd or dd.MM.yyyy, compared with the stored yyyy-MM-dd one. */
	public static boolean sameBirthDate(ObjectNode member, String dob) {
		if (dob == null) {
			return false;
		}
		dob = dob.trim();
		if (dob.matches("\\d\\d\\.\\d\\d\\.\\d{4}")) {
			dob = dob.substring(6) + "-" + dob.substring(3, 5) + "-" + dob.substring(0, 2);
		}
		return member.path("dob").asText().equals(dob);
	}

	public static boolean sameZip(ObjectNode member, String zip) {
		return zipDigits(member.path("zip").asText()).equals(zipDigits(zip));
	}

	// ---------------------------------------------------------------- ledger

	public boolean isBlocked(JsonNode entry) {
		Instant blockedUntil = time(entry.get("blockedUntil"));
		return blockedUntil != null && blockedUntil.isAfter(now());
	}

	/** Points that can be spent: every ledger entry except those still blocked. */
	public long available(ObjectNode member) {
		long sum = 0;
		for (JsonNode entry : member.withArray("ledger")) {
			if (!isBlocked(entry)) {
				sum += entry.path("amount").asLong();
			}
		}
		return sum;
	}

	public long blocked(ObjectNode member) {
		long sum = 0;
		for (JsonNode entry : member.withArray("ledger")) {
			if (isBlocked(entry)) {
				sum += entry.path("amount").asLong();
			}
		}
		return sum;
	}

	/** Books points now; a negative amount spends them. */
	public ObjectNode book(ObjectNode member, String partner, String partnerName, long amount, String description) {
		ObjectNode entry = member.withArray("ledger").addObject();
		entry.put("date", iso(now()));
		entry.put("receipt", "R" + nextNumber());
		entry.put("partner", partner);
		entry.put("partnerName", partnerName);
		entry.put("amount", amount);
		entry.put("description", description);
		return entry;
	}

	// ---------------------------------------------------------------- captchas, numbers, log

	public String newCaptcha() {
		String id = "cap" + nextNumber();
		captchas.put(id, String.format("%05d", random.nextInt(100000)));
		return id;
	}

	/** A captcha answers once: it is removed whether the answer was right or not. */
	public boolean solveCaptcha(String id, String answer) {
		String expected = id == null ? null : captchas.remove(id);
		return expected != null && answer != null && expected.equals(answer.trim());
	}

	public synchronized int nextNumber() {
		return ++sequence;
	}

	/** Ten digits after the card prefix that make a Luhn-valid 16-digit card number. */
	public String newShortCardNumber() {
		while (true) {
			String body = String.format("%09d", 400000000 + nextNumber());
			for (char c = '0'; c <= '9'; c++) {
				String card = CARD_PREFIX + body + c;
				if (luhn(card) && !members.containsKey(card)) {
					return body + c;
				}
			}
		}
	}

	public static boolean luhn(String card) {
		int sum = 0;
		for (int i = 0; i < card.length(); i++) {
			int n = card.charAt(i) - '0';
			if (i % 2 == 0) {
				n *= 2;
				if (n > 9) {
					n -= 9;
				}
			}
			sum += n;
		}
		return sum % 10 == 0;
	}

	/** Appends one received event to the log: kept in memory and written as a line of JSON. */
	public synchronized void record(String kind, JsonNode body) {
		ObjectNode line = json.createObjectNode();
		line.put("kind", kind);
		line.put("time", iso(now()));
		line.set("body", body);
		log.add(line);
		if (logFile != null) {
			try {
				Files.createDirectories(logFile.toAbsolutePath().getParent());
				Files.write(logFile, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			} catch (IOException e) {
				System.err.println("stub backend: cannot write " + logFile + ": " + e);
			}
		}
	}

	public List<ObjectNode> logged(String kind) {
		List<ObjectNode> result = new ArrayList<>();
		for (ObjectNode line : log) {
			if (kind.equals(line.path("kind").asText())) {
				result.add(line);
			}
		}
		return result;
	}

	/** Copies only the named keys that the node has, so a reply carries no key the app does not know. */
	public ObjectNode pick(JsonNode node, String... keys) {
		ObjectNode out = json.createObjectNode();
		for (String key : keys) {
			if (node.has(key)) {
				out.set(key, node.get(key));
			}
		}
		return out;
	}

	public ArrayNode array() {
		return json.createArrayNode();
	}
}
