package gallalix.project.sfa.policy;

import java.io.Serializable;

/**
 * A question put to a customer; its id keys the customer's answers.
 */
public class PolicyQuestion implements Serializable
{
	private static final long serialVersionUID = 1L;

	String id;

	public PolicyQuestion(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
