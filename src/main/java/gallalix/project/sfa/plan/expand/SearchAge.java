/*
 * Evaluates a named data group from a product's data sources with a chosen AGE. The map parameter
 * supplies "name" and "AGE". Sources and their group names are searched in order, and the first
 * matching group that evaluates without an exception gives the returned value. A non-Product
 * target, a non-Map parameter, no match, or failure on every match returns null.
 */
package gallalix.project.sfa.plan.expand;

import java.util.List;
import java.util.Map;

import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.data.DataGroup;
import gallalix.project.sfa.product.data.source.IDataSource;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;
import gallalix.tool.process.VarSetExpand;

/**
 * 在产品的数据源中按名称查找数据组，并以给定的AGE计算其值
 */
public class SearchAge implements ICalculater
{
	public String getName() 
	{
		return "search_age";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		if (obj instanceof Product && param instanceof Map)
		{
			Map map = (Map) param;
			Product p = (Product) obj;
			ProductDef pDef = p.getProductDefine();

			String name = (String) map.get("name");
			List sourceList = pDef.getDataGrabber().getSourceList();

			for (int i = 0; i < sourceList.size(); i ++)
			{
				IDataSource ds = (IDataSource) sourceList.get(i);
				List list = ds.getGroupNameList();

				for (int j = 0; j < list.size(); j ++)
				{
					String groupName = (String) list.get(j);
					if (name.equals(groupName))
					{
						// The caller's variables are used when given, otherwise the product's own.
						// AGE is then set on a VarSetExpand wrapper rather than directly on that
						// set.
						if (vs == null)
							vs = p.getVarSet();
						vs = new VarSetExpand(vs);

						try
						{
							Object ageObj = map.get("AGE");

							// An AGE given as a formula is evaluated against the wrapper, so it
							// can read the underlying variables.
							if (ageObj instanceof IProcessor)
								ageObj = ((IProcessor)ageObj).getResult(vs).getValue();

							((VarSetExpand)vs).setValue("AGE", ageObj);
							// The group is built from the definition's grabber, the matching
							// source and the group name, then evaluated with AGE in place.
							LexValue lv = new DataGroup(pDef.getDataGrabber(), ds, name).getResult(vs);
							return lv.getValue();
						}
						catch (FormulaCalculateException e)
						{
							// A failure is printed and the loop keeps searching the remaining
							// groups and sources.
							e.printStackTrace();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		return null;
	}
}
