/*
 * Serializable policy record that gathers agent, applicant, insured, payment, questions, paper and
 * beneficiary data under one id. Setting the applicant or insured copies that customer's current
 * age into its policy age at that moment. When forSelf is true the insured stands in as applicant.
 * Products sit in PolicyPlan objects, held as one plan or as an indexed list, and extra values go
 * into a map created on first write.
 */
package gallalix.project.sfa.policy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Policy implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	String id;
	String code;

	String name;
	int status;
	Date policyDate;
	boolean forSelf = false;

	PolicyAgent agent;
	PolicyCustomer applicant;
	PolicyCustomer insured;
	List insuredList = new ArrayList();
	List planList = new ArrayList();
	PolicyPlan plan;

	PolicyPay pay;
	PolicyQuestion question;
	
	PolicyPaper policyPaper;
	PolicyBenefit benefit;

	/**
	 * Created on the first setAdditional; until then getAdditional returns null for any key.
	 */
	Map additional;
	
	Date lastModifiedTime;
	
	public Policy()
	{
		super();
	}

	public Policy(final PolicyPaper pp)
	{
		super();
		
		this.policyPaper = pp;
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
	
	public boolean isForSelf()
	{
		return this.forSelf;
	}

	public void setForSelf(boolean forSelf)
	{
		this.forSelf = forSelf;		
	}
	
	public void setApplicant(PolicyCustomer applicant)
	{
		this.applicant = applicant;
		
		// Copies the customer's age into policyAge at set time; a null customer is stored without
		// this step.
		if (this.applicant != null)
			this.applicant.setPolicyAge(applicant.getAge());
	}

	public void setInsured(PolicyCustomer insured)
	{
		this.insured = insured;
		
		if (this.insured != null)
			this.insured.setPolicyAge(insured.getAge());
	}
	
	public void setPlan(PolicyPlan plan)
	{
	 	this.plan = plan;
	}
	
	public PolicyPlan getPlan()
	{
		return plan;
	}
	
	public void addPlan(PolicyPlan p)
	{
		planList.add(p);
	}
	
	/**
	 * Throws IndexOutOfBoundsException outside 0 to getPlanCount()-1; the single plan field is not
	 * part of this list.
	 */
	public PolicyPlan getPlan(int index)
	{
		return (PolicyPlan)planList.get(index);
	}
	
	public int getPlanCount()
	{
		return planList.size();
	}
	
	public PolicyCustomer getApplicant()
	{
		// With forSelf set, the insured is returned even when a different applicant was set, so
		// the stored applicant is hidden.
		return (isForSelf() ? insured : applicant);
	}
	
	public PolicyCustomer getInsured()
	{
		return insured;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public Date getPolicyDate()
	{
		return policyDate;
	}

	public void setPolicyDate(Date policyDate)
	{
		this.policyDate = policyDate;
	}
	
	public PolicyPay getPay()
	{
		return pay;
	}
	
	public void setPay(PolicyPay pay)
	{
		this.pay = pay;
	}
	
	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public PolicyAgent getAgent()
	{
		return agent;
	}

	public void setAgent(PolicyAgent agent)
	{
		this.agent = agent;
	}
	
	public PolicyPaper getPolicyPaper()
	{
		return policyPaper;
	}

	public void setPolicyPaper(PolicyPaper policyPaper)
	{
		this.policyPaper = policyPaper;
	}

	public PolicyBenefit getBenefit()
	{
		return benefit;
	}

	public void setBenefit(PolicyBenefit benefit)
	{
		this.benefit = benefit;
	}

	public Date getLastModifiedTime()
	{
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Date lastModifiedTime)
	{
		this.lastModifiedTime = lastModifiedTime;
	}
}
