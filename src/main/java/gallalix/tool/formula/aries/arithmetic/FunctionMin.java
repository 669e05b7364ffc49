package gallalix.tool.formula.aries.arithmetic;

import java.math.BigDecimal;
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
		if (p.length == 0)
			throw new FormulaCalculateException("min needs arguments");
		BigDecimal r = decimal(p[0], vs);
		for (int i = 1; i < p.length; i++)
		{
			BigDecimal d = decimal(p[i], vs);
			if (d.compareTo(r) < 0)
				r = d;
		}
		return new LexValue(r);
	}
}
