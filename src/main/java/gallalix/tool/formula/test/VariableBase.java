/*
 * A variable set with no contents, where every name looks up to null.
 */
package gallalix.tool.formula.test;

import gallalix.tool.process.IVarSet;

public class VariableBase implements IVarSet {

	public VariableBase ()
	{}
	
	public Object getValue(String name)
	{
		return null;
	}
}
