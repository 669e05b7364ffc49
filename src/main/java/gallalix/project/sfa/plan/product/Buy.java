/*
 * Holds the quantity, amount and premium entered for one product. Each getter answers with the
 * entered value when it is positive, or else with the value computed in the product's variable
 * set. Every setter clears the product's buffers, so computed results are rebuilt after a change.
 */
package gallalix.project.sfa.plan.product;

import java.io.Serializable;
import java.math.BigDecimal;

import gallalix.project.sfa.product.attribute.RankDef;

public class Buy implements Serializable
{
	private static final long serialVersionUID = 1L;

	double amount;

	double premium;

	int quantity;

	Product product;

	public Buy(Product p)
	{
		product = p;
	}

	public void setRank(RankDef def)
	{
		product.clearBuffer();
	}

	public void setQuantity(int q)
	{
		quantity = q;
		product.clearBuffer();
	}

	public void setPremium(double d)
	{
		premium = d;
		product.clearBuffer();
	}

	public void setAmount(double d)
	{
		amount = d;
		product.clearBuffer();
	}

    /**
     * 获取保费，优先获取输入值，若无则使用计算值。
     */
	public double getPremium()
	{
        // Zero or negative input falls back to the variable. Product.initValue sets -1 for exactly
        // this reason, so a premium of -1 yields PREMIUM_DTL.
        return premium > 0 ? premium : getValue("PREMIUM_DTL").doubleValue();
	}

    /**
     * 获取购买金额，优先获取输入值，若无则使用计算值。
     */
	public double getAmount()
	{ 
        return amount > 0 ? amount : getValue("AMOUNT_DTL").doubleValue();
	}

    /**
     * 获取购买份数，优先获取输入值，若无则使用计算值。
     */
	public double getQuantity()
	{
        return quantity > 0 ? quantity : getValue("QUANTITY_DTL").doubleValue();
	}

	public double getQuantityInput()
	{
		return quantity;
	}

	public double getAmountInput()
	{
		return amount;
	}

	public double getPremiumInput()
	{
		return premium;
	}

	/**
	 * Looks up a computed variable by name; any exception is printed and null is returned.
	 */
	private BigDecimal getValue(String name)
	{
	    BigDecimal v = null;
	    
		try
		{
            v = (BigDecimal)product.getVarSet().getValue(name);
		}
		catch(Exception ex)
		{
            ex.printStackTrace();
			System.out.println("值" + name + "计算出现异常，请确认险种的参数选择是否都完善且正确。错误信息：" + ex.getMessage());
		}
		return v;
	}

	public String getDescription()
	{
		return null;
	}
}
