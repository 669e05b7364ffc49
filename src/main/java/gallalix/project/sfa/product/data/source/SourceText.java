/*
 * Loads per-product rate and cash-value tables from CSV files into a static cache shared by all
 * instances, and answers lookups against them. The first search or getGroupNameList call on an
 * instance runs load, which reads data/<id>/product/<id>_rate.csv and <id>_cv.csv. For each row,
 * load builds a key from the gender, age and pay-period columns and collects the numeric columns
 * under that key. search rebuilds the same key from the variable set and copies the matching rows
 * into a ProductData. While initMark reports a failed load, both query methods return null.
 */
package gallalix.project.sfa.product.data.source;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.product.data.IDataParser;
import gallalix.project.sfa.product.data.ProductData;
import gallalix.tool.process.IVarSet;
import gallalix.tool.util.Initiation;

public class SourceText implements IDataSource, IDataParser
{
	/**
	 * Cache keyed by product id; each value maps a group name ("RATE" or "CV") to that group's
	 * table map. Being static, it lets all instances for the same id share one load.
	 */
	static Map fMap = new HashMap();
	
	Initiation initMark = new Initiation();
	
	String id;
	
	public SourceText(String id)
	{
		this.id = id;
	}

	/**
	 * As a data parser named in a data_source, it builds the source of the product_id given.
	 */
	public SourceText(Map param)
	{
	}

	public IDataSource build(Map map)
	{
		// Reads the product id from the "product_id" entry of the map; the new source loads its
		// files lazily on first use.
		return new SourceText((String)map.get("product_id"));
	}

	private void load(String id) 
	{
		try
		{
			// An existing entry means the files for this id were already loaded, so they are not
			// read again.
			Map dataSetMap = (Map) fMap.get(id);
			if (dataSetMap == null)
			{
				dataSetMap = new HashMap();
				// Registered before the files are read; on any failure the catch removes it, so no
				// half-built entry stays cached.
				fMap.put(id, dataSetMap);

				List groupList = new ArrayList();
				groupList.add("RATE");
				groupList.add("CV");
				
				for (int j = 0; j < groupList.size(); j++)
				{
					String groupName = (String) groupList.get(j);
					
					StringBuffer sb = new StringBuffer();
					// For id P1 and group RATE this gives data/P1/product/P1_rate.csv, joined with
					// the platform separator.
					sb.append("data").append(File.separator).append(id).append(File.separator).append("product").append(File.separator)
						.append(id).append("_").append(groupName.toLowerCase()).append(".csv");
					
					Map dataMap = (Map) dataSetMap.get(groupName);
					if (dataMap == null)
					{
						dataMap = new HashMap();
		
						BufferedReader br = new BufferedReader(new FileReader(sb.toString()));
						try
						{
						
						List list = new ArrayList();
						List skip = new ArrayList();
		
						String line = br.readLine();
						// The header row decides each column's role. SEX, AGE and PAYENDYEAR
						// become key columns, renamed to the variable names that search looks up.
						// RATE or CASHVALUE columns hold values, and every other column is
						// skipped.
						String[] t = line.split(",");

						List vinx = new ArrayList();
						for (int i = 0; i < t.length; i++)
						{
							if ("SEX".equals(t[i]))
								list.add("GENDER_CODE");
							else if ("AGE".equals(t[i]))
								list.add("AGE");
							else if ("PAYENDYEAR".equals(t[i]))
								list.add("PAY_PERIOD");
							else if ("DURATION".equals(t[i]))
								skip.add(new Integer(i));
							else if ("RATE".equals(t[i]) || "CASHVALUE".equals(t[i]))
								vinx.add(new Integer(i));
							else 
								skip.add(new Integer(i));
						}
						
						// title keeps the key variable names in header order, which search must
						// follow to rebuild the same key string; size is the number of value
						// columns per row.
						dataMap.put("title", list);
						dataMap.put("size", new Integer(vinx.size()));
						
						if (vinx.size() > 0)
						{
							List vList = null;
							
							String key = "";
							String lastKey = null;
							while ((line = br.readLine()) != null)
							{
								int c = 0;
								BigDecimal[] rate = new BigDecimal[vinx.size()];
								
								String[] v = line.split(",");
								for (int i = 0; i < v.length; i++)
								{
									if (skip.indexOf(new Integer(i)) >= 0) 
									{
										// ignored column
									}
									else if (vinx.indexOf(new Integer(i)) >= 0)
									{
										rate[c++] = new BigDecimal(v[i]);
									}
									else
									{
										// Example: header SEX,AGE,PAYENDYEAR,DURATION,RATE and row
										// 1,30,20,5,0.0123 give key "1,30,20," (trailing comma
										// included) and rate [0.0123].
										key = key + v[i] + ",";
									}
								}
								
								// Consecutive rows with the same key share one list, so each key
								// maps to its rows in file order. The first row always starts a
								// list because lastKey is null.
								if (!key.equals(lastKey))
								{
									dataMap.put(key, vList = new ArrayList());
								}
								
								vList.add(rate);
								
								lastKey = key;
								key = "";
							}
						}
		
						}
						finally
						{
							br.close();
						}
						dataSetMap.put(groupName, dataMap);
					}
				}
			}

			initMark.success();
		}
		catch (Exception e)
		{
			fMap.remove(id);
			initMark.fail();
		}
	}
	
