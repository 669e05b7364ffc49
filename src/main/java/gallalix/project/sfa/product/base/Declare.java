/*
 * Registers the pay, draw and insure definitions a company uses, each in its own map keyed by the
 * definition's own code, so a lookup by code returns the stored object or null.
 */
package gallalix.project.sfa.product.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import gallalix.project.sfa.product.attribute.DrawDef;
import gallalix.project.sfa.product.attribute.InsureDef;
import gallalix.project.sfa.product.attribute.PayDef;

/**
 * 配置公司要使用到的属性
 */
public class Declare implements Serializable
{
	private static final long serialVersionUID = 1L;
	Map payMap, drawMap, insureMap;

	public Declare()
	{
		payMap = new HashMap();
		drawMap = new HashMap();
		insureMap = new HashMap();
	}

	public PayDef getPay(String payCode)
	{
		return (PayDef)payMap.get(payCode);
	}

	public void addPay(PayDef pay)
	{
		// A second definition with the same code replaces the first.
		payMap.put(pay.getCode(), pay);
	}

	public DrawDef getDraw(String drawCode)
	{
		return (DrawDef)drawMap.get(drawCode);
	}

	public void addDraw(DrawDef draw)
	{
		drawMap.put(draw.getCode(), draw);
	}

	public InsureDef getInsure(String insureCode)
	{
		return (InsureDef)insureMap.get(insureCode);
	}

	public void addInsure(InsureDef insure)
	{
		insureMap.put(insure.getCode(), insure);
	}
}
