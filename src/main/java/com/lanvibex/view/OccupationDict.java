/*
 * Loads occupation codes and names from the bundled dict/occupation.xml asset into static lists
 * and maps, and answers lookups in both directions. initiate() is the only place the lists and
 * maps are filled, so it must run before the getters return anything. It clears everything first,
 * so calling it again rebuilds the data rather than appending to it. The common-code and
 * common-name lists are a separate fixed set, rebuilt on each getter call and matched by index.
 */
package com.lanvibex.view;

import com.lanvibex.activity.MainActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OccupationDict {
	
	/**
	 * Carries the last JOB_CODE read into the next CLASS_3 element, so within a ROW the code
	 * element must come before the name element for the pair to line up.
	 */
	private static String code; // 当前遍历到的职业代码
	

	static List<String> codeList = new ArrayList<String>(); // 全部职业代码
	static List<String> valueList = new ArrayList<String>(); // 全部职位名称
	static Map<String, String> valueMap = new HashMap<String, String>();
	/**
	 * Keyed by name. When several codes share a name, only the code read last is kept: two rows
	 * with codes A and B and the same name map that name to B.
	 */
	static Map<String, String> codeMap = new HashMap<String, String>();
	
	static List<String> commonCodeList = new ArrayList<String>();
	static List<String> commonValueList = new ArrayList<String>();

	/**
	 * 初始化职位代码-名称对应
	 */
	public static void initiate() {
		codeList.clear();
		valueList.clear();
		valueMap.clear();
		codeMap.clear();

		commonCodeList.clear();
		commonValueList.clear();

		try {
			DocumentBuilderFactory domfac = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder dombuilder = domfac.newDocumentBuilder();
			InputStream in = MainActivity.context
					.getResources().getAssets().open("dict/occupation.xml");
			Document doc;
			try {
				doc = dombuilder.parse(in);
			} finally {
				in.close();
			}
			NodeList list = doc.getDocumentElement().getChildNodes();

			// Only direct children of the root element named ROW are read. Text and other nodes
			// between them fail the name check and are skipped.
			for (int i = 0; list != null && i < list.getLength(); i++) {
				Node node = list.item(i);

				if ("ROW".equals(node.getNodeName())) {
					NodeList nodeList = node.getChildNodes();

					for (int k = 0; k < nodeList.getLength(); k++) {
						Node node2 = nodeList.item(k);

						if ("JOB_CODE".equals(node2.getNodeName())) {
							code = node2.getTextContent();
							codeList.add(code);
						}
						if ("CLASS_3".equals(node2.getNodeName())) {
							String desc = node2.getTextContent(); 
							valueList.add(desc);
							valueMap.put(code, desc);
							codeMap.put(desc, code);
						}
					}
				}
			}
			
		} catch (Exception e) {
			// Any parse or asset failure is printed and swallowed. The lists and maps stay
			// cleared, or hold only the rows read before the failure.
			e.printStackTrace();
		}
	}

	/**
	 * 获取职位代码列表
	 * @return 原始数据顺序
	 */
	public static List<String> getCodeList() {
		return codeList;
	}

	/**
	 * 获取职位名称列表
	 * @return 原始数据顺序
	 */
	public static List<String> getValueList() {
		return valueList;
	}

	/**
	 * 根据职位代码查名称（1对1）
	 * @param code
	 * @return String-name，没找到的返回null
	 */
	public static String getNameByCode(String code) {
		return valueMap.get(code);
	}

	/**
	 * 根据职位名称查代码（1对n，后找到的代码覆盖先找到的）
	 * @param desc
	 * @return String-code，没找到的为null
	 */
	public static String getCodeByName(String desc) {
		return codeMap.get(desc);
	}

	/**
	 * 获取预置职业代码
	 * @return 排好序的代码列表
	 */
	public static List<String> getCommonCodeList() {
		// The shared list is cleared and refilled on every call, so each call returns the same
		// instance. Its order matches getCommonValueList index for index.
		commonCodeList.clear();
		
		commonCodeList.add("010101");
		commonCodeList.add("010102");
		commonCodeList.add("180201");
		commonCodeList.add("140101");
		commonCodeList.add("190103");
		commonCodeList.add("190101");
		
		return commonCodeList;
	}

	/**
	 * 获取预置职业名称
	 * @return 排好序的名称列表
	 */
	public static List<String> getCommonValueList() {
		commonValueList.clear();
		
		commonValueList.add("内勤");
		commonValueList.add("外勤");
		commonValueList.add("律师");
		commonValueList.add("教师");
		commonValueList.add("小儿");
		commonValueList.add("家庭主妇");
		
		return commonValueList;
	}
	
	public static void main(String[] args) {
		initiate();
System.out.println(getCodeList().size());
		
	}
}
