/*
 * Declares one source of corporation lists, whose parsing may fail with ProductParseException.
 */
package gallalix.project.sfa.product.load;

import java.util.List;

import gallalix.project.sfa.product.exception.ProductParseException;

public interface ILoader
{
	public abstract List getCorporationList() throws ProductParseException;
}
