/*
 * Signals formula text that cannot be read, as LexText throws for unbalanced brackets or quotes,
 * with an optional cause.
 */
package gallalix.tool.formula.exception;

public class FormulaTranslateException extends FormulaException {

	private static final long serialVersionUID = 1L;
    
	public FormulaTranslateException(String desc) {
		super(desc);
	}
	
	public FormulaTranslateException(String desc, Exception e) {
		super(desc, e);
	}
}
