/*
 * Signals a failure while evaluating a formula, as IProcessor.getResult may throw, with a message
 * and an optional cause.
 */
package gallalix.tool.formula.exception;

public class FormulaCalculateException extends FormulaException {

	private static final long serialVersionUID = 1L;
    
	public FormulaCalculateException(String desc) {
		super(desc);
	}
	
	public FormulaCalculateException(String desc, Exception e) {
		super(desc, e);
	}
}
