/*
 * Shows formulas that take variable values from other processors: a Varset2 layers processor
 * bindings over a base Varset, so the name A resolves to the formula C+D and the name animal to a
 * Proc that picks a word. The base values are filled once in the constructor, including a random
 * choice for what, and each getResult call reads through the overlay.
 */
package test;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import gallalix.tool.formula.IFormulaEngine;
import gallalix.tool.formula.aries.FormulaAries;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * 嵌套使用的例子
 * 
 */
public class Simple2
{

	public static void main(String[] arg) throws Exception
	{
		IFormulaEngine fe = new FormulaAries();
		
		IVarSet vs = new Simple2().new Varset();
		Varset2 vs2 = new Simple2().new Varset2(vs);
		
		IProcessor f1 = fe.getFormula("C+D");
		IProcessor f2 = fe.getFormula("(X+Y+Z)*A");
		// A must be bound before f2 is evaluated; otherwise lookup of A falls through to the base
		// set, which holds no A.
		vs2.addValue("A", f1);
		int c = f2.getResult(vs2).intValue();
		System.out.println("(X+Y+Z)*A = " + c);
		
		IProcessor f3 = fe.getFormula("'this is a ' + animal + '.'");
		vs2.addValue("animal", new Simple2().new Proc());
		System.out.println("\nrandom: " + f3.getResult(vs2).strValue());
	}
	
	public class Proc implements IProcessor
	{
		private static final long serialVersionUID = 1L;
		
		public LexValue getResult(IVarSet varSet) throws FormulaCalculateException
		{
			int what = -1;
			try
			{
				// If the lookup throws, the stack trace is printed and what stays -1, which
				// selects dog below.
				what = ((Integer)varSet.getValue("what")).intValue();
			} catch (VariableSearchException e)
			{
				e.printStackTrace();
			}
			
			return what == 0 ? new LexValue("tiger") : (what == 1 ? new LexValue("lion") : new LexValue("dog"));
		}
	}
	
	public class Varset implements IVarSet
	{
		Map values = new HashMap();
		
		public Varset()
		{
			values.put("X", new Integer(30));
			values.put("Y", new Integer(20));
			values.put("Z", new Integer(20));
			values.put("C", new Integer(2));	//注释此行，下面增加VARSET的那一行也要注释
			values.put("D", new Integer(3));	//注释此行，下面增加VARSET的那一行也要注释
			// Random value 0, 1 or 2, fixed for the life of this set; Proc maps it to tiger, lion
			// or dog.
			values.put("what", new Integer(new Random().nextInt(3)));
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
			// Local bindings shadow the base; a missing or null entry falls back to base, and
			// addValue with an existing name replaces the earlier binding.
			Object obj = values.get(name);
			if(obj == null)
				obj = base.getValue(name); 
			return obj;
		}
		public void addValue(String name, IProcessor proc)
		{
			values.put(name, proc);
		}
	}
}
