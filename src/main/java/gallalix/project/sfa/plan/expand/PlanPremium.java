/*
 * Totals a plan's premium as a Double while avoiding double counting between group products (type
 * 2) and individual products (type 4) that point to a group through the "PRODUCT_GRP" additional
 * entry. Input that is not a Plan gives 0.0.
 */
package gallalix.project.sfa.plan.expand;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;

public class PlanPremium implements ICalculater
{
	private static final long serialVersionUID = 1L;

	public String getName() 
	{
		return "plan_premium";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		double premium = 0;

		if (obj instanceof Plan)
		{
			Plan p = (Plan) obj;

			for (int i = 0; i < p.getProductCount(); i++)
			{
				Product product = p.getProduct(i);

				// Example: a group premium of 500 with two linked individuals of 200 each totals
				// 500. If the group premium is still 0, the group adds nothing and the individuals
				// add 400 instead.
				if (product.getType() == 2)
				{
					//团单
					if (product.getBuy().getPremium() > 0)	//如果团单的保费都没有确定，保费也无从谈起
						premium += product.getBuy().getPremium();
				}
				else if(product.getType() == 4)
				{
					//个单
					Product pd = (Product) product.getAdditional("PRODUCT_GRP");
					// An individual counts only when it has no linked group or when that group's
					// premium is not yet positive.
					if (pd == null || pd.getBuy().getPremium() <= 0)
						premium += product.getBuy().getPremium();
				}
				else
					premium += product.getBuy().getPremium();
			}
		}

		return new Double(premium);
	}
}
