/*
 * Collects the data groups of every source in a data grabber into one map-valued LexValue, keyed
 * by group name. The map is rebuilt on each getResult call, with every group evaluated against the
 * caller's variable set. A group whose query throws is logged and left out, so the map may be
 * partial.
 */
package gallalix.project.sfa.plan.product.calculate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.product.data.DataGrabber;
import gallalix.project.sfa.product.data.DataGroup;
import gallalix.project.sfa.product.data.source.IDataSource;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class DataSet implements IProcessor
{
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the map from the latest build and is replaced on every call.
	 */
	LexValue	dataSet;

	DataGrabber	dataGrabber;
	
	public DataSet(DataGrabber dg)
	{
		dataGrabber = dg;
	}
	
	private void build(IVarSet vs)
	{
		Map data = new HashMap();

		List srcList = dataGrabber.getSourceList();
		for (int i=0; i<srcList.size(); i++)
		{
			IDataSource p = (IDataSource)srcList.get(i);

			List g = p.getGroupNameList();
			for (int j=0; j<g.size(); j++)
			{
				String name = (String)g.get(j);

				try
				{
					LexValue v = new DataGroup(dataGrabber, p, name).getResult(vs);

					// If two sources share a group name, the later source's value overwrites the
					// earlier one.
					data.put(name, v.getValue());
				}
				catch (FormulaCalculateException e)
				{
					// The loop keeps going after a failure, and the failed group is simply missing
					// from the map.
					e.printStackTrace();
					System.out.println("数据集" + name + "查询失败，请确认险种的参数选择是否都完善且正确。错误信息：" + e.getMessage());
				}
			}
		}
		dataSet = new LexValue(data);
	}
	
	public LexValue getResult(IVarSet vs) throws FormulaCalculateException
	{
		build(vs);
		return dataSet;
	}
}
