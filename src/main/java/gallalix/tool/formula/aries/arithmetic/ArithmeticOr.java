/*
 * Logical or at priority 3, the lowest priority among these operators, yielding a Boolean.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class ArithmeticOr extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("||", "or");

	public List getSigns()
	{
		return SIGNS;
	}

	public int getPriority()
	{
		return 3;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		// The right operand is evaluated only when the left is false, so a failing right side does
		// no harm after a true left.
		return result(bool(value(p[0], vs)) || bool(value(p[1], vs)));
	}
}
