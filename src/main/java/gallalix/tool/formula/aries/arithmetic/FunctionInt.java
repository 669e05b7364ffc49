/*
 * Function int, taking exactly one argument and dropping its fraction.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.math.RoundingMode;
import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * int(x): x without its fraction (towards zero).
 */
public class FunctionInt extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("int");

	public List getSigns()
	{
		return SIGNS;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		if (p.length != 1)
			throw new FormulaCalculateException("int needs 1 argument");
		// Rounding mode DOWN moves toward zero, so 2.7 gives 2 and -2.7 gives -2, unlike a floor;
		// numeric texts are accepted too.
		return new LexValue(decimal(p[0], vs).setScale(0, RoundingMode.DOWN));
	}
}
