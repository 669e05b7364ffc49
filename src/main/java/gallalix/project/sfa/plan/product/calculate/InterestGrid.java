/*
 * Variable set that looks in its own map first and falls back to a wrapped set, so names added
 * here shadow outer names. addVariable stores the unwrapped content of the LexValue.
 */
package gallalix.project.sfa.plan.product.calculate;

import java.util.HashMap;
import java.util.Map;

import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class InterestGrid implements IVarSet
{
	private static final long serialVersionUID = 1L;

	Map map;
	IVarSet vs;

	@Override
	public Object getValue(String key) throws VariableSearchException
	{
		// A key that maps to null here also falls through to the wrapped set.
		Object obj = map.get(key);
		if (obj == null)
			obj = vs.getValue(key);
		return obj;
	}

	public void addVariable(String key, LexValue value)
	{
		map.put(key, value.getValue());
	}
	
	public InterestGrid(IVarSet vs)
	{
		map = new HashMap();
		
		this.vs = vs;
	}
}
