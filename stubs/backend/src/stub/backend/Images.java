/*
 * Stand-in for the app's backends (stubs/backend): the images the stand-in serves. Every *.png
 * path gets a plain one-colour placeholder (the colour follows the path, so different images
 * differ), but a partner logo is there only for a partner of the data or a branch of one; a
 * captcha image shows its digits as plain seven-segment bars.
 */
package stub.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class Images {

	static {
		System.setProperty("java.awt.headless", "true");
	}

	/** Segments a..g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle. */
	private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

	/**
	 * Whether the picture is there: a partner logo (/cms/images/partners/ID_SIZE.png) for a partner
	 * of the data, or for a branch of one (ID up to its last '.' is a partner of the data) only.
	 */
	public static boolean exists(Store store, String path) {
		String logos = "/cms/images/partners/";
		int end = path.lastIndexOf('_');
		String id = end > logos.length() ? path.substring(logos.length(), end) : "";
		return !path.startsWith(logos) || store.data.path("partners").has(id) || store.data.path("partners").has(id.replaceFirst("\\.[^.]*$", ""));
	}

	public static byte[] placeholder(String path) {
		int hash = path.hashCode();
		// Mid-range colours only, so a placeholder is neither white nor black.
		Color color = new Color(64 + (hash & 0x7F), 64 + ((hash >> 8) & 0x7F), 64 + ((hash >> 16) & 0x7F));
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 32, 32);
		g.dispose();
		return encode(image);
	}

	public static byte[] captcha(String digits) {
		int w = 20;
		int h = 36;
		BufferedImage image = new BufferedImage(8 + digits.length() * (w + 8), h + 16, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xF2F2E6));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(new Color(0x1A237E));
		for (int i = 0; i < digits.length(); i++) {
			int s = SEGMENTS[digits.charAt(i) - '0'];
			int x = 8 + i * (w + 8);
			int y = 8;
			int t = 4;
			if ((s & 0x01) != 0) g.fillRect(x, y, w, t);
			if ((s & 0x02) != 0) g.fillRect(x + w - t, y, t, h / 2);
			if ((s & 0x04) != 0) g.fillRect(x + w - t, y + h / 2, t, h / 2);
			if ((s & 0x08) != 0) g.fillRect(x, y + h - t, w, t);
			if ((s & 0x10) != 0) g.fillRect(x, y + h / 2, t, h / 2);
			if ((s & 0x20) != 0) g.fillRect(x, y, t, h / 2);
			if ((s & 0x40) != 0) g.fillRect(x, y + h / 2 - t / 2, w, t);
		}
		g.dispose();
		return encode(image);
	}

	private static byte[] encode(BufferedImage image) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
