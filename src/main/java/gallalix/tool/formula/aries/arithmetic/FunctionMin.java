/*
 * Function min, delegating to extreme with order -1 so that the smaller value wins.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * min(a, b, ...): the least of its arguments.
 */
public class FunctionMin extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("min");

	public List getSigns()
	{
		return SIGNS;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		// On a tie the first value is kept, so min(2.0, 2) gives 2.0; a non-numeric argument
		// fails.
		return extreme("min", -1, p, vs);
	}
}
