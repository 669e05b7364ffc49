/*
 * One answer to a PolicyQuestion: a yes, no or unset flag, free-text detail and an optional list
 * of values.
 */
package gallalix.project.sfa.policy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyQuestAnswer implements Serializable
{
	public static final int NULL = 0;

	public static final int YES = 1;

	public static final int NO = 2;

	private static final long serialVersionUID = 1L;
	
	PolicyQuestion quest;
	/**
	 * Starts as NULL (0), meaning not answered yet.
	 */
	int answer = NULL;
	String detail;
	List value;

	public PolicyQuestAnswer(PolicyQuestion quest)
	{
		super();

		this.quest = quest;
	}

	public PolicyQuestion getQuestion()
	{
		return quest;
	}

	public int getAnswer()
	{
		return answer;
	}

	public void setAnswer(int answer)
	{
		this.answer = answer;
	}

	public String getDetail()
	{
		return detail;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}
	
	/**
	 * Sets position i, padding with nulls first: on an empty list, setValue(2, v) gives [null,
	 * null, v]; a negative i throws.
	 */
	public void setValue(int i, Object v)
	{
		if (value == null)
			value = new ArrayList();
		
		// pad with nulls so that index i exists
		while (i >= value.size())
			value.add(null);

		value.set(i, v);
	}

	public void addValue(Object v)
	{
		if (value == null)
			value = new ArrayList();

		value.add(v);
	}
	
	public List getValue()
	{
		// Null until setValue or addValue runs; getValueCount reports 0 then.
		return value;
	}
	
	public int getValueCount()
	{
		return (value == null ? 0 : value.size());
	}
}
