/*
 * Start-up routine for the plan layer: initiate first runs ProductUtil's initialization, then
 * registers four filters with FilterSet. Being synchronized, concurrent calls run it one at a
 * time.
 */
package gallalix.project.sfa.plan;

import gallalix.project.sfa.plan.filter.FilterBenefitDetail;
import gallalix.project.sfa.plan.filter.FilterCoverage;
import gallalix.project.sfa.plan.filter.FilterTableHtml;
import gallalix.project.sfa.plan.filter.table.FilterTable;
import gallalix.project.sfa.product.ProductUtil;
import gallalix.project.sfa.product.filter.FilterSet;

public class PlanUtil
{
	public static synchronized void initiate() throws Exception
	{
		ProductUtil.initiate();
		initFilter();
	}

	private static void initFilter()
	{
		FilterSet.addFilter(new FilterTable());
		FilterSet.addFilter(new FilterCoverage());
		FilterSet.addFilter(new FilterBenefitDetail());
		FilterSet.addFilter(new FilterTableHtml());
	}
}
