/*
 * Serializable snapshot of one product bought on a policy: definition ids and names, insured and
 * pay terms, pay mode, purchase figures and premium. A product with no parent is a main product,
 * and one with a parent is a rider attached to it, so isMain and isRider are always opposite.
 * purchaseType holds one of the three constants and tells which figure translateProduct filled:
 * quantity for 1, amount for 2, neither for 3. Extra simple values go into a map created on first
 * write.
 */
package gallalix.project.sfa.policy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PolicyProduct implements Serializable
{
	private static final long serialVersionUID = 1L;

    /**
     * Purchase-type codes; translateProduct maps the product definition's codes 1, 2 and 3 onto
     * these equal values.
     */
    public static final int PURCHASE_TYPE_QUANTITY = 1;
	public static final int PURCHASE_TYPE_AMOUNT = 2;
	public static final int PURCHASE_TYPE_RANK = 3;

	String productDefId;

	String name;
	String abbrName;
	String code;
	String type;
	
	String insureType;
	int insureValue;
	int insurePeriod;
	String insureDesc;
	
	String payType;
	int payValue;
	int payPeriod;
	String payDesc;
	
	String payMode;
	String payModeDesc;

	/**
	 * Left at 0 when the definition's purchase type is none of 1, 2 or 3, which matches none of
	 * the constants.
	 */
	int purchaseType;
	double amount;
	String amountDesc;
	double quantity;
	/**
	 * Set by translateProduct according to the source product's type; for type 4 it stays at its
	 * default 0.
	 */
	double premium;
    String premiumDesc;
    
	/**
	 * Points at another PolicyProduct in the same PolicyPlan, not at the source product.
	 */
	PolicyProduct parent;
	
	/**
	 * Null until the first setAdditional; getAdditional returns null for any key until then.
	 */
	Map additional;

	public String getAmountDesc()
	{
		return amountDesc;
	}

	public void setAmountDesc(String amountDesc)
	{
		this.amountDesc = amountDesc;
	}

	public String getPremiumDesc()
	{
		return premiumDesc;
	}

	public void setPremiumDesc(String premiumDesc)
	{
		this.premiumDesc = premiumDesc;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}
	
	public String getType()
	{
		return type;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	public String getPayMode()
	{
		return payMode;
	}
	
	public void setPayMode(String payMode)
	{
		this.payMode = payMode;
	}
	
	public double getAmount()
	{
		return amount;
	}

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public double getQuantity()
	{
		return quantity;
	}

	public void setQuantity(double quantity)
	{
		this.quantity = quantity;
	}

	public double getPremium()
	{
		return premium;
	}

	public void setPremium(double premium)
	{
		this.premium = premium;
	}

	public int getPurchaseType()
	{
		return purchaseType;
	}

	public void setPurchaseType(int purchaseType)
	{
		this.purchaseType = purchaseType;
	}
	
	public String getAbbrName()
	{
		return abbrName;
	}

	public void setAbbrName(String abbrName)
	{
		this.abbrName = abbrName;
	}

	public String getProductDefId()
	{
		return productDefId;
	}

	public void setProductDefId(String productDefId)
	{
		this.productDefId = productDefId;
	}

	public PolicyProduct getParent()
	{
		return parent;
	}

	public void setParent(PolicyProduct parent)
	{
		this.parent = parent;
	}

	public String getInsureType()
	{
		return insureType;
	}

	public void setInsureType(String insureType)
	{
		this.insureType = insureType;
	}
	
	public String getPayType()
	{
		return payType;
	}
	
	public void setPayType(String payType)
	{
		this.payType = payType;
	}

	public int getInsureValue()
	{
		return insureValue;
	}

	public void setInsureValue(int insureValue)
	{
		this.insureValue = insureValue;
	}

	public int getInsurePeriod()
	{
		return insurePeriod;
	}

	public void setInsurePeriod(int insurePeriod)
	{
		this.insurePeriod = insurePeriod;
	}

	public String getInsureDesc()
	{
		return insureDesc;
	}

	public void setInsureDesc(String insureDesc)
	{
		this.insureDesc = insureDesc;
	}

	public int getPayValue()
	{
		return payValue;
	}

	public void setPayValue(int payValue)
	{
		this.payValue = payValue;
	}

	public int getPayPeriod()
	{
		return payPeriod;
	}

	public void setPayPeriod(int payPeriod)
	{
		this.payPeriod = payPeriod;
	}

	public String getPayDesc()
	{
		return payDesc;
	}

	public void setPayDesc(String payDesc)
	{
		this.payDesc = payDesc;
	}
	
	public String getPayModeDesc()
	{
		return payModeDesc;
	}

	public void setPayModeDesc(String payModeDesc)
	{
		this.payModeDesc = payModeDesc;
	}
	
	public boolean isMain()
	{
		// Derived from parent only, so setParent(null) turns a rider back into a main product.
		return parent == null;
	}
	
	public boolean isRider()
	{
		return parent != null;
	}
	
	public void setAdditional(String key, Object value)
	{
		if (additional == null)
			additional = new HashMap();
		
		additional.put(key, value);
	}

	public Object getAdditional(String key)
	{
		return (additional == null ? null : additional.get(key));
	}
}
