/*
 * Processor that wraps one formula and returns exactly what that formula returns for the given
 * variable set, adding no evaluation of its own.
 */
package gallalix.project.sfa.product.interest;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class DecimalArrayInstract implements IProcessor
{
	private static final long serialVersionUID = 1L;
	
	IProcessor formula;
	
	public DecimalArrayInstract(IProcessor formula)
	{
		this.formula = formula;
	}
	
	@Override
	public LexValue getResult(IVarSet varSet) throws FormulaCalculateException
	{
		return formula.getResult(varSet);
	}
}
