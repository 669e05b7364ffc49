/*
 * A checked exception that IVarSet.getValue may throw, carrying a message and an optional cause.
 */
package gallalix.tool.formula.exception;

public class VariableSearchException extends Exception {

	private static final long serialVersionUID = 1L;
    
	public VariableSearchException(String desc) {
		super(desc);
	}
	
	public VariableSearchException(String desc, Exception e) {
		super(desc, e);
	}
}
