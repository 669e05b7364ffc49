package gallalix.project.single.module.proposal;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded products (set by InitData.create), in load order.
 */
public class ProductCommon
{
	static List products = new ArrayList();

	public static void setProducts(List list)
	{
		products = list;
	}

	/**
	 * The products on sale.
	 */
	public static List getAllProductList()
	{
		List list = new ArrayList();
		for (int i = 0; i < products.size(); i++)
		{
			if (((Product) products.get(i)).onSale)
			{
				list.add(products.get(i));
			}
		}
		return list;
	}

	/**
	 * All products, on sale or not.
	 */
	public static List getFullProductList()
	{
		return new ArrayList(products);
	}

	/**
	 * The product with this id, or null.
	 */
	public static Product getProduct(String id)
	{
		for (int i = 0; i < products.size(); i++)
		{
			Product product = (Product) products.get(i);
			if (product.id.equals(id))
			{
				return product;
			}
		}
		return null;
	}
}
