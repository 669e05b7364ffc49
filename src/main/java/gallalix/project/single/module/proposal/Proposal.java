package gallalix.project.single.module.proposal;

import gallalix.project.single.module.customer.Customer;

import java.util.ArrayList;
import java.util.List;

/**
 * A policyholder and one plan per insured person.
 */
public class Proposal
{
	Customer policyholder;
	List plans = new ArrayList();

	public void setPolicyholder(Customer policyholder)
	{
		this.policyholder = policyholder;
	}

	/**
	 * Adds an empty plan for this insured person and returns it.
	 */
	public Plan addPlan(Customer insured)
	{
		Plan plan = new Plan();
		plan.setInsurant(insured);
		plans.add(plan);
		return plan;
	}

	public List getPlanList()
	{
		return plans;
	}
}
