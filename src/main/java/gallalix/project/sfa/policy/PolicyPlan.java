/*
 * One insured customer with the policy products bought for them, kept in insertion order and read
 * back by index.
 */
package gallalix.project.sfa.policy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyPlan implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	PolicyCustomer insured;
	
	List productList = new ArrayList();
	
	public PolicyPlan()
	{
		super();
	}

	public void addProduct(PolicyProduct product)
	{
		productList.add(product);
	}
	
	public PolicyCustomer getInsured()
	{
		return insured;
	}

	public void setInsured(PolicyCustomer insured)
	{
		this.insured = insured;
	}

	public int getProductCount()
	{
		return productList.size();
	}
	
	/**
	 * Throws IndexOutOfBoundsException outside 0 to getProductCount()-1; translatePlan relies on
	 * this order.
	 */
	public PolicyProduct getProduct(int index)
	{
		return (PolicyProduct)productList.get(index);
	}
}
