/*
 * Contract for named parsers that turn a source of a stated format into a result object.
 */
package gallalix.project.sfa.product.append;

public interface IAppendParser
{
	public String getName();

	public Object parse(Object source, String from);
}
