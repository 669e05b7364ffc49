/*
 * Wraps a formula string as a processor that is compiled on the first getResult call and then
 * reused. Compilation reflectively constructs the configured parser class with the string and
 * caches the resulting processor. When a private variable set was given, lookups go through an
 * anonymous set that tries it first and falls back to the caller's set. The parser class is static
 * and shared by every instance.
 */
package gallalix.tool.formula;

import gallalix.tool.formula.aries.FormulaAries;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class Formula implements IProcessor
{
	private static final long serialVersionUID = 1L;

	/**
	 * Whatever class is set here must have a public constructor taking one String and must produce
	 * an IProcessor.
	 */
	static Class formulaParser = FormulaAries.class;

	/**
	 * Null until the first getResult; afterwards the same compiled processor is reused, so the
	 * string is parsed once per instance.
	 */
	IProcessor formulaCompleted = null;
	String formula;
	IVarSet privateVariable;

	public Formula(String s)
	{
		formula = s;
	}

	public Formula(String s, IVarSet var)
	{
		formula = s;
		privateVariable = var;
	}

	/**
	 * A private variable set is asked first; names it has no value for go to getter.
	 */
	@Override
	public LexValue getResult(final IVarSet getter) throws FormulaCalculateException
	{
		if (formulaCompleted == null)
		{
			try
			{
				formulaCompleted = (IProcessor) formulaParser.getConstructor(new Class[] { String.class }).newInstance(new Object[] { formula });
			}
			catch (Exception e)
			{
				throw new FormulaCalculateException("公式首次运行自动编译时出错，公式编译器：" + (formulaParser == null ? "无" : formulaParser.getName()), e);
			}
		}

		if (privateVariable == null)
			return formulaCompleted.getResult(getter);

		return formulaCompleted.getResult(new IVarSet()
		{
			private static final long serialVersionUID = 1L;

			public Object getValue(String name) throws VariableSearchException
			{
				Object value = privateVariable.getValue(name);
				// A null from the private set counts as not found, so a privately null variable
				// still falls through to getter.
				return value != null ? value : getter.getValue(name);
			}
		});
	}

	public static Class getFormulaParser()
	{
		return formulaParser;
	}

	public static void setFormulaParser(Class formulaParser)
	{
		// Affects only instances that have not yet compiled.
		Formula.formulaParser = formulaParser;
	}
}
