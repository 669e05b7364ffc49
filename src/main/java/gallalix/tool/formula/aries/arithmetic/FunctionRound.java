/*
 * Function round, taking one or two arguments and rounding half up to a number of decimal places.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.math.RoundingMode;
import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * round(x[, n]): x rounded half up to n decimals (0 when n is left out).
 */
public class FunctionRound extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("round");

	public List getSigns()
	{
		return SIGNS;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		if (p.length < 1 || p.length > 2)
			throw new FormulaCalculateException("round needs 1 or 2 arguments");
		// The places argument is evaluated first and its fraction dropped, so round(2.345, 2.9)
		// uses 2 places and gives 2.35; a negative count rounds left of the point.
		int n = p.length > 1 ? decimal(p[1], vs).intValue() : 0;
		// HALF_UP rounds ties away from zero, so round(2.5) is 3 and round(-2.5) is -3.
		return new LexValue(decimal(p[0], vs).setScale(n, RoundingMode.HALF_UP));
	}
}
