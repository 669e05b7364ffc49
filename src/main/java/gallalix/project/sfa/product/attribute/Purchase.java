package gallalix.project.sfa.product.attribute;

import java.io.Serializable;

import gallalix.tool.process.IProcessor;

/**
 * How a product is bought. Purchase type: 1 quantity, 2 amount, 3 rank, 7 rank and quantity.
 * Input mode: 1 quantity, 2 amount, 3 rank, 4 premium, 5 none, 6 premium and amount, 7 rank and
 * quantity. The processors compute premium, amount and quantity; null means the product has none.
 */
public class Purchase implements Serializable
{
	private static final long serialVersionUID = 1L;

	int purchaseType = 2;
	int inputMode = 2;

	IProcessor premium;
	IProcessor amount;
	IProcessor quantity;

	public int getPurchaseType()
	{
		return purchaseType;
	}

	public void setPurchaseType(int purchaseType)
	{
		this.purchaseType = purchaseType;
	}

	public int getInputMode()
	{
		return inputMode;
	}

	public void setInputMode(int inputMode)
	{
		this.inputMode = inputMode;
	}

	public IProcessor getPremium()
	{
		return premium;
	}

	public void setPremium(IProcessor premium)
	{
		this.premium = premium;
	}

	public IProcessor getAmount()
	{
		return amount;
	}

	public void setAmount(IProcessor amount)
	{
		this.amount = amount;
	}

	public IProcessor getQuantity()
	{
		return quantity;
	}

	public void setQuantity(IProcessor quantity)
	{
		this.quantity = quantity;
	}
}
