/*
 * Binary / at priority 8, level with * and %, dividing as decimals.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class ArithmeticDivide extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("/");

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
		BigDecimal a = decimal(p[0], vs);
		BigDecimal b = decimal(p[1], vs);
		// Checked here so a zero divisor gives a formula error instead of an ArithmeticException;
		// both operands are already evaluated by then.
		if (b.signum() == 0)
			throw new FormulaCalculateException("division by zero");
		// DECIMAL128 keeps 34 significant digits, so 1 / 3 ends in a rounded digit instead of
		// failing on the endless expansion.
		return new LexValue(a.divide(b, MathContext.DECIMAL128));
	}
}
