/*
 * A serializable named filter: getName is the key FilterSet registers it under, and filtrate turns
 * an input object into an output object.
 */
package gallalix.project.sfa.product.filter;

import java.io.Serializable;

public interface IFilter extends Serializable
{
	public String getName();

	public Object filtrate(Object stream) throws FilterTypeNotMatchException;
}
