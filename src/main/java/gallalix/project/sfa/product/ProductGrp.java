/*
 * ProductDef subclass marked TYPE_GROUP that gathers ProductVrt entries in a portfolio list,
 * starting in grpMode 1 (MODE_QUANTITY) and not editable.
 */
package gallalix.project.sfa.product;

import java.util.ArrayList;
import java.util.List;

public class ProductGrp extends ProductDef
{
	private static final long serialVersionUID = 1L;

	public static final int TYPE_CARD = 2;
	public static final int TYPE_GROUP = 3;

	public static final int MODE_QUANTITY = 1;
	public static final int MODE_AMOUNT = 2;
	public static final int MODE_CHILD = 3;

	boolean editable;
	int grpMode;
	List portfolio;

	public ProductGrp()
	{
		editable = false;

		portfolio = new ArrayList();
		grpMode = 1;

		this.setType(TYPE_GROUP);
	}

	/**
	 * Links g to parent only when parent is non-null, so a null parent leaves any earlier link on
	 * g, then appends g to the portfolio.
	 */
	public void addProductVrt(ProductVrt parent, ProductVrt g)
	{
		if (parent != null)
			g.setParent(parent);

		this.portfolio.add(g);
	}

	public void addProductVrt(ProductVrt g)
	{
		addProductVrt(null, g);
	}

	public List getPortfolio()
	{
		return portfolio;
	}

	public int getGrpMode()
	{
		return grpMode;
	}
}
