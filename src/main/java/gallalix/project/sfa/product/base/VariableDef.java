/*
 * Keeps variables both in a code-to-IProcessor map for lookup and in a list of codes for access by
 * index in the order they were added.
 */
package gallalix.project.sfa.product.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.tool.process.IProcessor;

/**
 * 定义了产品的中要用到的变量
 */
public class VariableDef implements Serializable
{
	private static final long serialVersionUID = 1L;
	List variableName;
	Map variableMap;

	public VariableDef()
	{
		variableName = new ArrayList();
		variableMap = new HashMap();
	}

	public IProcessor getVariable(String code)
	{
		return (IProcessor)variableMap.get(code);
	}

	public void newVariable(String code, IProcessor f)
	{
		variableMap.put(code, f);
		// The name is always appended, so adding the same code twice counts it twice while the map
		// keeps only the latest processor.
		variableName.add(code);
	}

	public int getVariableCount()
	{
		return variableName.size();
	}

	public String getVariableName(int i)
	{
		return (String)variableName.get(i);
	}

	public IProcessor getValue(String name)
	{
		return (IProcessor)variableMap.get(name);
	}
	
	public Map getVariableMap()
	{
		return variableMap;
	}
	
	/**
	 * Builds new containers but reuses the same IProcessor objects, replaying names in their
	 * original order.
	 */
	public VariableDef copy()
	{
		VariableDef vd = new VariableDef();
		for(int i=0; i<variableName.size(); i++)
		{
			String name = getVariableName(i);
			vd.newVariable(name, getValue(name));
		}
		return vd;
	}
}
