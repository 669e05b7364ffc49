/*
 * Evaluates a rank definition against its product's variable set, lazily caching its description
 * and value. tran turns calculation failures into null, so an unresolved value is recomputed on
 * each call and reported as 0.
 */
package gallalix.project.sfa.plan.product;

import java.io.Serializable;
import java.math.BigDecimal;

import gallalix.project.sfa.product.attribute.RankDef;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

public class Rank implements Serializable
{
	private static final long serialVersionUID = 1L;

	RankDef rankDef;

    BigDecimal value;

    String desc;

    Product product;

    IVarSet varSet;

	public Rank(RankDef rankDef, Product product)
	{
	    this.rankDef = rankDef;

		this.product = product;
		varSet = product.getVarSet();
	}

	public String getCode()
	{
		return rankDef.getCode();
	}

	public String getDesc()
	{
		if (desc == null)
			desc = rankDef.getDesc() == null ? rankDef.getShow() : (String)tran(rankDef.getDesc());

		return desc;
	}

	public int getValue()
	{
		if (value == null)
			value = (BigDecimal)tran(rankDef.getValue());

		return value == null ? 0 : value.intValue();
	}
    
    /**
     * Returns the formula result, or null when the calculation throws FormulaCalculateException.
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

    public RankDef getRankDef()
    {
        return rankDef;
    }

}
