package gallalix.project.sfa.plan.filter.table;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.plan.product.calculate.LoopVarSet;
import gallalix.project.sfa.product.append.table.AppendBlank;
import gallalix.project.sfa.product.append.table.AppendLoop;
import gallalix.project.sfa.product.append.table.AppendRow;
import gallalix.project.sfa.product.append.table.BenefitTable;
import gallalix.project.sfa.product.filter.FilterTypeNotMatchException;
import gallalix.project.sfa.product.filter.IFilter;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

/**
 * Computes the product's "table" appendant: each benefit table whose condition holds becomes a
 * DataTable; texts and resets between tables are passed on as they are.
 */
public class FilterTable implements IFilter
{
	private static final long serialVersionUID = 1L;

	@Override
	public String getName()
	{
		return "table";
	}

	@Override
	public Object filtrate(Object object) throws FilterTypeNotMatchException
	{
		if (!(object instanceof Product))
			throw new FilterTypeNotMatchException("table filter needs a product: " + object);

		Product p = (Product)object;
		List result = new ArrayList();

		List list = (List)p.getProductDefine().getAppendant(getName());
		for (int i = 0; list != null && i < list.size(); i++)
		{
			Object o = list.get(i);
			if (o instanceof BenefitTable)
			{
				BenefitTable bt = (BenefitTable)o;
				IProcessor condition = (IProcessor)bt.getAdditional("condition");

				// As in FilterCoverage, a condition that fails to calculate counts as false.
				boolean b = condition == null;
				try
				{
					if (!b)
						b = condition.getResult(p.getVarSet()).booleanValue();
				}
				catch (FormulaCalculateException e)
				{
					e.printStackTrace();
				}

				if (b)
					result.add(filterTable(bt, p.getVarSet()));
			}
			else
				result.add(o);
		}

		return result;
	}

	/**
	 * Title rows fill the title grid and data rows the body, each row from the first column left
	 * free by the spans of the rows above. Loops repeat their rows from from to to inclusive, with
	 * the loop variable set.
	 */
	public static DataTable filterTable(BenefitTable bt, IVarSet vs)
	{
		Filling f = new Filling();

		for (int i = 0; i < bt.size(); i++)
		{
			Object o = bt.get(i);
			if (o instanceof AppendRow)
				f.fillRow((AppendRow)o, vs);
			else if (o instanceof AppendLoop)
			{
				AppendLoop loop = (AppendLoop)o;
				try
				{
					int from = loop.getFrom().getResult(vs).intValue();
					int to = loop.getTo().getResult(vs).intValue();

					LoopVarSet lvs = new LoopVarSet(vs, loop.getName());
					for (int j = from; j <= to; j++)
					{
						lvs.setLoopValue(j);
						for (int k = 0; k < loop.getDetail().size(); k++)
							f.fillRow((AppendRow)loop.getDetail().get(k), lvs);
					}
				}
				catch (FormulaCalculateException e)
				{
					e.printStackTrace();
				}
			}
		}

		return f.table;
	}

	static class Filling
	{
		DataTable table = new DataTable();
		int titleRow = 0;
		int bodyRow = 0;
		Set titleUsed = new HashSet();
		Set bodyUsed = new HashSet();

		void fillRow(AppendRow row, IVarSet vs)
		{
			boolean isTitle = row.getType() == AppendRow.TYPE_TITLE;
			int r = isTitle ? titleRow++ : bodyRow++;
			Set used = isTitle ? titleUsed : bodyUsed;

			int c = 0;
			for (int i = 0; i < row.getSize(); i++)
			{
				AppendBlank blank = row.getBlank(i);

				while (used.contains(r + "," + c))
					c++;

				int rowspan = span(blank.getRowspan(), vs);
				int colspan = span(blank.getColspan(), vs);
				for (int m = 0; m < rowspan; m++)
					for (int n = 0; n < colspan; n++)
						used.add((r + m) + "," + (c + n));

				String text = text(blank.getContent(), vs);
				if (isTitle)
					table.setTitleBlank(r, c, rowspan, colspan, text);
				else
					table.setBlank(r, c, rowspan, colspan, text, blank.getAlign());

				c += colspan;
			}
		}

		private static int span(IProcessor p, IVarSet vs)
		{
			try
			{
				return p.getResult(vs).intValue();
			}
			catch (FormulaCalculateException e)
			{
				e.printStackTrace();
				return 1;
			}
		}

		/**
		 * Numbers are written in plain notation; a cell without content, or whose formula fails, is
		 * empty.
		 */
		private static String text(IProcessor p, IVarSet vs)
		{
			if (p == null)
				return "";

			try
			{
				Object v = p.getResult(vs).getValue();
				return v == null ? "" : v instanceof BigDecimal ? ((BigDecimal)v).toPlainString() : v.toString();
			}
			catch (FormulaCalculateException e)
			{
				e.printStackTrace();
				return "";
			}
		}
	}
}
