/*
 * ProductDef subclass that wraps another ProductDef and adds a parent link, pay and insure codes,
 * and premium, amount and quantity processors. The constructor stores the wrapped definition
 * without copying its fields, so inherited getters such as getId return this object's own values,
 * which start from ProductDef's defaults, and not the wrapped one's.
 */
package gallalix.project.sfa.product;

import java.io.Serializable;

import gallalix.tool.process.IProcessor;

//继承产品描述
public class ProductVrt extends ProductDef implements Serializable
{
	private static final long serialVersionUID = 1L;

	ProductDef productDef;

	ProductVrt parent; 
	String payCode; //缴费代码
	String insureCode;
	IProcessor premium; //保费
	IProcessor amount; //保额
	IProcessor quantity; //份数
	
	public ProductVrt(ProductDef productDef)
	{
		this.productDef = productDef;
	}
	
	public ProductDef getProductDefine()
	{
		return productDef;
	}

	public void setProductDefine(ProductDef productDefine)
	{
		this.productDef = productDefine;
	}

	public String getPayCode()
	{
		return payCode;
	}

	public void setPayCode(String payCode)
	{
		this.payCode = payCode;
	}

	public String getInsureCode()
	{
		return insureCode;
	}

	public void setInsureCode(String insureCode)
	{
		this.insureCode = insureCode;
	}

	public ProductVrt getParent()
	{
		return parent;
	}

	/**
	 * ProductGrp.addProductVrt calls this when given a non-null parent.
	 */
	public void setParent(ProductVrt parent)
	{
		this.parent = parent;
	}

	public IProcessor getPremium()
	{
		return this.premium;
	}

	public void setPremium(IProcessor premium)
	{
		this.premium = premium;
	}

	public IProcessor getAmount()
	{
		return this.amount;
	}

	public void setAmount(IProcessor amount)
	{
		this.amount = amount;
	}

	public IProcessor getQuantity()
	{
		return this.quantity;
	}

	public void setQuantity(IProcessor quantity)
	{
		this.quantity = quantity;
	}
}
