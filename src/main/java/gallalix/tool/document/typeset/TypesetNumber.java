/*
 * Holds a typesetting number that is either a fixed integer or a formula evaluated later against a
 * variable set. The string constructor tries integer parsing first and falls back to compiling the
 * text through the shared formula engine. getValue then prefers the formula whenever one is
 * present.
 */
package gallalix.tool.document.typeset;

import java.io.Serializable;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.FormulaTranslateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

public class TypesetNumber implements Serializable
{
	private static final long serialVersionUID = 1L;

	int value;

	IProcessor formula;

	public TypesetNumber()
	{
	}

	public TypesetNumber(int num)
	{
		value = num;
	}

	public TypesetNumber(IProcessor formula)
	{
		this.formula = formula;
	}

	public TypesetNumber(String num)
	{
		try
		{
			// Plain digits such as "120" end here with value 120 and no formula.
			value = Integer.parseInt(num);
		}
		catch (Exception e0)
		{
			try
			{
				formula = TypesetUtil.getFormulaEngine().getFormula(num);
			}
			catch (FormulaTranslateException e)
			{
				e.printStackTrace();
				// Text that neither parses nor compiles leaves value at its default of 0, so
				// getValue returns 0.
				formula = null;
			}
		}
	}

	public boolean isFormula()
	{
		return formula != null;
	}

	public int getValue(IVarSet varSet) throws FormulaCalculateException
	{
		// A formula result is truncated to int through intValue.
		return isFormula() ? formula.getResult(varSet).intValue() : value;
	}
}
