/*
 * Renders the product's "table" filter output as an HTML table string. filtrate reads a row step
 * from the plan's "step" additional value, fetches the list from the product, and hands both to
 * buildHtml with fixed CSS class names. buildHtml writes each DataTable's title rows and then its
 * data rows, filling data cells only on every step-th row and on the last row.
 */
package gallalix.project.sfa.plan.filter;

import java.util.List;

import gallalix.project.sfa.plan.filter.table.DataBlank;
import gallalix.project.sfa.plan.filter.table.DataTable;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.filter.FilterTypeNotMatchException;
import gallalix.project.sfa.product.filter.IFilter;

public class FilterTableHtml implements IFilter
{
	/**
	 * List entries that are not DataTable are ignored, and a null CSS name omits the class
	 * attribute. The StringBuffer itself is returned, so callers call toString on it.
	 */
	public Object buildHtml(List list, int step, String titleCss, String numberCss)
	{
		StringBuffer result = new StringBuffer("<table>\n");
		
		for (int i = 0; i < list.size(); i++)
		{
			Object line = list.get(i);
			
			if (line instanceof DataTable)
			{
				DataTable grid = (DataTable)line;
				
				for (int j = 0; j < grid.getTitleHeight(); j++)
				{
					String titleCls = titleCss == null ? "" : new StringBuffer(" class=\"").append(titleCss).append("\"").toString();
					
					result.append(new StringBuffer("<tr").append(titleCls).append(">\n").toString());
					
					for (int k = 0; k < grid.getMaxCol(); k++)
					{
						DataBlank db = grid.getTitleBlank(j, k);
						
						// blanks of type 3 are skipped
						if (db != null && db.getType() != 3)
						{
							result.append(new StringBuffer("<td colspan=\"").append(db.getColspan()).append("\" rowspan=\"").append(db.getRowspan()).append("\" align=\"center\">").toString());
							result.append(db.getText() == null ? "" : db.getText().replaceAll("\n", "<br>"));
							result.append("</td>\n");
						}
					}
					
					result.append("</tr>\n");
				}
				
				for (int j = 0; j < grid.getMaxRow(); j++)
				{
					String numberCls = numberCss == null ? "" : new StringBuffer(" class=\"").append(numberCss).append("\"").toString();
					
					result.append(new StringBuffer("<tr").append(numberCls).append(">\n").toString());
					
					// 是否是特殊的行（间隔行中的行或者最后一行）
					if (j % step == 0 || j == grid.getMaxRow() - 1)
					{
						for (int k = 0; k < grid.getMaxCol(); k++)
						{
							DataBlank db = grid.getBlank(j, k);
							
							if (db != null)
							{
								// Any alignment other than left or center, including null, is
								// written as right.
								result.append(new StringBuffer("<td align=\"").append(
										"right".equals(db.getAlign()) ? "right" :
												"center".equals(db.getAlign()) ? "center" :
														"left".equals(db.getAlign()) ? "left" : "right").append("\">").toString());

								result.append(db.getText());
								result.append("</td>\n");
							}
						}
					}
					
					result.append("</tr>\n");
				}
			}
		}
		
		result.append("</table>");
		return result;
	}

	@Override
	public Object filtrate(Object object) throws FilterTypeNotMatchException
	{
		if (object instanceof Product)
		{
			Product p = (Product)object;
			
			Integer stepInt = (Integer)p.getPlan().getAdditional("step");
			int step;
			
			// Without a step value every row gets its cells, since every index is divisible by 1.
			if (stepInt == null)
				step = 1;
			else
				step = stepInt.intValue();
			
			// A failure while filtering or rendering is logged and yields null, as does input that
			// is not a Product.
			try
			{
				List list = (List)p.filtrate("table");
				return buildHtml(list, step, "searchListTitle", "searchListTR").toString();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}

	@Override
	public String getName()
	{
		return "table.html";
	}
}
