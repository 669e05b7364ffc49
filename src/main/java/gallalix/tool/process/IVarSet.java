/*
 * A serializable source of named values; a lookup returns any object and may throw
 * VariableSearchException.
 */
package gallalix.tool.process;

import java.io.Serializable;

import gallalix.tool.formula.exception.VariableSearchException;

public interface IVarSet extends Serializable {

	public Object getValue(String name) throws VariableSearchException;
	
}
