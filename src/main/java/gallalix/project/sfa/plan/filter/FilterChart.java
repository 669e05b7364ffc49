/*
 * Filter named "chart" whose filtrate method returns null for every object it receives.
 */
package gallalix.project.sfa.plan.filter;

import gallalix.project.sfa.product.filter.IFilter;

public class FilterChart implements IFilter
{
	@Override
	public Object filtrate(Object object)
	{
		return null;
	}

	@Override
	public String getName()
	{
		return "chart";
	}
}
