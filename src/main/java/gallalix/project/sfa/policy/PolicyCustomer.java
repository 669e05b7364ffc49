/*
 * Customer as recorded on a policy, adding a policy age, an occupation description and answers to
 * questions keyed by question id.
 */
package gallalix.project.sfa.policy;

import java.util.HashMap;
import java.util.Map;

import gallalix.project.sfa.customer.Customer;

public class PolicyCustomer extends Customer
{
	private static final long serialVersionUID = 1L;
	
	int policyAge;
	String occupationDesc;

	Map questAnswerMap;

	public PolicyCustomer()
	{
		super();
	}
	
	public int getPolicyAge()
	{
		return policyAge;
	}
	
	public void setPolicyAge(int policyAge)
	{
		this.policyAge = policyAge;
	}
	
	/**
	 * Equality rests on id alone: a PolicyCustomer with a null id equals nothing, not even itself.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof PolicyCustomer)
		{	
			String id = ((PolicyCustomer)o).getId();
			
			return (getId() != null && getId().equals(id));
		}
		
		return false;
	}
	
	public void addQuestAnswer(PolicyQuestAnswer quest)
	{
		if (questAnswerMap == null)
			questAnswerMap = new HashMap();
		
		// Keyed by the question's id, so a second answer to the same question replaces the first;
		// the answer must carry a question.
		questAnswerMap.put(quest.getQuestion().getId(), quest);
	}
	
	public PolicyQuestAnswer getQuestAnswer(String id)
	{
		return (questAnswerMap == null ? null : (PolicyQuestAnswer)questAnswerMap.get(id));
	}
	
	public Map getQuestAnswerSet()
	{
		return questAnswerMap;
	}
	
	public void setQuestAnswerSet(Map set)
	{
		this.questAnswerMap = set;
	}
	
	public String getOccupationDesc()
	{
		return occupationDesc;
	}

	public void setOccupationDesc(String occupationDesc)
	{
		this.occupationDesc = occupationDesc;
	}
}
