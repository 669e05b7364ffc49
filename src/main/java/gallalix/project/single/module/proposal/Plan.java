package gallalix.project.single.module.proposal;

import gallalix.project.single.module.customer.Customer;
import gallalix.project.single.module.proposal.base.ProductExt;

import java.util.ArrayList;
import java.util.List;

/**
 * The products bought for one insured person. Each product bought is a ProductExt with an id
 * unique in the plan.
 */
public class Plan
{
	Customer insurant;
	List productExts = new ArrayList();
	int extCount;

	public Customer getInsurant()
	{
		return insurant;
	}

	public void setInsurant(Customer insurant)
	{
		this.insurant = insurant;
	}

	/**
	 * Adds the product to the plan, as a rider of parent or, when parent is null, on its own.
	 */
	public ProductExt createRiderProductExt(Product product, ProductExt parent)
	{
		ProductExt ext = new ProductExt(String.valueOf(++extCount), this, product, parent);
		productExts.add(ext);
		return ext;
	}

	/**
	 * The product bought with this id, or null (also for a null id).
	 */
	public ProductExt getProductExtById(String id)
	{
		for (int i = 0; i < productExts.size(); i++)
		{
			ProductExt ext = (ProductExt) productExts.get(i);
			if (ext.getId().equals(id))
			{
				return ext;
			}
		}
		return null;
	}
}
