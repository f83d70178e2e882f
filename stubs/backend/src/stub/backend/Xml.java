/*
 * Stand-in for the app's backends (stubs/backend): reading SOAP requests (JDK DOM) and writing
 * SOAP replies for the Common API stand-in.
 */
package stub.backend;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class Xml {

	public static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String TYPES_NS = "http://www.payback.net/lmsglobal/ws/v1/extint/types";

	// ---------------------------------------------------------------- reading

	/** The first element inside the SOAP Body, or null when the body is no SOAP envelope. */
	public static Element bodyElement(byte[] bytes) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes)).getDocumentElement();
			Element body = child(root, "Body");
			return body == null ? null : firstChild(body);
		} catch (Exception e) {
			return null;
		}
	}

	public static Element firstChild(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	/** The first direct child element with that local name. */
	public static Element child(Element parent, String localName) {
		for (Element e : children(parent, localName)) {
			return e;
		}
		return null;
	}

	public static List<Element> children(Element parent, String localName) {
		List<Element> result = new ArrayList<>();
		if (parent == null) {
			return result;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				result.add((Element) n);
			}
		}
		return result;
	}

	/** Text of the element found by following local names from parent; null when missing. */
	public static String text(Element parent, String... path) {
		Element e = parent;
		for (String name : path) {
			e = child(e, name);
			if (e == null) {
				return null;
			}
		}
		return e.getTextContent().trim();
	}

	/** Text of the first descendant with that local name, wherever it sits; null when missing. */
	public static String find(Element parent, String localName) {
		NodeList list = parent.getElementsByTagNameNS("*", localName);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	// ---------------------------------------------------------------- writing

	/** Builds one reply element; open/close nest, el writes a leaf (skipped when the value is null). */
	public static class Writer {
		private final StringBuilder sb = new StringBuilder();

		public Writer open(String name) {
			sb.append('<').append(name).append('>');
			return this;
		}

		public Writer close(String name) {
			sb.append("</").append(name).append('>');
			return this;
		}

		public Writer el(String name, Object value) {
			if (value != null) {
				sb.append('<').append(name).append('>').append(escape(String.valueOf(value))).append("</").append(name).append('>');
			}
			return this;
		}

		public Writer fault(String code, String message) {
			return open("FaultMessage").el("Code", code).el("Message", message).close("FaultMessage");
		}

		/** The whole envelope with this content inside the named response element. */
		public String envelope(String responseName) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
					+ "<soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS + "\"><soapenv:Body>"
					+ "<" + responseName + " xmlns=\"" + TYPES_NS + "\">" + sb + "</" + responseName + ">"
					+ "</soapenv:Body></soapenv:Envelope>";
		}
	}

	public static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
