/*
 * Holds one proposal: an applicant, a lazily created list of Plan objects found by insured
 * customer, an optional string-keyed map of extra values and a ProposalVarSet. The constructor
 * stamps the current date as policy date and asks ProposalUtil's static IProposalIO for an id, so
 * ProposalUtil.setProposalIO should be called first. Plans are looked up and removed by a linear
 * scan over the list, and setApplicant pushes a new applicant into every existing plan.
 */
package gallalix.project.sfa.proposal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.customer.Customer;
import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.product.filter.FilterNotFoundException;
import gallalix.project.sfa.product.filter.FilterSet;
import gallalix.project.sfa.product.filter.FilterTypeNotMatchException;
import gallalix.project.sfa.product.filter.IFilter;
import gallalix.tool.process.IVarSet;
import gallalix.tool.util.Log;

public class Proposal implements Serializable
{
	private static final long serialVersionUID = 1L;

	//basic info
	String id;
	Date policyDate;
	String name;

	//people
	Customer applicant;
	List planList;

	//additional info
	Map additional;

	//variable set
	IVarSet variableSet = new ProposalVarSet();

	//time
	Date lastModified;

	public Proposal(Customer applicant)
	{
		this.applicant = applicant;

		policyDate = new Date();

		try
		{
			// With no IProposalIO registered this throws, and the catch only logs a warning,
			// leaving id null.
			setId(ProposalUtil.getProposalIO().nextId());
		}
		catch(Exception e)
		{
			Log.warn("建议书ID生成失败。");
		}
	}

	public Proposal()
	{
		this(null);
	}

	public boolean isEmpty()
	{
		// A list that exists but holds nothing also counts as empty, so clear() and
		// removeAllPlans() both make this true.
		return planList == null || planList.isEmpty();
	}

	public List getPlanList()
	{
		return planList;
	}

	public Plan getPlan(int index)
	{
		return (Plan)planList.get(index);
	}

	public Plan getPlan(Customer insured)
	{
		for (int j = 0; j < getPlanCount(); j++)
		{
			Plan p = getPlan(j);
			// When several plans share an insured, only the first one in list order is returned.
			if (p != null && p.getInsured().equals(insured))
				return p;
		}

		return null;
	}

	public int getPlanCount()
	{
		return isEmpty() ? 0 : planList.size();
	}

	public void addPlan(Plan plan)
	{
		if (planList == null)
			planList = new ArrayList();

		planList.add(plan);
	}

	public Plan newPlan(Customer insured)
	{
		Plan plan = new Plan(applicant, insured);
		addPlan(plan);

		return plan;
	}

	public void clear()
	{
		// Dropping the list, unlike removeAllPlans, makes the next addPlan create a fresh one.
		planList = null;
	}

	public void remove(Customer insured)
	{
		removePlan(insured);
	}

	public void removePlan(Customer insured)
	{
		for (int j = 0; j < getPlanCount(); j++)
		{
			Plan p = getPlan(j);
			if (p != null && p.getInsured().equals(insured))
			{
				// Only the first matching plan is removed; the break stops the scan before the
				// shifted indices matter.
				planList.remove(j);
				break;
			}
		}
	}

	public void removePlan(int i)
	{
		planList.remove(i);
	}

	public void removeAllPlans()
	{
		if (planList != null)
			planList.clear();
	}

	public Date getPolicyDate()
	{
		return policyDate;
	}

	public void setPolicyDate(Date date)
	{
		policyDate = date;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public Customer getApplicant()
	{
		return applicant;
	}

	public void setApplicant(Customer applicant)
	{
		this.applicant = applicant;
		for (int j = 0; j < getPlanCount(); j++)
		{
			Plan p = getPlan(j);
			// Each plan carries its own applicant, so they are updated to stay in step with the
			// proposal.
			p.setApplicant(applicant);
		}
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}




	/**
	 * IVarSet
	 */
	public IVarSet getVarSet()
	{
		return variableSet;
	}




	/**
	 * filter
	 */
	public Object filtrate(String filterName) throws FilterNotFoundException, FilterTypeNotMatchException
	{
		return filtrate(FilterSet.getFilter(filterName));
	}

	public Object filtrate(IFilter filter) throws FilterTypeNotMatchException
	{
		if (filter != null)
			return filter.filtrate(this);

		return null;
	}




	/**
	 * additional
	 */
	public void setAdditional(String key, Object value)
	{
		if (additional == null)
			additional = new HashMap();

		additional.put(key, value);
	}

	public Object getAdditional(String key)
	{
		return additional == null ? null : additional.get(key);
	}

	public Map getAdditional()
	{
		return additional;
	}




	/**
	 * Object
	 */
	public boolean equals(Proposal input)
	{
		// Without an id, only the very same instance counts as equal. This overloads rather than
		// overrides Object.equals, so hash-based collections still compare by identity.
		if (getId() == null)
			return this == input;

		return getId().equals(input.getId());
	}

	public int size()
	{
		return isEmpty() ? 0 : planList.size();
	}

	public Date lastModified()
	{
		return lastModified;
	}

	public void setLastModified(Date time)
	{
		lastModified = time;
	}

	public Date getLastModified()
	{
		return lastModified;
	}
}
