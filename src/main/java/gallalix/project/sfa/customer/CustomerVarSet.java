/*
 * An IVarSet whose getValue returns null for every name and never throws.
 */
package gallalix.project.sfa.customer;

import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IVarSet;

public class CustomerVarSet implements IVarSet {
	private static final long serialVersionUID = 1L;

	@Override
	public Object getValue(String varName) throws VariableSearchException {
		return null;
	}
}
