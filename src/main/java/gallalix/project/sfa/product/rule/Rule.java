package gallalix.project.sfa.product.rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

/**
 * A rule is caught when its condition holds. Level 1 is an error and 101 ("alert") a warning;
 * type tells what the rule is checked against: 1 customer, 2 product, 3 plan, 4 proposal. Alerts
 * name the inputs to point at: 1 draw, 2 pay, 3 insure, 4 amount, 5 premium.
 */
public class Rule implements Serializable
{
	private static final long serialVersionUID = 1L;

	String id;
	IProcessor condition;
	int level = 1;
	int type = 2;
	List alertList = new ArrayList();
	String desc;

	public boolean isCatched(IVarSet vs) throws FormulaCalculateException
	{
		return condition.getResult(vs).booleanValue();
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setCondition(IProcessor condition)
	{
		this.condition = condition;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void addAlert(int alert)
	{
		alertList.add(new Integer(alert));
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}
}
