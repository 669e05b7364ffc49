/*
 * Adds up the purchased quantities of plan products whose definition id equals the parameter,
 * rounding each to the nearest whole number. The total is returned as an Integer, and input that
 * is not a Plan gives 0.
 */
package gallalix.project.sfa.plan.expand;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;

public class ProductQuantity implements ICalculater
{
	public String getName() 
	{
		return "product_quantity";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		int quantity = 0;
		
		if (obj instanceof Plan)
		{
			Plan p = (Plan) obj;
			
			for (int i = 0; i < p.getProductCount(); i ++)
			{
				Product pd = p.getProduct(i);
				// Math.round gives a long here, and the compound += narrows it back into the int
				// total; for example, 2.5 adds 3.
				if (pd.getProductDefine().getId().equals(param))
					quantity += Math.round(pd.getBuy().getQuantity());
			}
		}
		
		return new Integer(quantity);
	}
}
