package test;

import java.util.HashMap;
import java.util.Map;

import gallalix.tool.formula.IFormulaEngine;
import gallalix.tool.formula.aries.FormulaAries;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * 嵌套使用的例子
 * 
 * X+Y+Z，在X=30，Y=20，Z=20的情况下，计算‘（X+Y+Z）*I’的解
 *
 */
public class Simple3
{

	public static void main(String[] arg) throws Exception
	{
		IFormulaEngine fe = new FormulaAries();
		
		IProcessor f1 = fe.getFormula("ROW*COL");
		IVarSet vs = new Simple3().new Varset();
		int c = f1.getResult(vs).intValue();
		
		IProcessor f2 = fe.getFormula("(X+Y+Z)*I");
		for(int i=0; i<c; i++)
		{
			Varset2 vs2 = new Simple3().new Varset2(vs);
			vs2.addValue("I", i);
			// X+Y+Z is 30+20+20 = 70, so the product is 70*I, for example 140 when I=2.
			LexValue v = f2.getResult(vs2);
			System.out.println("I=" + i);
			System.out.println("(X+Y+Z)*I = " + v.getValue());
		}
	}
	
	public class Varset implements IVarSet
	{
		Map values = new HashMap();
		
		public Varset()
		{
			values.put("X", new Integer(30));
			values.put("Y", new Double(20));
			values.put("Z", new Double(20));
			values.put("ROW", new Double(2));
			values.put("COL", new Double(3));
		}
		public Object getValue(String name) throws VariableSearchException
		{
			return values.get(name);
		}
		
	}
	public class Varset2 implements IVarSet
	{
		Map values = new HashMap();
		IVarSet base;
		
		public Varset2(IVarSet vs)
		{
			base = vs;
		}
		public Object getValue(String name) throws VariableSearchException
		{
			Object obj = values.get(name);
			if(obj == null)
				obj = base.getValue(name); 
			return obj;
		}
		public void addValue(String name, int value)
		{
			values.put(name, new Integer(value));
		}
	}
}
