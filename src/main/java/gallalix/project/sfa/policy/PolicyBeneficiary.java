/*
 * Customer held on a policy as a beneficiary, adding an order and a scale to the inherited
 * customer and policy-age data.
 */
package gallalix.project.sfa.policy;

public class PolicyBeneficiary extends PolicyCustomer
{
	private static final long serialVersionUID = 1L;

	int benefitOrder;
	int benefitScale;
	
	public PolicyBeneficiary()
	{
		super();
	}

	public int getBenefitScale()
	{
		return benefitScale;
	}

	public void setBenefitScale(int benefitScale)
	{
		this.benefitScale = benefitScale;
	}

	public int getBenefitOrder()
	{
		return benefitOrder;
	}

	public void setBenefitOrder(int benefitOrder)
	{
		this.benefitOrder = benefitOrder;
	}
	
	
}
