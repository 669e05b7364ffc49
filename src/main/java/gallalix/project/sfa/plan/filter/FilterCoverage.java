/*
 * Builds a filtered copy of a product's coverage text. filtrate looks up the named Coverage
 * appendant on the product definition and keeps each paragraph whose condition is absent or
 * evaluates true against the product's variable set. It passes each kept paragraph through
 * compileParagraph, which turns formulas and benefit tables into plain values. The name given at
 * construction selects which appendant is read.
 */
package gallalix.project.sfa.plan.filter;

import gallalix.project.sfa.plan.filter.table.DataTable;
import gallalix.project.sfa.plan.filter.table.FilterTable;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.append.coverage.Coverage;
import gallalix.project.sfa.product.append.coverage.CoverageParagraph;
import gallalix.project.sfa.product.append.table.BenefitTable;
import gallalix.project.sfa.product.filter.IFilter;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class FilterCoverage implements IFilter
{
	/**
	 * Appendant key passed to getAppendant; subclasses supply their own, and the default
	 * constructor uses "coverage".
	 */
	String appendName;
	
	public FilterCoverage()
	{
		this("coverage");
	}
	
	public FilterCoverage(String name)
	{
		appendName = name;
	}
	
	@Override
	public Object filtrate(Object object)
	{
		Coverage result = null;

		if (object instanceof Product)
		{
			result = new Coverage();
			
			Product p = (Product)object;
			Coverage coverage = (Coverage)p.getProductDefine().getAppendant(appendName);
			
			for (int i = 0, c = coverage.getParagraphCount(); i < c; i++)
			{
				CoverageParagraph cp = coverage.getParagraph(i);
				
				if (cp.getCondition() == null)
				{
					result.addParagrpah(compileParagraph(cp, p.getVarSet()));
				}
				else
				{
					// A condition that throws is logged and treated as false, so its paragraph is
					// left out.
					boolean b = false;
					
					try
					{
						b = cp.getCondition().getResult(p.getVarSet()).booleanValue();
					}
					catch (FormulaCalculateException e)
					{
						e.printStackTrace();
					}
					
					if (b)
					{
						result.addParagrpah(compileParagraph(cp, p.getVarSet()));
					}
				}				
			}
		}
		
		return result;
	}
	
	/**
	 * Returns a new paragraph with the same title. Strings are copied, processors are replaced by
	 * their computed value, and benefit tables by a DataTable filtered with the same variables.
	 * Any other content, or a processor that fails, is dropped.
	 */
	private CoverageParagraph compileParagraph(CoverageParagraph cp, IVarSet varSet)
	{
		CoverageParagraph r = new CoverageParagraph();
		r.setTitle(cp.getTitle());
		
		for (int i = 0; i < cp.size(); i++)
		{
			Object o = cp.getContent(i);
			
			if (o instanceof String)
			{
				r.addContent(o);
			}
			else if (o instanceof IProcessor)
			{
				try
				{
					LexValue lv = ((IProcessor)o).getResult(varSet);				
					r.addContent(lv.getValue());
				}
				catch (FormulaCalculateException e)
				{
					e.printStackTrace();
				}
			}
			else if (o instanceof BenefitTable)
			{
				DataTable table = FilterTable.filterTable((BenefitTable)o, varSet);
				r.addContent(table);
			}
		}
		
		return r;
	}

	@Override
	public String getName()
	{
		return "coverage";
	}
}
