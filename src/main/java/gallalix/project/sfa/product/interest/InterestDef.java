/*
 * Collects a definition made of named variables and the ordered detail steps that use them. Each
 * declare overload appends the name to varList in call order. Formulas and objects go to valueDef,
 * with a type code in typeDef. Array declarations go to paramDef instead and may mark the name as
 * an input. The getters look these up by name.
 */
package gallalix.project.sfa.product.interest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.tool.process.IProcessor;

public class InterestDef implements Serializable
{
	/**
	 * Type codes returned by getType; the declare overloads set codes 2, 3 and 4, and any name
	 * without a typeDef entry reports TYPE_OBJECT.
	 */
	public static final int TYPE_ARRAY = 1;
	public static final int TYPE_FUNCTION = 2;
	public static final int TYPE_FUNCTION_CACHED = 3;
	public static final int TYPE_OBJECT = 4;

	private static final long serialVersionUID = 1L;

	List detail;

	Map paramDef;

	List varList;

	Map valueDef;

	Map typeDef;

	List inputList;

	public InterestDef()
	{
		varList = new ArrayList();
		paramDef = new HashMap();

		valueDef = new HashMap();
		typeDef = new HashMap();

		detail = new ArrayList();
	}

	public void declare(String name, String type, IProcessor formula)
	{
		varList.add(name);
		valueDef.put(name, formula);
		typeDef.put(name, new Integer(TYPE_FUNCTION));
	}

	public void declare(String name, String type, IProcessor formula, String[] param)
	{
		varList.add(name);
		valueDef.put(name, formula);
		// The cached function's parameter names share valueDef under the key name + ".param",
		// which getArrayParam reads back.
		valueDef.put(name + ".param", param);
		typeDef.put(name, new Integer(TYPE_FUNCTION_CACHED));
	}
	
	public void declare(String name, Object obj)
	{
		varList.add(name);
		valueDef.put(name, obj);
		typeDef.put(name, new Integer(TYPE_OBJECT));
	}
	
	/**
	 * Array declarations add no typeDef entry, so they also report TYPE_OBJECT here.
	 */
	public int getType(String name)
	{
		Integer v = (Integer) typeDef.get(name);
		return v == null ? TYPE_OBJECT : v.intValue();
	}
	
	public String[] getArrayParam(String name)
	{
		return (String[]) valueDef.get(name + ".param");
	}
	
	public IProcessor getFormula(String name)
	{
		return (IProcessor) valueDef.get(name);
	}

	public Object getValue(String name)
	{
		return valueDef.get(name);
	}

	public void addValue(InterestValue value)
	{
		detail.add(value);
	}

	public void addLoop(InterestLoop loop)
	{
		detail.add(loop);
	}

	public List getVariableList()
	{
		return varList;
	}

	public List getDetail()
	{
		return detail;
	}

	
	public void declare(String name, String type, List arrayDef, boolean input)
	{
		varList.add(name);
		paramDef.put(name, arrayDef);
		
		if (input)
		{
			// Created on the first input declaration, so getInputVarNameList returns null until
			// one is made.
			if (inputList == null)
				inputList = new ArrayList();
			
			inputList.add(name);
		}
	}
	
	public void declare(String name, String type, List arrayDef)
	{
		declare(name, type, arrayDef, false);
	}

	public List getArrayDef(String name)
	{
		return (List) paramDef.get(name);
	}
	
	public List getInputVarNameList()
	{
		return inputList;
	}
}
