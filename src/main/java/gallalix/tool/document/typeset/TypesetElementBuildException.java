/*
 * Signals a failure while building a typeset element; the second constructor also keeps the
 * underlying cause.
 */
package gallalix.tool.document.typeset;

public class TypesetElementBuildException extends TypesetException
{
	private static final long serialVersionUID = 1L;

	public TypesetElementBuildException(String e)
	{
		super(e);
	}

	public TypesetElementBuildException(String e, Exception e1)
	{
		super(e, e1);
	}
}
