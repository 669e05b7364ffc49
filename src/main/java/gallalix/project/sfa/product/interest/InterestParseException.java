/*
 * Formula exception raised while building an interest array, as when its size or an element fails
 * to compute; it may wrap the cause.
 */
package gallalix.project.sfa.product.interest;

import gallalix.tool.formula.exception.FormulaCalculateException;

public class InterestParseException extends FormulaCalculateException
{
	private static final long serialVersionUID = 1L;

	public InterestParseException(String word)
	{
		super(word);
	}

	public InterestParseException(String word, Exception e)
	{
		super(word, e);
	}
}
