/*
 * Converts planning-side customers, products and plans into the policy model and forwards load and
 * save to a shared IPolicyIO. The IPolicyIO lives in a static field, so setPolicyIO must run
 * before load or save, and all callers in the JVM share it. translatePlan drives the work: it
 * converts the insured, converts each product, then relinks riders to their converted parent by
 * matching index.
 */
package gallalix.project.sfa.policy;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.customer.Customer;
import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;

public class PolicyUtil
{
	/**
	 * Null until setPolicyIO is called; load and save then throw NullPointerException.
	 */
	static IPolicyIO policyIO;
	
	public static void setPolicyIO(IPolicyIO p)
	{
		policyIO = p;
	}
	
	public static IPolicyIO getPolicyIO()
	{
		return policyIO;
	}
	
	public static Policy load(String policyId) throws Exception
	{
		return policyIO.load(policyId);
	}

	public static void save(Policy p) throws Exception
	{
		policyIO.save(p);
	}
	
	/**
	 * Copies fields onto the given object and returns it, so callers can fill a subclass;
	 * policyAge is left untouched.
	 */
	public static PolicyCustomer translateCustomer(PolicyCustomer pc, Customer c)
	{
		pc.setId(c.getId());
		pc.setName(c.getName());
		pc.setGenderCode(c.getGenderCode());
		pc.setBirthday(c.getBirthday());
		pc.setCitizenship(c.getCitizenship());
		pc.setDegree(c.getDegree());
		pc.setDomicile(c.getDomicile());
		pc.setEnterprise(c.getEnterprise());
		pc.setMarriage(c.getMarriage());
		pc.setSmoke(c.getSmoke());
		pc.setSocialInsurance(c.getSocialInsurance());

		List list = c.getAdditionalKeyList();
		for (int i = 0; list != null && i < list.size(); i++)
        {
        	String key = (String)list.get(i);
        	pc.setAdditional(key, c.getAdditional(key));
        }
		
		return pc;
	}
	
	public static PolicyCustomer translateCustomer(Customer c)
	{
		return translateCustomer(new PolicyCustomer(), c);
	}
	
	public static PolicyBeneficiary translateBeneficiary(Customer c)
	{
		return translateBeneficiary(new PolicyBeneficiary(), c);
	}

	/**
	 * Same copy as the PolicyCustomer overload, kept separate for the PolicyBeneficiary return
	 * type; order and scale are not touched.
	 */
	public static PolicyBeneficiary translateBeneficiary(PolicyBeneficiary pb, Customer c)
	{
		pb.setId(c.getId());
		pb.setName(c.getName());
		pb.setGenderCode(c.getGenderCode());
		pb.setBirthday(c.getBirthday());
		pb.setCitizenship(c.getCitizenship());
		pb.setDegree(c.getDegree());
		pb.setDomicile(c.getDomicile());
		pb.setEnterprise(c.getEnterprise());
		pb.setMarriage(c.getMarriage());
		pb.setSmoke(c.getSmoke());
		pb.setSocialInsurance(c.getSocialInsurance());

		List list = c.getAdditionalKeyList();
		for (int i = 0; list != null && i < list.size(); i++)
        {
        	String key = (String)list.get(i);
        	pb.setAdditional(key, c.getAdditional(key));
        }
		
		return pb;
	}
	
	public static PolicyProduct translateProduct(Product product)
	{
		PolicyProduct pp = new PolicyProduct();

		pp.setProductDefId(product.getProductDefine().getId());
		pp.setName(product.getProductDefine().getName());
		pp.setCode(product.getProductDefine().getCode());
		pp.setAbbrName(product.getProductDefine().getAbbrName());
		pp.setInsureValue(product.getInsure().getValue());
		pp.setInsurePeriod(product.getInsure().getPeriod());
		pp.setInsureDesc(product.getInsure().getDesc());
		pp.setInsureType(product.getInsure().getTypeCode());
		pp.setPayValue(product.getPay().getValue());
		pp.setPayPeriod(product.getPay().getPeriod());
		pp.setPayDesc(product.getPay().getDesc());
		pp.setPayMode(product.getPay().getModeCode());
		pp.setPayModeDesc(product.getPay().getModeDesc());
		pp.setPayType(product.getPay().getTypeCode());
		// Type 2 takes the buy premium but stores 0 when it is not positive, e.g. -5 becomes 0;
		// type 4 never copies the premium, leaving the new object's 0; any other type copies it as
		// is.
		if (product.getType() == 2)
		{
			if (product.getBuy().getPremium() > 0)
				pp.setPremium(product.getBuy().getPremium());
            else
                // zero premium
                pp.setPremium(0);
		}
		else if (product.getType() == 4)
		{
			Product p = (Product)product.getAdditional("PRODUCT_GRP");
			if (p != null && p.getBuy().getPremium() > 0)
				pp.setPremium(0d);
		}
		else
			pp.setPremium(product.getBuy().getPremium());
		
		// The definition's purchase code picks the buy figure to copy: 1 copies quantity, 2 copies
		// amount, 3 copies neither; other codes leave purchaseType at 0.
		if (product.getProductDefine().getPurchase().getPurchaseType() == 1)
		{
			pp.setPurchaseType(PolicyProduct.PURCHASE_TYPE_QUANTITY);
			pp.setQuantity(product.getBuy().getQuantity());
		}
		else if (product.getProductDefine().getPurchase().getPurchaseType() == 2)
		{
			pp.setPurchaseType(PolicyProduct.PURCHASE_TYPE_AMOUNT);
			pp.setAmount(product.getBuy().getAmount());
		} 
		else if (product.getProductDefine().getPurchase().getPurchaseType() == 3)
		{
		    pp.setPurchaseType(PolicyProduct.PURCHASE_TYPE_RANK);
		}

		// only simple values are carried over
		Map m = product.getAdditional();
		if (m != null)
		{
			Iterator iter = m.keySet().iterator();
			while (iter.hasNext())
			{
				String key = (String)iter.next();
				
				Object val = m.get(key);
				// Values of other types, including null and nested objects, are dropped.
				if (val instanceof String || val instanceof Integer || val instanceof Double || val instanceof BigDecimal || val instanceof Float || val instanceof Long)
					pp.setAdditional(key, m.get(key));
			}
		}
		
		return pp;
	}
	
	public static PolicyPlan translatePlan(Plan plan)
	{
		PolicyPlan pp = new PolicyPlan();
		pp.setInsured(PolicyUtil.translateCustomer(plan.getInsured()));
		
		for (int i = 0; i < plan.getProductCount(); i++)
		{
			Product product = plan.getProduct(i);
			// Converted products are added in source order, so index i in pp matches index i in
			// plan.
			PolicyProduct p = PolicyUtil.translateProduct(plan.getProduct(i));
			
			// Parents must come before their riders: a match at index j reads pp.getProduct(j),
			// which exists only for j below i, e.g. parent at 0 and rider at 1 links to
			// pp.getProduct(0). With no match the product stays main.
			if (product.getParent() != null)
				for (int j = 0; j < plan.getProductCount(); j++)
					if (product.getParent().equals(plan.getProduct(j)))
					{
						p.setParent(pp.getProduct(j));
						break;
					}

			pp.addProduct(p);
		}
		
		return pp;
	}
}
