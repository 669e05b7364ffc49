/*
 * Binary % at priority 8: the decimal remainder, whose sign follows the dividend, so -7 % 3 is -1.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.math.BigDecimal;
import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class ArithmeticMod extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("%");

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
		// The divisor is evaluated first, so with a zero divisor the left operand is never
		// evaluated and its errors never surface.
		BigDecimal b = decimal(p[1], vs);
		if (b.signum() == 0)
			throw new FormulaCalculateException("modulo by zero");
		return new LexValue(decimal(p[0], vs).remainder(b));
	}
}
