package gallalix.tool.formula.aries.arithmetic;

import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * case(c1, v1, c2, v2, ..., [default]) when the first argument is a condition (Boolean);
 * otherwise a switch: case(x, k1, v1, k2, v2, ..., [default]), keys matched by value.
 */
public class FunctionCase extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs("case");

	public List getSigns()
	{
		return SIGNS;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		if (p.length < 2)
			throw new FormulaCalculateException("case needs at least 2 arguments");
		LexValue first = value(p[0], vs);
		int i;
		if (first.isType(LexValue.TYPE_BOOLEAN))
		{
			for (i = 0; i + 1 < p.length; i += 2)
			{
				if (i == 0 ? bool(first) : bool(value(p[i], vs)))
					return value(p[i + 1], vs);
			}
		}
		else
		{
			for (i = 1; i + 1 < p.length; i += 2)
			{
				if (equal(first, value(p[i], vs)))
					return value(p[i + 1], vs);
			}
		}
		if (i < p.length)
			return value(p[i], vs);
		throw new FormulaCalculateException("case: no match for " + first.getValue());
	}
}
