/*
 * Beneficiary section of a policy: an ordered list of PolicyBeneficiary entries plus a byLaw flag.
 */
package gallalix.project.sfa.policy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyBenefit implements Serializable
{
	private static final long serialVersionUID = 1L;

	boolean byLaw;
	List beneficiaryList = new ArrayList();
	
	public PolicyBenefit()
	{
		super();
	}
	
	public void addBeneficiary(PolicyBeneficiary pb)
	{
		beneficiaryList.add(pb);
	}
	
	public PolicyBeneficiary getBeneficiary(int index)
	{
		return (PolicyBeneficiary)beneficiaryList.get(index);
	}
	
	/**
	 * Returns the live list, so changes made through it show up in getBeneficiary and
	 * getBeneficiaryCount.
	 */
	public List getBeneficiaryList()
	{
		return beneficiaryList;
	}
	
	public int getBeneficiaryCount()
	{
		return beneficiaryList.size();
	}
	
	public boolean isByLaw()
	{
		return byLaw;
	}

	public void setByLaw(boolean byLaw)
	{
		this.byLaw = byLaw;
	}
}
