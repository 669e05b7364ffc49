/*
 * For a product of type 2, sums the premiums of the Product entries stored in its "GROUP"
 * additional list and returns a Double. Other input, another type or a missing list gives 0.0.
 */
package gallalix.project.sfa.plan.expand;

import java.util.List;

import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;

public class GroupPreimum implements ICalculater
{
	private static final long serialVersionUID = 1L;

	public String getName() 
	{
		return "group_premium";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		double premium = 0;
		
		if (obj instanceof Product)
		{
			Product p = (Product) obj;
			
			if (p.getType() == 2) //团单
			{
				// Each list entry is cast to Product, so the list must hold only Product objects.
				List list = (List) p.getAdditional("GROUP");
				if (list != null)
				{
					for (int i = 0; i < list.size(); i ++)
					{
						Product product = (Product) list.get(i);
						premium += product.getBuy().getPremium();
					}
				}
			}
		}
		
		return new Double(premium + "");
	}
}
