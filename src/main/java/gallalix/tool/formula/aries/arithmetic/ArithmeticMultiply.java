/*
 * Binary * at priority 8, multiplying two decimals exactly.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class ArithmeticMultiply extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("*");

	public List getSigns()
	{
		return SIGNS;
	}

	public int getPriority()
	{
		return 8;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		// No rounding: the scales add, so 1.5 * 2.0 gives 3.00; a side that is not a number fails,
		// unlike + which joins texts.
		return new LexValue(decimal(p[0], vs).multiply(decimal(p[1], vs)));
	}
}
