/*
 * Every lookup is a linear scan that returns the first element matching exactly and
 * case-sensitively, or null. A null argument just finds nothing, but each list element must have a
 * non-null code or value, because equals is called on it.
 */
package com.n22.sfss.proposal.dao;

import java.util.List;

import gallalix.project.single.module.customer.Customer;
import gallalix.project.single.module.proposal.Plan;
import gallalix.project.single.module.proposal.Product;
import gallalix.project.single.module.proposal.ProductCommon;
import gallalix.project.single.module.proposal.Proposal;
import gallalix.project.single.module.proposal.base.DrawAge;
import gallalix.project.single.module.proposal.base.DrawMode;
import gallalix.project.single.module.proposal.base.DrawPeriod;
import gallalix.project.single.module.proposal.base.EnsurePeriod;
import gallalix.project.single.module.proposal.base.PayMode;
import gallalix.project.single.module.proposal.base.PayPeriod;
import gallalix.project.single.module.proposal.base.Rank;

/**
 * Looks up the loaded products, the choices they offer and the plans of a proposal. Each lookup
 * returns null when nothing matches.
 */
public class ProductLoader
{
	public static Product getProductById(String id)
	{
		return ProductCommon.getProduct(id);
	}

	/**
	 * The plan of the insured person whose id comes before the first comma of insuredid
	 * (e.g. "2,tempuser").
	 */
	public static Plan getPlanByInsuredid(Proposal proposal, String insuredid)
	{
		// "2,tempuser" gives "2", and a string with no comma is used whole. Plans without an
		// insurant are skipped.
		String id = insuredid.split(",")[0];
		List plans = proposal.getPlanList();
		for (int i = 0; i < plans.size(); i++)
		{
			Plan plan = (Plan) plans.get(i);
			Customer insurant = plan.getInsurant();
			if (insurant != null && id.equals(insurant.getId()))
			{
				return plan;
			}
		}
		return null;
	}

	public static EnsurePeriod getEnsurePeriod(Product product, String code)
	{
		List list = product.getAllEnsurePeriod();
		for (int i = 0; i < list.size(); i++)
		{
			EnsurePeriod period = (EnsurePeriod) list.get(i);
			// Pay modes and ranks are also matched by code; the other lookups match by value.
			if (period.getCode().equals(code))
			{
				return period;
			}
		}
		return null;
	}

	public static PayMode getPayModeByCode(Product product, String code)
	{
		List list = product.getAllPayMode();
		for (int i = 0; i < list.size(); i++)
		{
			PayMode payMode = (PayMode) list.get(i);
			if (payMode.getCode().equals(code))
			{
				return payMode;
			}
		}
		return null;
	}

	public static PayPeriod getPayPeriod(PayMode payMode, String value)
	{
		// Searches within one pay mode, so first get the mode with getPayModeByCode.
		List list = payMode.getAllPayPeriod();
		for (int i = 0; i < list.size(); i++)
		{
			PayPeriod period = (PayPeriod) list.get(i);
			if (period.getValue().equals(value))
			{
				return period;
			}
		}
		return null;
	}

	public static DrawMode getDrawModeByValue(Product product, String value)
	{
		List list = product.getAllDrawMode();
		for (int i = 0; i < list.size(); i++)
		{
			DrawMode drawMode = (DrawMode) list.get(i);
			if (drawMode.getValue().equals(value))
			{
				return drawMode;
			}
		}
		return null;
	}

	public static DrawAge getDrawAgeByValue(Product product, String value)
	{
		List list = product.getAllDrawAge();
		for (int i = 0; i < list.size(); i++)
		{
			DrawAge drawAge = (DrawAge) list.get(i);
			if (drawAge.getValue().equals(value))
			{
				return drawAge;
			}
		}
		return null;
	}

	public static DrawPeriod getDrawPeriod(DrawMode drawMode, String value)
	{
		// Searches within one draw mode, as returned by getDrawModeByValue.
		List list = drawMode.getAllDrawPeriod();
		for (int i = 0; i < list.size(); i++)
		{
			DrawPeriod period = (DrawPeriod) list.get(i);
			if (period.getValue().equals(value))
			{
				return period;
			}
		}
		return null;
	}

	public static Rank getRank(Product product, String code)
	{
		// Ranks come from getRankList, not from a getAll list like the other choices.
		List list = product.getRankList();
		for (int i = 0; i < list.size(); i++)
		{
			Rank rank = (Rank) list.get(i);
			if (rank.getCode().equals(code))
			{
				return rank;
			}
		}
		return null;
	}
}
