/*
 * Evaluates two formulas with the FormulaAries engine against one fixed variable set and prints
 * each result as a double; the second formula wraps the arithmetic in a case over a string
 * comparison.
 */
package test;

import java.util.HashMap;
import java.util.Map;

import gallalix.tool.formula.IFormulaEngine;
import gallalix.tool.formula.aries.FormulaAries;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class Simple1
{

	public static void main(String[] arg) throws Exception
	{
		IFormulaEngine fe = new FormulaAries();
		
		IProcessor f1 = fe.getFormula("(X*100+Y)/Y");
		// With X=30 and Y=20 from Varset, ordinary precedence gives (3000+20)/20 = 151.
		LexValue v1 = f1.getResult(new Simple1().new Varset());
		System.out.println("(X*100+Y)/Y = " + v1.doubleValue());
		
		
		IProcessor f2 = fe.getFormula("case(word=='earth',(X*100+Y)/25,0)+1");
		LexValue v2 = f2.getResult(new Simple1().new Varset());
		System.out.println("case(word=='earth',(X*100+Y)/25,0)+1 = " + v2.doubleValue());
	}
	
	public class Varset implements IVarSet
	{
		/**
		 * Holds the variables the formulas read by name; getValue returns null for any name not
		 * put here.
		 */
		Map values = new HashMap();
		
		public Varset()
		{
			values.put("X", new Integer(30));
			values.put("Y", new Double(20));
			values.put("word", "earth");
		}
		public Object getValue(String name) throws VariableSearchException
		{
			return values.get(name);
		}
		
	}
}
