/*
 * Keeps one shared DocumentBuilder and Transformer, built lazily by init, for parsing, creating
 * and writing DOM documents. parse, read and newDocment call init before using the builder, and
 * save uses the transformer built by an earlier init. The element helpers append new nodes to a
 * given document or parent.
 */
package gallalix.tool.util;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XmlUtil {

	/**
	 * Static and shared by all callers, created once by init and reused afterwards.
	 */
	static DocumentBuilderFactory dbf;
	static DocumentBuilder doc_builder;
	static Transformer tf;
	static TransformerFactory tfFactory;
	
    /**
     * Builds both parts when the class loads; a failure is only printed, and later calls to init
     * try again because each part is built only while it is still null.
     */
    static
    {
        try {
            init();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public static String getValue(NamedNodeMap map, String path)
    {
        Node node = map.getNamedItem(path);
        // Returns the attribute's value, or null when no attribute has that name.
        return node == null ? null : node.getNodeValue();
    }

    public static String getValue(Node node, String path)
    {
        // The node should be an element, since other DOM node kinds have no attribute map.
        return getValue(node.getAttributes(), path);
    }

    public static Element parse(File xmlFile) throws Exception
    {
    	init();
    	
		Document doc = doc_builder.parse(xmlFile);
        // Returns the root element of the parsed file.
        return doc.getDocumentElement();
    }
     
    public static Document read(Object o) throws Exception
    {
    	init();
    	
    	Document doc = null;

    	// A String is taken as a URI, as DocumentBuilder.parse(String) treats it; any other
    	// argument type returns null.
    	if (o instanceof File)
    		doc = doc_builder.parse((File)o);
    	else if (o instanceof InputStream)
    		doc = doc_builder.parse((InputStream)o);
    	else if (o instanceof String)
    		doc = doc_builder.parse((String)o);
    	
        return doc;
    }

    public static Document newDocment() throws Exception
    {
    	init();
    	
    	Document doc = doc_builder.newDocument();
    	
    	return doc;
    }
    
    /**
     * Synchronized so two first callers cannot both build the parts. If setFeature throws because
     * the parser lacks a feature, doc_builder stays null and every later parse, read or newDocment
     * throws again.
     */
    private static synchronized void init() throws Exception
    {
        if (doc_builder == null)
        {
            dbf = DocumentBuilderFactory.newInstance();
            dbf.setValidating(false);
            // keep external entities and DTDs from being resolved
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            doc_builder = dbf.newDocumentBuilder();
        }
		
        if (tf == null)
        {
            tfFactory = TransformerFactory.newInstance();
            tf = tfFactory.newTransformer();
        }
    }

    public static Element newElement(Document doc, String name)
    {
    	Element e = doc.createElement(name);
        // Appends to the document node itself, which can hold only one element child, so this is
        // for the root and a second call on the same document throws DOMException.
        doc.appendChild(e);
        
        return e;
    }

    public static Element newElement(Document doc, Element parent, String name)
    {
        return newElement(doc, parent, name, null);
    }

    public static Element newElement(Document doc, Element parent, String name, String value)
    {
    	Element e = doc.createElement(name);
        parent.appendChild(e);
        
        // A null value adds no text node, leaving the element empty.
        if (value != null)
        	e.appendChild(doc.createTextNode(value));
        
        return e;
    }

    public static String getText(Node node)
    {
    	Node childNode = node.getFirstChild();
    	// For <a>x</a> this gives "x", but it gives null when the first child is an element or
    	// there is no child.
    	return childNode != null ? childNode.getNodeValue() : null;
    }

    /**
     * Output properties are set on the shared transformer, so the encoding chosen here stays in
     * effect for later saves until changed.
     */
    public static void save(Document doc, StreamResult result, String encoding) throws Exception
    {
        DOMSource xmlSource = new DOMSource(doc); 
        
        // Export to a stream.
        tf.setOutputProperty(OutputKeys.VERSION, "1.0");
        tf.setOutputProperty(OutputKeys.ENCODING, encoding);
        tf.transform(xmlSource, result);
    }
}
