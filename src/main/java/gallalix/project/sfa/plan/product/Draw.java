/*
 * Links a draw definition to its product and keeps the product's variable set for later
 * evaluation.
 */
package gallalix.project.sfa.plan.product;

import java.io.Serializable;

import gallalix.project.sfa.product.attribute.DrawDef;
import gallalix.tool.process.IVarSet;

public class Draw implements Serializable
{
	private static final long serialVersionUID = 1L;

    DrawDef drawDef;

    Product product;

    IVarSet varSet;

	public Draw(DrawDef drawDef, Product product)
	{
	    this.drawDef = drawDef;
	    this.product = product;

		// The product's variable set must already exist when this runs.
		varSet = product.getVarSet();
	}
}
