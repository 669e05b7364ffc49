/*
 * Checked exception carrying a message and, through the second constructor, a cause.
 */
package gallalix.tool.formula.exception;

public class FormulaException extends Exception
{
	private static final long serialVersionUID = 1L;

	public FormulaException(String desc)
	{
		super(desc);
	}

	public FormulaException(String desc, Exception e)
	{
		super(desc, e);
	}
}
