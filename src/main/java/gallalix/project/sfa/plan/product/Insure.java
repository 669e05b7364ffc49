/*
 * Evaluates an insurance-term definition against its product's variable set, lazily computing and
 * caching the term type, description, value and period. Formulas go through tran, which turns a
 * calculation failure into null, so a field left null is evaluated again on the next call. Product
 * discards these caches by building a new Insure whenever its buffers are cleared.
 */
package gallalix.project.sfa.plan.product;

import java.io.Serializable;
import java.math.BigDecimal;

import gallalix.project.sfa.product.attribute.InputItem;
import gallalix.project.sfa.product.attribute.InsureDef;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

public class Insure implements Serializable
{
	private static final long serialVersionUID = 1L;

    BigDecimal period;

	InputItem type;

	BigDecimal value;

	String desc;

    InsureDef insureDef;

    Product product;

    IVarSet varSet;

	public Insure(InsureDef insureDef, Product product)
	{
	    this.insureDef = insureDef;

		this.product = product;
		varSet = product.getVarSet();
	}

	private void initType()
	{
		if (type == null)
			type = (InputItem)tran(insureDef.getType());
	}

	public InputItem getType()
	{
	    initType();

		return type;
	}

	public String getTypeCode()
	{
	    initType();

		return type == null ? null : type.getCode();
	}

	public String getTypeDesc()
	{
	    initType();

		return type == null ? null : (String)tran(type.getDesc());
	}

	public String getCode()
	{
		return insureDef.getCode();
	}

	public String getDesc()
	{
		if (desc == null)
			desc = insureDef.getDesc() == null ? insureDef.getShow() : (String)tran(insureDef.getDesc());

		return desc;
	}

	public int getValue()
	{
		if (value == null)
			value = (BigDecimal)tran(insureDef.getValue());

		return value == null ? 0 : value.intValue();
	}

	public int getPeriod()
	{
		if (period == null)
		{
		    initType();

			if (type == null)
				return 0;

			// The period is the chosen type item's own value formula; with no type, 0 is returned
			// and nothing is cached.
			period = (BigDecimal)tran(type.getValue());
		}

		return period == null ? 0 : period.intValue();
	}
    
    /**
     * Returns the formula's result value, or null when the calculation throws
     * FormulaCalculateException.
     */
    private Object tran(IProcessor formula)
    {
		Object o = null;
		try
		{
		    o = formula.getResult(varSet).getValue();
		}
		catch (FormulaCalculateException ex)
		{

		}
		return o;
    }

    public InsureDef getInsureDef()
    {
        return insureDef;
    }
}
