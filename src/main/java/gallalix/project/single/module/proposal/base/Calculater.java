package gallalix.project.single.module.proposal.base;

import gallalix.project.single.module.customer.Customer;
import gallalix.project.single.module.proposal.RateTable;

/**
 * Premium of a product bought, from the product's rate table.
 */
public class Calculater
{
	ProductExt ext;

	Calculater(ProductExt ext)
	{
		this.ext = ext;
	}

	/**
	 * The rate for the insured person's age, gender and smoking and the chosen pay period, ensure
	 * period and rank, times the number bought over the table's unit.
	 */
	public double getActualFee()
	{
		Customer insurant = ext.plan.getInsurant();
		RateTable table = ext.product.getRateTable();
		String[] key = new String[] { String.valueOf(insurant.getAge()), insurant.getGenderCode(), insurant.getSmokeFlag(),
				ext.payPeriod == null ? null : ext.payPeriod.getCode(),
				ext.ensurePeriod == null ? null : ext.ensurePeriod.getCode(),
				ext.rank == null ? null : ext.rank.getCode() };
		return table.getRate(key) * ext.number / table.getUnit();
	}
}
