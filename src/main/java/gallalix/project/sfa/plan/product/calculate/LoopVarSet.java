/*
 * Variable set that returns one loop counter, as an Integer, under a fixed name and passes every
 * other key to the wrapped set. setLoopValue changes the counter between iterations.
 */
package gallalix.project.sfa.plan.product.calculate;

import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IVarSet;

public class LoopVarSet implements IVarSet
{
	String name;
	IVarSet varSet;

	int value;

	public LoopVarSet(IVarSet vs, String name)
	{
		this.varSet = vs;
		this.name = name;
	}

	public void setLoopValue(int v)
	{
		value = v;
	}

	@Override
	public Object getValue(String key) throws VariableSearchException
	{
		return (key != null && key.equals(name)) ? new Integer(value) : varSet.getValue(key);
	}
}
