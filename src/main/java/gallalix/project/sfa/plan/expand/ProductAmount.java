/*
 * Sums the purchased amounts of each plan product whose definition id equals the parameter. Each
 * amount is rounded to a whole number before it is added, and the total is returned as a
 * BigDecimal.
 */
package gallalix.project.sfa.plan.expand;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class ProductAmount implements ICalculater
{
	public String getName() 
	{
		return "product_amount";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		double quantity = 0;

		if (obj instanceof Plan)
		{
			Plan p = (Plan) obj;

			for (int i = 0; i < p.getProductCount(); i++)
			{
				Product pd = p.getProduct(i);
				// The parameter is compared through equals on the id, so a null parameter matches
				// nothing. For example, amounts 1000.4 and 999.6 add as 1000 + 1000 = 2000.
				if (pd.getProductDefine().getId().equals(param))
					quantity += Math.round(pd.getBuy().getAmount());
			}
		}
		
		return LexValue.toBigDecimal(quantity);
	}
}
