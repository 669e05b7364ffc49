/*
 * Function try with exactly two arguments: yields the first, falling back to the second when the
 * first cannot be evaluated.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * try(x, fallback): x, or fallback when x fails.
 */
public class FunctionTry extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("try");

	public List getSigns()
	{
		return SIGNS;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		if (p.length != 2)
			throw new FormulaCalculateException("try needs 2 arguments");
		try
		{
			// value also throws when the first argument yields null, so a null result falls back
			// too.
			return value(p[0], vs);
		}
		catch (FormulaCalculateException | RuntimeException e)
		{
			// The fallback is evaluated only here, and a failure in it propagates uncaught.
			return value(p[1], vs);
		}
	}
}
