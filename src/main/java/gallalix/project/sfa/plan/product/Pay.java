/*
 * Evaluates a payment definition against its product's variable set, lazily computing and caching
 * the payment type, mode, description, value and period. Formulas go through tran, which turns a
 * calculation failure into null, so an unresolved field is retried on the next call and the int
 * getters report 0 for it. Product replaces this object with a fresh one whenever its buffers are
 * cleared, which drops every cache.
 */
package gallalix.project.sfa.plan.product;

import java.io.Serializable;
import java.math.BigDecimal;

import gallalix.project.sfa.product.attribute.InputItem;
import gallalix.project.sfa.product.attribute.PayDef;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

public class Pay implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Lazily evaluated mode item, separate from the type item that supplies the period.
	 */
	InputItem mode;

    BigDecimal period;

	InputItem type;

	BigDecimal value;

	String desc;

    Product product;

    PayDef payDef;

    IVarSet varSet;

	public Pay(PayDef payDef, Product product)
	{
		this.payDef = payDef;

		this.product = product;
		varSet = product.getVarSet();
	}

	private void initType()
	{
		if (type == null)
			type = (InputItem)tran(payDef.getType());
	}

	private void initMode()
	{
		if (mode == null)
			mode = (InputItem)tran(payDef.getMode());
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
		return payDef.getCode();
	}

	public String getDesc()
	{
		if (desc == null)
			desc = payDef.getDesc() == null ? payDef.getShow() : (String)tran(payDef.getDesc());

		return desc;
	}

	public int getValue()
	{
		if (value == null)
			value = (BigDecimal)tran(payDef.getValue());

		return value == null ? 0 : value.intValue();
	}

	public int getPeriod()
	{
		if (period == null)
		{
		    initType();
		    
			if (type == null)
				return 0;

			// Period comes from the type item's value formula; with no type, 0 is returned and
			// nothing is cached.
			period = (BigDecimal)tran(type.getValue());
		}

		return period == null ? 0 : period.intValue();
	}

	public InputItem getMode()
	{
	    initMode();

		return mode;
	}

	public String getModeCode()
	{
	    initMode();

		return mode == null ? null : mode.getCode();
	}

	public String getModeDesc()
	{
	    initMode();

		return mode == null ? null : (String)tran(mode.getDesc());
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

    public PayDef getPayDef()
    {
        return payDef;
    }
}
