/*
 * Function max over one or more arguments, delegating to extreme with order 1.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * max(a, b, ...): the greatest of its arguments.
 */
public class FunctionMax extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("max");

	public List getSigns()
	{
		return SIGNS;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		// Every argument is evaluated as a number; max(3, 7, 5) gives 7, and a call with no
		// arguments raises max needs arguments.
		return extreme("max", 1, p, vs);
	}
}
