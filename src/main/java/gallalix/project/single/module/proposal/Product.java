/*
 * Parses one product config element into plain fields, lists of option objects and a RateTable.
 * Pay modes carry their pay periods and draw modes their draw periods; ensure periods, ranks and
 * draw ages are flat lists. All parsing happens once, in the constructor. The getters then hand
 * out these same fields and list objects. ProductCommon filters loaded products on onSale, and
 * Calculater reads the rate table to price a ProductExt.
 */
package gallalix.project.single.module.proposal;

import gallalix.project.single.module.proposal.base.DrawAge;
import gallalix.project.single.module.proposal.base.DrawMode;
import gallalix.project.single.module.proposal.base.DrawPeriod;
import gallalix.project.single.module.proposal.base.EnsurePeriod;
import gallalix.project.single.module.proposal.base.PayMode;
import gallalix.project.single.module.proposal.base.PayPeriod;
import gallalix.project.single.module.proposal.base.Rank;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A product definition, read from its config element:
 * <pre>
 * &lt;product id code name onSale amountDescr amount actualAmount&gt;
 *   &lt;payMode code desc value&gt;&lt;payPeriod code desc value/&gt;...&lt;/payMode&gt;
 *   &lt;ensurePeriod code desc/&gt;  &lt;rank code desc/&gt;
 *   &lt;drawMode value&gt;&lt;drawPeriod value/&gt;&lt;/drawMode&gt;  &lt;drawAge value/&gt;
 *   &lt;rates unit&gt;rows, see RateTable&lt;/rates&gt;
 * &lt;/product&gt;
 * </pre>
 * amountDescr is how the amount bought is counted: "piece" (a number of pieces of amount each),
 * "number" (the sum assured itself, actualAmount by default) or "rank" (one of the ranks).
 */
public class Product
{
	String id;
	String productCode;
	String name;
	/**
	 * Has no getter; ProductCommon reads this field directly in the package to pick the products
	 * on sale.
	 */
	boolean onSale;
	String amountDescr;
	double amount;
	String actualAmount;
	List allPayMode = new ArrayList();
	List allEnsurePeriod = new ArrayList();
	List rankList = new ArrayList();
	List allDrawMode = new ArrayList();
	List allDrawAge = new ArrayList();
	RateTable rateTable;

	public Product(Element e)
	{
		id = e.getAttribute("id");
		productCode = e.getAttribute("code");
		name = e.getAttribute("name");
		// False only when the attribute is exactly "false"; a missing attribute reads as "" under
		// DOM, so the product stays on sale.
		onSale = !"false".equals(e.getAttribute("onSale"));
		amountDescr = e.getAttribute("amountDescr");
		// An absent amount gives 0, but a present non-numeric one throws NumberFormatException out
		// of the constructor and no product is made.
		amount = e.hasAttribute("amount") ? Double.parseDouble(e.getAttribute("amount")) : 0;
		// Kept as text; with no attribute it is "".
		actualAmount = e.getAttribute("actualAmount");
		// getElementsByTagName searches all descendants in document order, not only direct
		// children; every tag read below is found the same way.
		NodeList list = e.getElementsByTagName("payMode");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element m = (Element) list.item(i);
			PayMode payMode = new PayMode();
			payMode.setCode(m.getAttribute("code"));
			payMode.setDesc(m.getAttribute("desc"));
			payMode.setValue(m.getAttribute("value"));
			// Searching inside m keeps each pay period with its own pay mode: two payModes holding
			// 2 and 3 payPeriods give lists of 2 and 3.
			NodeList periods = m.getElementsByTagName("payPeriod");
			for (int j = 0; j < periods.getLength(); j++)
			{
				Element p = (Element) periods.item(j);
				PayPeriod period = new PayPeriod();
				period.setCode(p.getAttribute("code"));
				period.setDesc(p.getAttribute("desc"));
				period.setValue(p.getAttribute("value"));
				payMode.addPayPeriod(period);
			}
			allPayMode.add(payMode);
		}
		list = e.getElementsByTagName("ensurePeriod");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element p = (Element) list.item(i);
			EnsurePeriod period = new EnsurePeriod();
			period.setCode(p.getAttribute("code"));
			period.setDesc(p.getAttribute("desc"));
			allEnsurePeriod.add(period);
		}
		list = e.getElementsByTagName("rank");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element r = (Element) list.item(i);
			Rank rank = new Rank();
			rank.setCode(r.getAttribute("code"));
			rank.setDesc(r.getAttribute("desc"));
			rankList.add(rank);
		}
		list = e.getElementsByTagName("drawMode");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element m = (Element) list.item(i);
			DrawMode drawMode = new DrawMode();
			drawMode.setValue(m.getAttribute("value"));
			NodeList periods = m.getElementsByTagName("drawPeriod");
			for (int j = 0; j < periods.getLength(); j++)
			{
				Element p = (Element) periods.item(j);
				DrawPeriod period = new DrawPeriod();
				period.setValue(p.getAttribute("value"));
				drawMode.addDrawPeriod(period);
			}
			allDrawMode.add(drawMode);
		}
		list = e.getElementsByTagName("drawAge");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element a = (Element) list.item(i);
			DrawAge drawAge = new DrawAge();
			drawAge.setValue(a.getAttribute("value"));
			allDrawAge.add(drawAge);
		}
		list = e.getElementsByTagName("rates");
		Element rates = list.getLength() == 0 ? null : (Element) list.item(0);
		// Only the first rates element is used. Without one, the unit is null, which RateTable
		// takes as 1, and the text is empty, so the table has no rows and every getRate returns 0.
		// A row without 7 columns makes RateTable throw, failing this constructor.
		rateTable = new RateTable(rates == null ? null : rates.getAttribute("unit"), rates == null ? "" : rates.getTextContent());
	}

	public String getId()
	{
		return id;
	}

	public String getProductCode()
	{
		return productCode;
	}

	public String getName()
	{
		return name;
	}

	public String getAmountDescr()
	{
		return amountDescr;
	}

	/**
	 * Amount (sum assured) of one piece.
	 */
	public double getAmount()
	{
		return amount;
	}

	/**
	 * Sum assured bought by default, as numeric text.
	 */
	public String getActualAmount()
	{
		return actualAmount;
	}

	/**
	 * Returns the list itself, so adding to it changes the product for every later reader,
	 * including ProductCommon's shared list.
	 */
	public List getAllPayMode()
	{
		return allPayMode;
	}

	public List getAllEnsurePeriod()
	{
		return allEnsurePeriod;
	}

	public List getRankList()
	{
		return rankList;
	}

	public List getAllDrawMode()
	{
		return allDrawMode;
	}

	public List getAllDrawAge()
	{
		return allDrawAge;
	}

	public RateTable getRateTable()
	{
		return rateTable;
	}
}
