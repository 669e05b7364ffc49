/*
 * Accepts a parameter map it ignores; search, getGroupNameList and build each return null, so it
 * supplies no product data and build yields no source.
 */
package gallalix.project.sfa.product.data.source;

import java.util.List;
import java.util.Map;

import gallalix.project.sfa.product.data.IDataParser;
import gallalix.project.sfa.product.data.ProductData;
import gallalix.tool.process.IVarSet;

public class SourceXml implements IDataParser, IDataSource
{
	public SourceXml(Map param)
	{
	}

	@Override
	public ProductData search(IVarSet param, String groupName) throws DataNotFoundException
	{
		return null;
	}

	@Override
	public List getGroupNameList()
	{
		return null;
	}

	@Override
	public IDataSource build(Map param)
	{
		return null;
	}

}
