package gallalix.project.single.module.proposal.base;

import gallalix.project.single.module.proposal.Plan;
import gallalix.project.single.module.proposal.Product;

/**
 * One product bought in a plan: the choices made for it (pay mode and period, ensure period,
 * draw options, rank) and the number bought (pieces, sum assured or 1 for a rank).
 */
public class ProductExt
{
	String id;
	Plan plan;
	Product product;
	ProductExt parent;
	PayMode payMode;
	PayPeriod payPeriod;
	EnsurePeriod ensurePeriod;
	DrawMode drawMode;
	DrawAge drawAge;
	DrawPeriod drawPeriod;
	Rank rank;
	double number = 1;
	/** id of the product bought together with this one */
	String bindExt;

	public ProductExt(String id, Plan plan, Product product, ProductExt parent)
	{
		this.id = id;
		this.plan = plan;
		this.product = product;
		this.parent = parent;
	}

	public String getId()
	{
		return id;
	}

	public void setPayMode(PayMode payMode)
	{
		this.payMode = payMode;
	}

	public void setPayPeriod(PayPeriod payPeriod)
	{
		this.payPeriod = payPeriod;
	}

	public void setEnsurePeriod(EnsurePeriod ensurePeriod)
	{
		this.ensurePeriod = ensurePeriod;
	}

	public void setDrawMode(DrawMode drawMode)
	{
		this.drawMode = drawMode;
	}

	public void setDrawAge(DrawAge drawAge)
	{
		this.drawAge = drawAge;
	}

	public void setDrawPeriod(DrawPeriod drawPeriod)
	{
		this.drawPeriod = drawPeriod;
	}

	public void setRank(Rank rank)
	{
		this.rank = rank;
	}

	public void setNumber(double number)
	{
		this.number = number;
	}

	public void setBindExt(String bindExt)
	{
		this.bindExt = bindExt;
	}

	public Calculater getCalculater()
	{
		return new Calculater(this);
	}
}
