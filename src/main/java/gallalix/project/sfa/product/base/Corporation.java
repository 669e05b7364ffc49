/*
 * Holds a company's product portfolio: a shared function set, variable definitions and rules keyed
 * by integer type, risk amount tables keyed by code, input items and an ordered list of product
 * definitions. Each collection except the function set is created on first add, so getters other
 * than getInputItem may return null until something is stored. addRule groups rules into per-type
 * lists, and products are found by a linear scan on id.
 */
package gallalix.project.sfa.product.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.rule.Rule;

/** 
 * 公司的所有产品组合
 */
public class Corporation implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final static int PRODUCT = 0x1;
	public final static int PLAN = 0x2;

	FunctionSet functionSet; //公共函数库，所有产品都通用
	/**
	 * Integer type to VariableDef, one definition per type; a later setVariableDef for the same
	 * type replaces it.
	 */
	Map varDefMap;
	/**
	 * Integer rule type to the list of Rule objects of that type, in the order they were added.
	 */
	Map ruleMap;

	String id;
	String name;  //组合名称

	List productDefList; //群组中包含的所有险种
	Map inputItem;

	Map riskMap;

	public Corporation(String id)
	{
		this.id = id;
	}
	
	public Map getRiskAmount() {
		return riskMap;
	}
	
	public void setRiskAmount(Map map) {
		this.riskMap = map;
	}
	
	/**
	 * Stores a fresh, empty RiskAmount under the code, replacing any earlier entry, and returns it
	 * for the caller to fill.
	 */
	public RiskAmount newRiskAmount(String code) {
		if(riskMap == null)
			riskMap = new HashMap();
		
		RiskAmount ra = new RiskAmount();
		riskMap.put(code, ra);
		return ra;
	}
	
	public RiskAmount getRiskAmount(String code) {
		return riskMap == null ? null : (RiskAmount)riskMap.get(code);
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return always null.
	 */
	public Declare getDeclare()
	{
		return null;
	}

	/**
	 * @return Returns the functionSet.
	 */
	public FunctionSet getFunctionSet()
	{
		return functionSet;
	}

	public VariableDef getVariableDef(int type)
	{
		return varDefMap == null ? null : (VariableDef)varDefMap.get(new Integer(type));
	}
	
	/**
	 * 定义了一套变量（函数集）
	 * @param type 类型
	 * @param variableDef 变量库
	 */
	public void setVariableDef(int type, VariableDef variableDef)
	{
		if(varDefMap == null)
			varDefMap = new HashMap();
		
		varDefMap.put(new Integer(type), variableDef);
	}

	/**
	 * @param functionSet the functionSet to set
	 */
	public void setFunctionSet(FunctionSet functionSet)
	{
		this.functionSet = functionSet;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @param id  the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return Returns the rule list of the given type.
	 */
	public List getRuleList(int type)
	{
		return ruleMap == null ? null : (List)ruleMap.get(new Integer(type));
	}

	public void addRule(Rule r)
	{
		if(ruleMap == null)
			ruleMap = new HashMap();

		int type = r.getType();
		
		// The type comes from the rule itself, so two rules of type 2 end up in one list in the
		// order added.
		List rl = (List)ruleMap.get(new Integer(type));
		if(rl == null)
		{
			rl = new ArrayList();
			ruleMap.put(new Integer(type), rl);
		}
		rl.add(r);
	}
	
	/**
	 * Created on first call, so the returned map is never null and entries put into it stay with
	 * this object.
	 */
	public Map getInputItem()
	{
		if(inputItem == null)
			inputItem = new HashMap();
		
		return inputItem;
	}

	/**
	 * @return Returns the ProductDefList.
	 */
	public List getProductDefList()
	{
		return productDefList;
	}

	public void addProductDef(ProductDef p)
	{
		if(productDefList == null)
			productDefList = new ArrayList();

		productDefList.add(p);
	}

	/**
	 * Returns the first product whose id equals the given one, or null; the id must not be null
	 * because equals is called on it.
	 */
	public ProductDef getProductDef(String id)
	{
		if(productDefList != null)
		{
			for(int i=0; i<productDefList.size(); i++)
			{
				ProductDef pd = (ProductDef)productDefList.get(i);
				if(id.equals(pd.getId()))
					return pd;
			}
		}

		return null;
	}
}
