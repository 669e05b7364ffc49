/*
 * Named library of formulas: newFunction stores an IProcessor under a name, replacing any earlier
 * one, and getFormula returns it or null.
 */
package gallalix.project.sfa.product.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import gallalix.tool.process.IProcessor;

/**
 * 定义了产品的函数集
 */
public class FunctionSet implements Serializable
{
	private static final long serialVersionUID = 1L;
	Map formulaMap;

	public FunctionSet()
	{
		formulaMap = new HashMap();
	}

	public void newFunction(String name, IProcessor formulator, String[] param)
	{
		formulaMap.put(name, formulator);
	}

	public IProcessor getFormula(String name)
	{
		return (IProcessor)formulaMap.get(name);
	}
}
