/*
 * Indexes one corporation's product definitions. The constructor finds the Corporation matching
 * corpId in ProductUtil's list, then splits its definitions into main and rider lists and an id
 * map; the getters return these shared lists, not copies.
 */
package gallalix.project.sfa.product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.product.base.Corporation;

public class ProductManager
{
	public static final int PRODUCT_ALL = 1;
	public static final int PRODUCT_MAIN = 2;
	public static final int PRODUCT_RIDER = 3;

	List productDefs;
	List mainDefs;
	List riderDefs;
	Map productMap;

	Corporation corporation;

	public ProductManager(String corpId)
	{
		List list = ProductUtil.getCorporationList();
		for (int i=0; list != null && i<list.size(); i++)
		{
			Corporation co = (Corporation)list.get(i);
			if (corpId.equals(co.getId()))
			{
				corporation = co;
				break;
			}
		}

		// Requires a match above; an unknown corpId or a null corporation list leaves corporation
		// null, and this line throws NullPointerException.
		productDefs = corporation.getProductDefList();
		mainDefs = new ArrayList();
		riderDefs = new ArrayList();
		productMap = new HashMap();

		for (int i=0; productDefs != null && i<productDefs.size(); i++)
		{
			ProductDef pd = (ProductDef)productDefs.get(i);

			// A definition flagged both main and rider goes into both lists; for a repeated id the
			// map keeps the last one.
			if (pd.isMain())
				mainDefs.add(pd);

			if (pd.isRider())
				riderDefs.add(pd);

			productMap.put(pd.getId(), pd);
		}
	}

	public List getProductDefList()
	{
		return getProductDefList(PRODUCT_MAIN);
	}

	/**
	 * Resolves each rider id through the map and drops ids that have no definition.
	 */
	public List getRiderDefList(ProductDef productDef)
	{
		List riders = new ArrayList();

		List rl = productDef.getRiderIdList();
		if (rl != null)
			for (int j=0; j<rl.size(); j++)
			{
				ProductDef r = getProductDef((String)rl.get(j));
				if (r != null)
					riders.add(r);
			}

		return riders;
	}

	public synchronized List getProductDefList(int type)
	{
		// Any type other than the three constants yields null.
		return type == PRODUCT_ALL ? productDefs : type == PRODUCT_MAIN ? mainDefs : type == PRODUCT_RIDER ? riderDefs : null;
	}

	public ProductDef getProductDef(String id)
	{
		return (ProductDef)productMap.get(id);
	}

	public Corporation getCorporation()
	{
		return corporation;
	}
}
