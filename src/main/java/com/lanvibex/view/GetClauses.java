/*
 * Loads product lists from XML assets under dict/ into static lists and two lookup maps. The
 * no-argument initiate clears every collection, then parses allproduct, accident, helth and life
 * in that order. Each parse adds the text of every Product entry to its list and records its code
 * and name in valueMap and codeMap. getNameByCode and getCodeByName read those maps. The state is
 * static and shared, so the getters return nothing until initiate has run.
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

public class GetClauses {
    static List<String> clauseList = new ArrayList<String>();
    static List<String> all = new ArrayList<String>();

    static List<String> accidentList = new ArrayList<String>();

    static List<String> helthList = new ArrayList<String>();

    static List<String> lifeList = new ArrayList<String>();

    static Map<String, String> valueMap = new HashMap<String, String>();
    private static String code;

    static Map<String, String> codeMap = new HashMap<String, String>();

    public static void initiate() {
        clauseList.clear();
        all.clear();
        valueMap.clear();
        codeMap.clear();
        accidentList.clear();
        helthList.clear();
        lifeList.clear();

        initiate("allproduct", all);

        initiate("accident", accidentList);

        initiate("helth", helthList);

        initiate("life", lifeList);

        {
            System.out.println("---------------" + clauseList.size() + "=" + (accidentList.size() + helthList.size() + lifeList.size()));
        }
    }

    public static void initiate(String path, List l) {
        try {
            DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
            DocumentBuilder dombuilder = domfac.newDocumentBuilder();
            // Needs MainActivity.context to be set; the stream is closed in the finally block even
            // when parsing fails.
            InputStream in = MainActivity.context.getResources().getAssets().open("dict/" + path + ".xml");
            Document doc;
            try {
                doc = dombuilder.parse(in);
            } finally {
                in.close();
            }
            // Only direct children of the root element are visited; text and other nodes are
            // skipped by the name check.
            NodeList list = doc.getDocumentElement().getChildNodes();
            for (int i = 0; list != null && i < list.getLength(); i++) {
                Node node = list.item(i);
                if ("Product".equals(node.getNodeName())) {
                    code = node.getTextContent();
                    if (path.equals("allproduct")) {
                        clauseList.add(code);
                    }

                    // The text is added before it is split, so an entry shorter than four
                    // characters still lands in the list. The substring below then throws, and the
                    // outer catch skips the rest of that file.
                    l.add(code);
                    // the first four characters are the product code, the rest is its name
                    String name = code.substring(4, code.length());

                    // A name ending with 已停售 has its last four characters removed before it is
                    // stored.
                    if (name.endsWith("已停售")) {
                        name = name.substring(0, name.length() - 4);
                    }
                    // Later files overwrite earlier keys, so for code "1234" present in both
                    // allproduct and life, the life entry's name is kept; codeMap maps that name
                    // back to "1234".
                    valueMap.put(code.substring(0, 4), name);
                    codeMap.put(name, code.substring(0, 4));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static List<String> getClauseList() {
        return clauseList;
    }

    public static String getNameByCode(String code) {
        return valueMap.get(code);
    }

    public static String getCodeByName(String name) {
        return codeMap.get(name);
    }

    public static void main(String[] args) {
        GetClauses.initiate();
    }
}
