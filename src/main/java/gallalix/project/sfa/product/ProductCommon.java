/*
 * Holds four list-type constants and four lookup methods for definition and combination lists; as
 * shown, every method returns null whatever argument it receives.
 */
package gallalix.project.sfa.product;

import java.util.List;

public class ProductCommon
{
	public static final int LIST_PRODUCT_USUAL = 1;
	public static final int LIST_COMBINATION_USUAL = 2;
	public static final int LIST_PRODUCT_ONLY = 3;
	public static final int LIST_COMBINATION_ONLY = 4;

	public List getDefinitionList()
	{
		return null;
	}

	public List getCombinationList()
	{
		return null;
	}

	public List get(int listType)
	{
		return null;
	}

	public Object get(String id)
	{
		return null;
	}
}
