/*
 * Checks XmlNode on one fixed document. It covers building from a string, bytes or a stream,
 * searching at any depth versus among direct children only, and text taken from a lone child, from
 * CDATA and from mixed content. It also checks compact versus indented output.
 */
package com.a.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XmlNodeTest {
    /**
     * Two stations sit inside list and a third is a direct child of radio, so deep and direct
     * searches give different results. Station 2's body is CDATA, so its angle brackets stay text.
     */
    private static final String XML = "<radio><list kind=\"all\"><station id=\"1\"> Aena </station>"
            + "<station id=\"2\"><![CDATA[<Lute>]]></station></list><station id=\"3\">Top</station></radio>";

    @Test
    public void parsesFromStringBytesAndStream() throws Exception {
        assertEquals("radio", new XmlNode(XML).getElement().getTagName());
        assertEquals("all", new XmlNode(XML.getBytes("UTF-8")).findElement("list").getAttribute("kind"));
        assertEquals(3, new XmlNode(new ByteArrayInputStream(XML.getBytes("UTF-8"))).findElements("station").size());
    }

    @Test
    public void searchesElementsAtAnyDepthAndChildrenDirectly() throws Exception {
        XmlNode root = new XmlNode(XML);
        assertEquals("1", root.findElement("station").getAttribute("id"));
        assertEquals("2", root.findElementByAttr("station", "id", "2").getAttribute("id"));
        assertNull(root.findElementByAttr("station", "id", "9"));
        // findChildren looks only at direct children: of the three stations, only id 3 sits under
        // radio itself.
        List<XmlNode> children = root.findChildren("station");
        assertEquals(1, children.size());
        assertEquals("3", children.get(0).getAttribute("id"));
        assertEquals("all", root.findChildByAttr("list", "kind", "all").getAttribute("kind"));
        // Attribute values are matched case-sensitively, so "All" does not find "all".
        assertNull(root.findChildByAttr("list", "kind", "All"));
        assertNull(root.findChild("missing"));
        // A missing attribute gives an empty string, while missing elements give null.
        assertEquals("", root.getAttribute("missing"));
    }

    @Test
    public void textKeepsALoneChildAndTrimsMixedOnes() throws Exception {
        XmlNode list = new XmlNode(XML).findElement("list");
        // A lone text child keeps its surrounding spaces untrimmed.
        assertEquals(" Aena ", list.getChildText("station"));
        assertEquals("<Lute>", list.findElementByAttr("station", "id", "2").getText());
        // With mixed content each text piece is trimmed and the pieces are joined: " a " and "b"
        // give "ab".
        assertEquals("ab", new XmlNode("<a> a <b/>b</a>").getText());
        assertNull(list.getChildText("missing"));
    }

    @Test
    public void writesCompactOrIndentedXml() throws Exception {
        XmlNode node = new XmlNode("<a x=\"1\">\n  <b>t</b>\n</a>");
        // Indent 0 drops the whitespace-only text between tags; indent 2 puts each element on its
        // own line with two spaces per level.
        assertEquals("<?xml version='1.0' encoding='utf-8' ?><a x=\"1\"><b>t</b></a>", node.toXmlString(0));
        assertEquals("<?xml version='1.0' encoding='utf-8' ?>\n<a x=\"1\">\n  <b>t</b>\n</a>", node.toXmlString(2));
    }
}
