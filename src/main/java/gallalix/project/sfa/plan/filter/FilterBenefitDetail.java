/*
 * Coverage filter bound to the "benefit_detail" appendant, reporting that same name.
 */
package gallalix.project.sfa.plan.filter;

public class FilterBenefitDetail extends FilterCoverage
{
	public FilterBenefitDetail()
	{
		super("benefit_detail");
	}

	@Override
	public String getName()
	{
		return "benefit_detail";
	}
}
