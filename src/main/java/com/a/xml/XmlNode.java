package com.a.xml;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * This class represent a node with XML document. 
 * It has a set of methods to access internal of the node
 *
 */
public class XmlNode {
	/** wrapped dom element node. Easy to retrieve internals of document */
	private Element element;
	
	/**
	 * Exposes the wrapped element directly, so changes made through it alter this node's tree.
	 */
	public Element getElement() {
		return element;
	}

	public XmlNode(Element el){
		this.element = el;
	}
	
	/**
	 * Create new node from given xml document
	 * @param xml
	 * @throws SAXException
	 */
	public XmlNode(String xml) throws SAXException{
		// String.getBytes() encodes with the platform default charset before parsing.
		this(xml.getBytes());
	}
	
	/**
	 * Create new node from given xml document
	 * @param xmlBytes
	 * @throws SAXException
	 */
	public XmlNode(byte[] xmlBytes) throws SAXException{
		this(new ByteArrayInputStream(xmlBytes));
	}
	
	/**
	 * Parses the whole stream into a DOM tree and keeps only its root element.
	 */
	public XmlNode(InputStream is) throws SAXException{

        //Get the DOM Builder Factory
        DocumentBuilderFactory factory = 
            DocumentBuilderFactory.newInstance();

        //Get the DOM Builder
        DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
		         //Load and Parse the XML document
	        //document contains the complete XML as a Tree.
	        Document document = builder.parse(is);
	 
	        this.element = document.getDocumentElement();

		} catch (ParserConfigurationException e) {
		} catch (IOException e) {
			// Wrapping the IOException keeps SAXException as the only checked exception callers
			// handle.
			throw new SAXException(e);
		}
	}
	
	/**
	 * Find first node by tag name
	 * @param tagName
	 */
	public XmlNode findElement(String tagName) {
		// getElementsByTagName searches all descendants in document order, so "first" means first
		// at any depth, not only among direct children.
		NodeList nodeList = element.getElementsByTagName(tagName);
		if (nodeList == null || nodeList.getLength() <= 0) {
			return null;
		}
		return new XmlNode((Element)nodeList.item(0));
	}

	/**
	 * Find first node by name and attribute
	 * @param tagName
	 * @param attributeName
	 * @param attributeValue
	 */
	public XmlNode findElementByAttr(String tagName, String attributeName, String attributeValue) {
		List<XmlNode> list = findElementsByAttr(tagName, attributeName, attributeValue);
		// Returns null rather than an empty list when nothing matches.
		return list.size() == 0 ? null : list.get(0);
	}
	
	/**
	 * Find all elements by tag name
	 * @param tagName
	 */
	public List<XmlNode> findElements(String tagName) {
		return findElementsByAttr(tagName, null, null);
	}

	/**
	 * Find first child by tag name
	 * @param tagName
	 */
	public XmlNode findChild(String tagName) {
		return findChildByAttr(tagName, null, null);
	}
	
	/**
	 * Find first child by tag name and attribute
	 * @param tagName
	 * @param attributeName
	 * @param attributeValue
	 */
	public XmlNode findChildByAttr(String tagName, String attributeName, String attributeValue) {
		List<XmlNode> list = findChildrenByAttr(tagName, attributeName, attributeValue);
		return list.size() == 0 ? null : list.get(0);
	}
	
	/**
	 * Find all children by tag name
	 * @param tagName
	 */
	public List<XmlNode> findChildren(String tagName) {
		return findChildrenByAttr(tagName, null, null);
	}
	
	/**
	 * Find all children by tag name and attribute
	 * @param tagName
	 * @param attrName
	 * @param attrVal
	 */
	public List<XmlNode> findChildrenByAttr(String tagName, String attrName, String attrVal) {
		// Only direct children are scanned. The child list also holds text and other nodes, so the
		// tag filter is applied in matchNode.
		return collectMatches(element.getChildNodes(), tagName, attrName, attrVal);
	}
	
	/**
	 * Find all elements by tag name and attribute
	 * @param tagName
	 * @param attrName
	 * @param attrVal
	 */
	public List<XmlNode> findElementsByAttr(String tagName, String attrName, String attrVal) {
		// getElementsByTagName already filters by tag, so null is passed to skip a second tag
		// check.
		return collectMatches(element.getElementsByTagName(tagName), null, attrName, attrVal);
	}
	
	/**
	 * Keeps the node list's order. The result is an empty list, never null, when nothing matches.
	 */
	private static List<XmlNode> collectMatches(NodeList nodeList, String tagName, String attrName, String attrVal) {
		List<XmlNode> list = new ArrayList<XmlNode>();
		for (int i = 0; i < nodeList.getLength(); i++) {
			XmlNode wrap = matchNode(nodeList.item(i), tagName, attrName, attrVal); 
			if (wrap != null) {
				list.add(wrap);
			}
		}
		return list;
	}
	
	/**
	 * Returns a new wrapper when the node is an element that passes every non-null filter, and
	 * null otherwise. A null filter is not checked.
	 */
	private static XmlNode matchNode(Node node, String tagName, String attrName, String attrVal) {
		if (node.getNodeType() != Element.ELEMENT_NODE) {
			return null;
		}
		Element element = (Element)node;
		if (tagName != null && !tagName.equals(element.getTagName())) {
			return null;
		}
		if (attrName != null && !element.hasAttribute(attrName)) {
			return null;
		}
		// The value comparison is exact and case-sensitive.
		if (attrVal != null && !attrVal.equals(element.getAttribute(attrName))) {
			return null;
		}
		
		return new XmlNode(element);
	}
	
	/**
	 * Returns a text value of a child node with given tag name
	 * @param tagName
	 */
	public String getChildText(String tagName) {
		XmlNode child = findChild(tagName);
		return child == null ? null : child.getText();
	}
	
	/**
	 * Returns value of attribute
	 * @param attrName
	 */
	public String getAttribute(String attrName) {
		// DOM returns an empty string, not null, when the attribute is absent.
		return element.getAttribute(attrName);
	}
	
	@Override
	public String toString() {
		return toXmlString(0);
	}
	
	/**
	 * Collect all tags under the node and convert them to xml string
	 *
	 * @return String representation of this node
	 */
	public String toXmlString(int indent) {
		return buildXmlString(element, indent);
	}

	/**
	 * On any serializer failure the stack trace is printed and null is returned.
	 */
	private String buildXmlString(Element elem, int indent) {
		String xml = null;
		try {
			XmlSerializer xmlSerializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			xmlSerializer.setOutput(writer);

			xmlSerializer.startDocument("utf-8", null);
			String line = null;
			// indent > 0 yields that many spaces per nesting level. For example, indent 2 at depth
			// 3 prefixes 6 spaces. With 0 or less, the output is compact, with no added
			// whitespace.
			if (indent > 0) {
				char[] chs = new char[indent];
				Arrays.fill(chs, ' ');
				line = new String(chs);
			}
			// The root is written at depth 0. With indentation on, the output therefore starts
			// with a newline before the root tag.
			writeElement(this.element, xmlSerializer, 0, line);
			xmlSerializer.endDocument();
			xml = writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xml;
	}
	
	/**
	 * Writes a newline followed by depth copies of indent. It does nothing when indent is null,
	 * which keeps compact output free of whitespace.
	 */
	private void writeIndent(XmlSerializer serializer, int depth, String indent) throws IOException {
		if (indent != null) {
			serializer.text("\n");
			for (int i = 0; i < depth; i++) {
				serializer.text(indent);
			}
		}
	}
	
	/**
	 * Collect text inside the node
	 *
	 * @return String of node text
	 */
	public String getText() {
		NodeList childNodes = element.getChildNodes();
		// With exactly one child, that child's node value is returned untrimmed. An element child
		// has a null node value in DOM.
		if (childNodes.getLength() == 1) {
			return childNodes.item(0).getNodeValue();
		} else {
			// Otherwise the trimmed text and the CDATA of the direct children are concatenated.
			// Nested elements contribute nothing.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < childNodes.getLength(); i++) {
				sb.append(getNodeText(childNodes.item(i)));
			}
			return sb.toString();			
		}
		
	}

	/*
	 * Get string value of node
	 */
	private String getNodeText(Node node) {
		// Text is trimmed, CDATA is kept verbatim, and every other node type yields "", never
		// null.
		String text = null;
		switch (node.getNodeType()) {
		case Element.ELEMENT_NODE:
			break;
		case Node.TEXT_NODE:
			if ((text = node.getNodeValue()) != null) {
				text = text.trim();
			}
			break;
		case Node.CDATA_SECTION_NODE:
			text = node.getNodeValue();
			break;
		case Node.ENTITY_REFERENCE_NODE:
			break;

		default:
			break;
		}

		return text != null ? text : "";
	}
	
	/*
	 * Recursively serialize current node and all it's sub nodes
	 */
	private void writeElement(Element element, XmlSerializer serializer, int depth, String indent)
			throws IOException {
		String tagName = element.getTagName();
		int childCount = 0;

		// Open tag
		writeIndent(serializer, depth, indent);
		// Attributes must be written after startTag and before any child or text, or the
		// serializer rejects them.
		serializer.startTag("", tagName);

		NamedNodeMap attrMap;
		// Serialize attributes
		if (element.hasAttributes()) {
			attrMap = element.getAttributes();
			for (int i = 0; i < attrMap.getLength(); i++) {
				Attr attr = (Attr) attrMap.item(i);
				serializer.attribute("", attr.getName(), attr.getValue());
			}
		}

		// Serialize children
		if (element.hasChildNodes()) {
			NodeList childNodes = element.getChildNodes();

			for (int i = 0; i < childNodes.getLength(); i++) {

				Node childNode = childNodes.item(i);
				switch (childNode.getNodeType()) {
				case Element.ELEMENT_NODE:
					writeElement((Element) childNode, serializer, depth + 1, indent);
					childCount++;
					break;
				case Node.TEXT_NODE:
					// Trimming drops whitespace-only text between elements, so only the
					// serializer's own indentation appears.
					serializer.text(getNodeText(childNode));
					break;
				case Node.CDATA_SECTION_NODE:
					serializer.cdsect(getNodeText(childNode));
					break;
				case Node.ENTITY_REFERENCE_NODE:
					break;
				default:
					break;
				}
			}
			// The closing tag goes on its own indented line only after element children, so a
			// text-only element stays on one line, e.g. <a>x</a>.
			if (childCount > 0) {
				writeIndent(serializer, depth, indent);
			}
		}
		// Close tag
		serializer.endTag("", tagName);
	}
}
