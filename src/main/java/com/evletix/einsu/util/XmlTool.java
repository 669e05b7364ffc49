/*
 * Wraps dom4j to build a Document from a file, a stream or a string, query it with XPath, and
 * write it out as a string or as a pretty-printed file. Every parse goes through parseXml. File
 * and stream input are first read whole into a string as UTF-8, so an encoding declared inside the
 * XML does not change how the bytes are decoded.
 */
package com.evletix.einsu.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XmlTool {

	/**
	 * 解析xml字符串，外部实体及外部DTD不做加载
	 * @param xmlStr
	 */
	private static Document parseXml(String xmlStr) throws Exception{
		SAXReader saxReader = new SAXReader();
		// Each external reference resolves to empty text, so parsing never waits on reading a DTD
		// file or URL.
		saxReader.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		return saxReader.read(new InputSource(new StringReader(xmlStr)));
	}

	/**
	 * 通过解析xml文件生成document对象
	 * @param filePath
	 */
	public static Document bulidXmlDocByFile(String filePath) throws Exception{  
		FileInputStream in = new FileInputStream(filePath);  
		InputStreamReader isr = new InputStreamReader(in,"UTF-8");  
		BufferedReader reader = new BufferedReader(isr); 
		String xmlstr = "";
		String tempStr;
		// readLine drops line breaks, so each line is joined with a line break appended,
		// keeping text nodes that span several lines intact.
		while ((tempStr = reader.readLine()) != null){
			xmlstr += tempStr + "\n";
		}
		reader.close();
		Document doc = parseXml(xmlstr); 
		return doc;
	}
	
	/**
	 * 通过输入流生成document对象
	 * @param in
	 */
	public static Document bulidXmlDocByInputStream(InputStream in) throws Exception{  
		
		InputStreamReader isr = new InputStreamReader(in,"UTF-8");  
		BufferedReader reader = new BufferedReader(isr); 
		String xmlstr = "";
		String tempStr;
		// Joins lines the same way as the file version; closing the reader also closes the
		// caller's stream.
		while ((tempStr = reader.readLine()) != null){
			xmlstr += tempStr + "\n";
		}
		reader.close();
		Document doc = parseXml(xmlstr); 
		return doc;
	}
	
	
	
	/**
	 * 通过document生成xml字符串
	 * @param doc
	 */
	public static String bulidXmlStrByDocument(Document doc) throws Exception{  
		
		String xmlstr = doc.asXML();
		
		return xmlstr;
	}
	
	/**
	 * 通过xml字符串生成document
	 * @param xmlStr
	 */
	public static Document bulidXmlDoc(String xmlStr) throws Exception{  
		
		Document doc = parseXml(xmlStr); 
		return doc;
	}
	
	/**
	 * 通过xpath路径获取xml文件指定节点的集合
	 * @param doc 
	 * @param xpath
	 */
	public static List getNodeList(Document doc, String xpath){  
		// dom4j returns an empty list when nothing matches.
		return doc.selectNodes(xpath);
	}
	
	/**
	 * 通过xpath路径获取xml文件指定节点的第一个节点值
	 * @param doc 
	 * @param xpath
	 */
	public static Node getFirstNode(Document doc, String xpath){  
		// Returns null when nothing matches, so check the result before using it.
		return doc.selectSingleNode(xpath);
	}
	
	/**
	 * 获取节点的指定属性值
	 * @param node 
	 * @param attribute 属性名称
	 */
	public static String getNodeAttribute(Node node, String attribute){  
		// Builds the XPath "@name"; valueOf gives an empty string, not null, when the attribute is
		// absent.
		return node.valueOf("@"+attribute);
	}
	/**
	 * 将xml文档写入文件
	 * @param doc
	 * @param fileName
	 * @param encoding
	 */
	public  static void writeXmlToFlie(Document doc,String fileName,String encoding){  
		// Output is indented, and the given encoding is used both for the bytes and in the XML
		// declaration.
		OutputFormat format = OutputFormat.createPrettyPrint();  
		format.setEncoding(encoding);
		FileOutputStream out = null;
		// Errors are printed, not thrown, so callers cannot tell whether the file was written.
		try {
			out = new FileOutputStream(fileName);
			XMLWriter xmlWriter = new XMLWriter(out,format);
			xmlWriter.write(doc);
			xmlWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed here as well, which covers the case where write throws before
			// xmlWriter.close runs.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