	@Override
	public ProductData search(IVarSet vs, String groupName) throws DataNotFoundException
	{
		ProductData rtn = null;
		DataNotFoundException cause = null;
		
		// Loading is deferred to the first query; once initMark reports failure this returns null
		// rather than throwing.
		if (initMark.needTry())
		{
			load(id);
		}
		else if (initMark.isFail())
			return null;

		try
		{
			Map dataSetMap = (Map) fMap.get(id);
			Map dataMap = (Map) dataSetMap.get(groupName);
			
			List list = (List) dataMap.get("title");
			if (list == null)
				return rtn;

			String keyStr = "";
			for (int i = 0; i < list.size(); i++)
			{
				String k = (String) list.get(i);
				// Only Integer and BigDecimal values add to the key. A BigDecimal is truncated to
				// int, so 30.7 yields "30,". A value of any other type adds nothing to the key.
				Object o = vs.getValue(k);
				if (o instanceof Integer)
					keyStr += ((Integer) o).intValue() + ",";
				else if (o instanceof BigDecimal)
					keyStr += ((BigDecimal) o).intValue() + ",";
			}
			
			List vList = (List) dataMap.get(keyStr);
			if (vList == null)
				return rtn;

			int size = ((Integer) dataMap.get("size")).intValue();

			// Rows become the first dimension and value columns the second; for example, three
			// matching rows of one RATE column give a 3 by 1 result.
			rtn = new ProductData(vList.size(), size);
			for (int i = 0; i < vList.size(); i++)
			{
				BigDecimal[] bd = (BigDecimal[]) vList.get(i);
				for (int j = 0; j < size; j++)
				{
					rtn.set(i, j, bd[j]);
				}
			}
		}
		catch (Exception e)
		{
			throw cause = new DataNotFoundException("result is null.", e);
		}
		finally
		{
			// Also runs after the early null returns above, so a missing title or key ends in
			// DataNotFoundException rather than null. cause keeps this from replacing the
			// exception already thrown from the catch.
			if (rtn == null && cause == null)
				throw new DataNotFoundException("result is null.");
		}

		return rtn;
	}

	@Override
	public List getGroupNameList()
	{
		if (initMark.needTry())
		{
			load(id);
		}
		else if (initMark.isFail())
			return null;
		
		List list = null;
		
		Map dataSetMap = (Map) fMap.get(id);
		if (dataSetMap != null)
		{
			// Lists the groups that loaded, normally RATE and CV; the result is null when no cache
			// entry exists for the id.
			Iterator iter = dataSetMap.keySet().iterator();
			
			list = new ArrayList();
			while (iter.hasNext())
				list.add(iter.next());
		}
		
		return list;
	}
}
