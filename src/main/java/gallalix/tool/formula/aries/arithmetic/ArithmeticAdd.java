/*
 * Binary + at priority 7, level with subtraction: adds two numbers exactly as decimals and
 * otherwise joins the operands' texts.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class ArithmeticAdd extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("+");

	public List getSigns()
	{
		return SIGNS;
	}

	public int getPriority()
	{
		return 7;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		// Both operands are evaluated, left first, before the type test, so a missing value on
		// either side fails even when the texts would be joined; 'ab' + 'c' gives 'abc'.
		LexValue a = value(p[0], vs);
		LexValue b = value(p[1], vs);
		// Two numbers add up; if either side is not a number the texts are joined.
		if (a.isDecimal() && b.isDecimal())
			return new LexValue(a.getDecimalValue().add(b.getDecimalValue()));
		return new LexValue(a.strValue() + b.strValue());
	}
}
