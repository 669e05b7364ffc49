/*
 * Builds a combined benefit table for a product plus its direct children in the same plan. For
 * each listed interest variable it sums year-by-year formula values across those products, then
 * lays the totals out in a DataTable with policy year and attained age columns. tableCol maps
 * variable names to column headings and also decides which variables appear. cols marks the
 * variables that hold three values per year, shown as low, middle and high sub-columns. Both maps
 * are static and shared by every instance.
 */
package gallalix.project.sfa.plan.filter.table;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.ProductUtil;
import gallalix.project.sfa.product.filter.FilterTypeNotMatchException;
import gallalix.project.sfa.product.filter.IFilter;
import gallalix.project.sfa.product.interest.InterestDef;

public class FilterCombo implements IFilter
{
	static Map tableCol = new HashMap();
	static Map cols;

	static
	{
		tableCol.put("TB_SUV", "生存总利益");
		tableCol.put("TB_AMT", "身故总利益");
		tableCol.put("FUL", "满期金");
		tableCol.put("SUV", "生存金");
		tableCol.put("SUV_T", "累积生存金");
		tableCol.put("AMT", "身故保险金");
		tableCol.put("CSV", "现金价值");
		tableCol.put("RPU", "减额交清");
		tableCol.put("DIV", "当年度红利");
		tableCol.put("DIV_T", "累积红利");
		tableCol.put("PUA_T", "累积交清增额");
		tableCol.put("PRM", "当年保费");
		tableCol.put("PRM_T", "累计保费");

		cols = new HashMap();
		cols.put("DIV", new Integer(3));
		cols.put("DIV_T", new Integer(3));
		cols.put("PUA_T", new Integer(3));
	}

	@Override
	public String getName()
	{
		return "combo_table";
	}

	@Override
	public Object filtrate(Object object) throws FilterTypeNotMatchException
	{
		Product product = (Product)object;
		long t = System.currentTimeMillis();

		// Maps each variable name to its running totals, sized 120 minus the insured's age: a
		// BigDecimal array per year, or a year-by-three array for names in cols.
		Map temp = new HashMap();

		// Row count of the output table; it grows only from products whose variables take the
		// one-value branch.
		int max = 0;
		Plan plan = product.getPlan();
		int age = plan.getInsured().getAge();

		// sum the yearly values of this product and its child products
		for (int j = 0; j < plan.getProductCount(); j++)
		{
			Product p = plan.getProduct(j);

			if (p == product || p.getParent() == product)
			{
				InterestDef id = p.getProductDefine().getInterestDefine();
				List vlist = id.getVariableList();

				for (int i = 0; i < vlist.size(); i++)
				{
					String name = (String)vlist.get(i);
					String desc = (String)tableCol.get(name);

					if (desc != null)
					{
						Integer cs = (Integer)cols.get(name);

						if (cs == null)
						{
							BigDecimal b[] = (BigDecimal[])temp.get(name);

							if (b == null)
							{
								b = new BigDecimal[120 - age];
								for (int k = 0; k < 120 - age; k++)
								{
									b[k] = new BigDecimal(0);
								}

								temp.put(name, b);
							}

							if (max < p.getInsure().getPeriod())
								max = p.getInsure().getPeriod();

							// Each year's value comes from the formula IT.NAME[k] evaluated on
							// this product's variables; a failing year is logged and its total
							// left unchanged. Example: age 30 gives 90 slots; products with
							// periods 20 and 10 both add into years 0 to 9, and only the first
							// adds into years 10 to 19.
							for (int k = 0; k < p.getInsure().getPeriod(); k++)
							{
								try
								{
									BigDecimal b1 = ProductUtil.getFormulaEngine().getFormula("IT." + name + "[" + k + "]").getResult(p.getVarSet()).getDecimalValue();
									b[k] = b[k].add(b1);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						}
						else
						{
							BigDecimal b[][] = (BigDecimal[][])temp.get(name);

							if (b == null)
							{
								int[] is = new int[] { 120 - age, cs };
								b = (BigDecimal[][])Array.newInstance(BigDecimal.class, is);

								for (int k = 0; k < 120 - age; k++)
								{
									for (int l = 0; l < cs.intValue(); l++)
									{
										b[k][l] = new BigDecimal(0);
									}
								}

								temp.put(name, b);
							}

							for (int l = 0; l < cs.intValue(); l++)
							{
								for (int k = 0; k < p.getInsure().getPeriod(); k++)
								{
									try
									{
										BigDecimal b1 = ProductUtil.getFormulaEngine().getFormula("IT." + name + "[" + k + "," + l + "]").getResult(p.getVarSet()).getDecimalValue();
										b[k][l] = b[k][l].add(b1);
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}

		DataTable grid = new DataTable();
		// Title blank arguments are row, column, row span, column span and text, so these two
		// headings span both title rows.
		grid.setTitleBlank(0, 0, 2, 1, "保单\n年度");
		grid.setTitleBlank(0, 1, 2, 1, "已达\n年龄");

		for (int i = 0; i < max; i++)
		{
			// Row i is policy year i+1 at age i+1+age; for example, age 30 puts year 1 beside age
			// 31.
			grid.setBlank(i, 0, "" + (i + 1));
			grid.setBlank(i, 1, "" + (i + 1 + age));
		}

		Iterator iter = temp.keySet().iterator();
		int c = 2;
		// Columns after the first two follow the HashMap's key order, which is unspecified; c
		// advances by the number of columns each variable takes.
		while (iter.hasNext())
		{
			String id = (String)iter.next();
			String name = (String)tableCol.get(id);
			Integer cs = (Integer)cols.get(id);

			grid.setTitleBlank(0, c, cs == null ? 2 : 1, cs == null ? 1 : cs.intValue(), name);

			if (cs != null)
			{
				BigDecimal b[][] = (BigDecimal[][])temp.get(id);

				if (cs.intValue() == 3)
				{
					grid.setTitleBlank(1, c, 1, 1, "低");
					grid.setTitleBlank(1, c + 1, 1, 1, "中");
					grid.setTitleBlank(1, c + 2, 1, 1, "高");

					for (int i = 0; i < max; i++)
					{
						// Values are rounded to whole numbers through double before display.
						grid.setBlank(i, c, 1, 1, "" + Math.round(b[i][0].doubleValue()), "right");
						grid.setBlank(i, c + 1, 1, 1, "" + Math.round(b[i][1].doubleValue()), "right");
						grid.setBlank(i, c + 2, 1, 1, "" + Math.round(b[i][2].doubleValue()), "right");
					}
				}

				c += cs.intValue();
			}
			else
			{
				BigDecimal b[] = (BigDecimal[])temp.get(id);

				for (int i = 0; i < max; i++)
				{
					grid.setBlank(i, c, 1, 1, "" + Math.round(b[i].doubleValue()), "right");
				}

				c++;
			}
		}

		// Prints the elapsed time in seconds to standard output.
		System.out.println((System.currentTimeMillis() - t) / 1000.0 + "秒");

		return grid;
	}
}
