/*
 * Runs GetProductsProc and RatesProc the way a servlet container would, using requests built from
 * dynamic proxies, then reads back the single XML file each call leaves under a temporary web root
 * made fresh for every test. The request answers getSession with a session whose methods all
 * return one context, and that context turns its first argument into a file path. Every processor
 * call must be followed by exactly one written call before the next, because written asserts there
 * is one file and then deletes it. rates combines both steps and parses the file through
 * XstreamTool into a map from key to premium.
 */
package com.n22.tplife.rates.service.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evletix.einsu.util.XstreamTool;
import com.n22.tplife.rates.domain.base.RatesKeyValue;
import com.n22.tplife.rates.domain.base.RatesListWrapper;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs the processors as a servlet container would, on the shipped single-config, and reads the
 * XML files they write.
 */
public class RatesProcessorTest
{
	/**
	 * Temporary web root; any context path that is not under /single-config resolves inside it.
	 */
	File web;

	@Before
	public void setUp() throws Exception
	{
		web = Files.createTempDirectory("web").toFile();
		// The processors' output folder is created before any of them runs, so listFiles in
		// written has a folder to list rather than returning null.
		new File(web, "images/ratesSendXMLFiles").mkdirs();
	}

	/** A request with these parameters whose servlet context maps /single-config to the shipped config. */
	HttpServletRequest request(String... params)
	{
		// Parameters arrive as name, value pairs, so params must hold an even number of items.
		final Map p = new HashMap();
		for (int i = 0; i < params.length; i += 2)
		{
			p.put(params[i], params[i + 1]);
		}
		// Every context method is answered as a path lookup on its first argument, whatever the
		// method name.
		final ServletContext context = (ServletContext) proxy(ServletContext.class, new InvocationHandler()
		{
			public Object invoke(Object o, Method m, Object[] a)
			{
				String path = (String) a[0];
				// For example, /single-config/x resolves to the absolute path of
				// src/main/webapp/single-config/x under the working directory, while
				// images/ratesSendXMLFiles/a.xml resolves under web.
				return path.startsWith("/single-config") ? new File("src/main/webapp" + path).getAbsolutePath() : new File(web, path).getPath();
			}
		});
		final HttpSession session = (HttpSession) proxy(HttpSession.class, new InvocationHandler()
		{
			public Object invoke(Object o, Method m, Object[] a)
			{
				// Any session method returns the context, which covers getServletContext.
				return context;
			}
		});
		return (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler()
		{
			public Object invoke(Object o, Method m, Object[] a)
			{
				// getSession returns the session; any other method, such as getParameter, looks
				// its first argument up in the map, so an unset name gives null.
				return m.getName().equals("getSession") ? session : p.get(a[0]);
			}
		});
	}

	/**
	 * The proxy implements only the given interface and routes every call to h.
	 */
	static Object proxy(Class type, InvocationHandler h)
	{
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, h);
	}

	/** The one file the processor wrote. */
	String written() throws Exception
	{
		File[] files = new File(web, "images/ratesSendXMLFiles").listFiles();
		assertEquals(1, files.length);
		String xml = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
		// The file is deleted so the next processor call again leaves exactly one.
		files[0].delete();
		return xml;
	}

	/** The premiums RatesProc wrote, by key age$payPeriod$ensurePeriod$rank. */
	Map rates(String... params) throws Exception
	{
		// RatesProc replies with this fixed text even when it writes rates, so the premiums are
		// read only from the file.
		assertEquals("暂无相关数据", new RatesProc().process(request(params)).getXml());
		List list = ((RatesListWrapper) XstreamTool.toObj(written())).getRatesKeyValue();
		Map map = new HashMap();
		for (int i = 0; i < list.size(); i++)
		{
			RatesKeyValue kv = (RatesKeyValue) list.get(i);
			// A key that occurs twice in the list keeps the later value.
			map.put(kv.getKey(), kv.getValue());
		}
		return map;
	}

	@Test
	public void productList() throws Exception
	{
		new GetProductsProc().process(request("getType", "1"));
		// on sale, 0171 left out as special, in ComparatorProductToXml's order
		assertEquals("1127 1109 1054 ", codes(written()));
		// getType 2 returns 1108 as well, placed between 1109 and 1054.
		new GetProductsProc().process(request("getType", "2"));
		assertEquals("1127 1109 1108 1054 ", codes(written()));
	}

	static String codes(String xml)
	{
		StringBuffer s = new StringBuffer();
		// The non-greedy group stops at the first closing tag, so each productCode element is
		// captured on its own; codes are joined with a trailing space.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("<productCode>(.*?)</productCode>").matcher(xml);
		while (m.find())
		{
			s.append(m.group(1)).append(' ');
		}
		return s.toString();
	}

	@Test
	public void pieceRatesForTwoInsured() throws Exception
	{
		// 1127, 100 pieces: male age 30 (29, 30 and 31 in band 18-35)
		Map man = rates("productId", "1127", "insuredAge", "30", "insuredGender", "1", "isSmoke", "2");
		// Ages 29 to 31 appear in the keys, paired with pay periods 10 and 20 and ensure period
		// 99, which gives six entries.
		assertEquals(6, man.size());
		assertEquals(3320.0, (Double) man.get("29$10$99$00"), 0.001);
		assertEquals(3320.0, (Double) man.get("30$10$99$00"), 0.001);
		assertEquals(1960.0, (Double) man.get("31$20$99$00"), 0.001);
		// female age 36: 35 in band 18-35, 36 and 37 in band 36-50
		Map woman = rates("productId", "1127", "insuredAge", "36", "insuredGender", "2", "isSmoke", "1");
		assertEquals(3010.0, (Double) woman.get("35$10$99$00"), 0.001);
		assertEquals(4790.0, (Double) woman.get("36$10$99$00"), 0.001);
		assertEquals(2940.0, (Double) woman.get("37$20$99$00"), 0.001);
	}

	@Test
	public void rankAndSmokingRates() throws Exception
	{
		Map rank = rates("productId", "1054", "insuredAge", "40", "insuredGender", "1");
		// Product 1054 gives nine entries for a 40-year-old man, with rank codes such as 02 and 03
		// in the last key field.
		assertEquals(9, rank.size());
		assertEquals(270.0, (Double) rank.get("40$1$1$02"), 0.001);
		assertEquals(830.0, (Double) rank.get("41$1$1$03"), 0.001);
		Map smoker = rates("productId", "1109", "insuredAge", "40", "insuredGender", "2", "isSmoke", "1");
		assertEquals(3400.0, (Double) smoker.get("40$0$20$00"), 0.001);
		assertEquals(690.0, (Double) smoker.get("41$10$20$00"), 0.001);
	}

	@Test
	public void specialProductHasNoRates() throws Exception
	{
		new RatesProc().process(request("productId", "0171", "insuredAge", "30", "insuredGender", "1"));
		String xml = written();
		// The processor still writes a file, but it holds only <null/> instead of a rates list.
		assertTrue(xml, xml.trim().equals("<null/>"));
	}
}
