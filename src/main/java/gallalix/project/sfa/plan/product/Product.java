/*
 * Builds one product of a plan from its definition, wiring the Buy, Pay, Insure and Rank parts to
 * one shared ProductVarSet through which their formulas are evaluated. Construction runs
 * initParameter to create the variable set and choose defaults, then initValue to create the
 * variables and apply a variant's fixed values. Setters call clearBuffer, which clears the
 * variable set's buffer and rebuilds Pay and Insure so their cached results are recomputed,
 * cascading into products in the GROUP additional list.
 */
package gallalix.project.sfa.plan.product;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.calculate.ProductVarSet;
import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.ProductVrt;
import gallalix.project.sfa.product.attribute.DrawDef;
import gallalix.project.sfa.product.attribute.InsureDef;
import gallalix.project.sfa.product.attribute.PayDef;
import gallalix.project.sfa.product.attribute.RankDef;
import gallalix.project.sfa.product.filter.FilterNotFoundException;
import gallalix.project.sfa.product.filter.FilterSet;
import gallalix.project.sfa.product.filter.FilterTypeNotMatchException;
import gallalix.project.sfa.product.filter.IFilter;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IVarSet;

public class Product implements Serializable
{
	private static final long serialVersionUID = 1L;

	public final static int TYPE_USUAL = 1;

	public final static int TYPE_GROUP = 2;

	public final static int TYPE_IN_GROUP = 4;
	
	/**
	 * Defaults to TYPE_USUAL; the constants are only stored and returned here.
	 */
	int type = TYPE_USUAL;

	Plan plan;
	
	/**
	 * Named values, created on the first setAdditional call. The map is seeded from the definition
	 * and read for amount, premium, quantity and GROUP.
	 */
	Map additional;

	Buy buy;

	Draw draw;

	Insure insure;

	Pay pay;

	Rank rank;

    ProductDef def;

	ProductVrt vrt;

    String id;

	Product parent;

    List bindProduct;

	ProductVarSet variableSet;

	public Product(Plan plan, ProductDef def)
	{
		this(plan, null, def);
	}

	public Product(Plan plan, Product parent, ProductDef def)
	{
	    this.plan = plan;
	    this.parent = parent;
	    
		// A variant wraps a base definition: the base becomes def, while vrt keeps preset pay and
		// insure codes and fixed amount, premium and quantity.
		if (def instanceof ProductVrt)
		{
		    vrt = (ProductVrt)def;
			this.def = vrt.getProductDefine();
		}
		else
		{
		    this.def = def;
		}
		
		initParameter();

		initValue();

		calculate();
	}

	private void initParameter()
	{
		// The variable set must exist before Buy, Pay, Insure and Rank are built, since their
		// constructors and setters read it or clear its buffer.
		variableSet = new ProductVarSet(this);

		buy = new Buy(this);
		
		List list = def.getPayList();
	    // The first pay and insure entries become defaults only when no variant code names one;
	    // the first rank is always chosen.
	    if (list != null && !list.isEmpty() && (vrt == null || vrt.getPayCode() == null))
	        setPay((PayDef)list.get(0));

	    list = def.getInsureList();
	    if (list != null && !list.isEmpty() && (vrt == null || vrt.getInsureCode() == null))
	        setInsure((InsureDef)list.get(0));
	    
	    list = def.getRankList();
	    if (list != null && !list.isEmpty())
	        setRank((RankDef)list.get(0));

        Map map = def.getAdditional();
        if (map != null)
        {
            for (Iterator iter = map.keySet().iterator(); iter.hasNext();)
            {
                String key = (String)iter.next();
                setAdditional(key, map.get(key));
            }
        }

		// Default purchase number from the definition's formula. It stays 0 if the formula is
		// absent or fails, and 0 selects the fixed defaults below.
		int number = 0;
		if (def.getNumberDefault() != null)
		{
			try
			{
                number = def.getNumberDefault().getResult(variableSet).intValue();
			}
			catch (FormulaCalculateException e)
			{
			}
		}

        // Input mode picks the value to seed: 1 and 7 seed quantity, 2 amount and 4 premium, each
        // only when the purchase has no preset. Mode 6 always sets premium 1000 and amount 10000.
        // For example, mode 2 gives amount 10000 with number 0, or 50000 with number 50000.
        if (def.getPurchase().getInputMode() == 1)
        {
            if (def.getPurchase().getQuantity() == null)
                buy.setQuantity(number == 0 ? 1 : number);
        }
        else if (def.getPurchase().getInputMode() == 2)
        {
            if (def.getPurchase().getAmount() == null)
                buy.setAmount(number == 0 ? 10000 : number);
        }
        else if (def.getPurchase().getInputMode() == 4)
        {
            if (def.getPurchase().getPremium() == null)
                buy.setPremium(number == 0 ? 1000 : number);
        }
        else if (def.getPurchase().getInputMode() == 6)
        {
            buy.setPremium(1000);
            buy.setAmount(10000);
        }
        else if (def.getPurchase().getInputMode() == 7)
        {
            if (def.getPurchase().getQuantity() == null)
                buy.setQuantity(number == 0 ? 1 : number);
        }
        
        // Runs after the mode defaults, so additional amount, premium and quantity override them.
        // Only Integer or Double amounts and premiums, and Integer quantities, are taken.
        Object amtobj = getAdditional("amount");
        if (amtobj != null)
        {
        	if (amtobj instanceof Integer)
        		buy.setAmount((Integer)amtobj);
        	else if (amtobj instanceof Double)
        		buy.setAmount((Double)amtobj);
        }
        
        Object prmobj = getAdditional("premium");
        if (prmobj != null)
        {
        	if (prmobj instanceof Integer)
        		buy.setPremium((Integer)prmobj);
        	else if (prmobj instanceof Double)
        		buy.setPremium((Double)prmobj);
        }
        
        Object qtyobj = getAdditional("quantity");
        if (qtyobj != null && (qtyobj instanceof Integer))
    		buy.setQuantity((Integer)qtyobj);
	}
	
	private void initValue()
	{
		// A variant's fixed values go straight into the variables, and the matching Buy input is
		// set to -1, so Buy's getters return the variable instead.
		variableSet.create();
		
		if (vrt != null)
		{
			if (vrt.getAmount() != null)
			{
				variableSet.setVar("AMOUNT_DTL", vrt.getAmount());
				buy.setAmount(-1);
			}
			
			if (vrt.getPremium() != null)
			{
				variableSet.setVar("PREMIUM_DTL", vrt.getPremium());
				buy.setPremium(-1);
			}
			
			if (vrt.getQuantity() != null)
			{
				variableSet.setVar("QUANTITY_DTL", vrt.getQuantity());
				buy.setQuantity(-1);
			}
		}
	}

	private void calculate()
	{
        
	}	

	public Buy buy()
	{
		return buy;
	}

	public ProductDef getProductDefine()
	{
		return def;
	}

	public Draw getDraw()
	{
		return draw;
	}

	public Pay getPay()
	{
		return pay;
	}

	public Insure getInsure()
	{
		return insure;
	}

	public Rank getRank()
	{
		return rank;
	}

	public Object filtrate(String filterName) throws FilterNotFoundException, FilterTypeNotMatchException
	{
		return filtrate(FilterSet.getFilter(filterName));
	}

	public Object filtrate(IFilter filter) throws FilterTypeNotMatchException
	{
		return filter != null ? filter.filtrate(this) : null;
	}
	
	public IVarSet getVarSet()
	{
		return variableSet;
	}

	public Plan getPlan()
	{
		return plan;
	}

	public Buy getBuy() 
	{
		return buy;
	}

	public void setBuy(Buy buy) 
	{
		this.buy = buy;
	}
	
	public Product getParent()
	{
	    return parent;
	}
	
	public Product getRider(String productDefId)
	{
        Plan plan = getPlan();
        // Returns the first plan product whose parent is this exact object and whose definition id
        // matches, or null.
        for (int i = 0; i < plan.getProductCount(); i++)
        {
            Product product = plan.getProduct(i);
            if ((product.getParent() == this) && product.getProductDefine().getId().equals(productDefId))
                return product;
        }
        return null;
	}

	public void setPay(PayDef pay)
	{
	    this.pay = new Pay(pay, this);
	    clearBuffer();
	}

	public void setInsure(InsureDef insure)
	{
	    this.insure = new Insure(insure, this);
	    clearBuffer();
	}

	public void setRank(RankDef rank)
	{
	    this.rank = new Rank(rank, this);
	    clearBuffer();
	}

	public void setDraw(DrawDef draw)
	{
	    this.draw = new Draw(draw, this);
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
	
	/**
	 * Rebuilding Pay and Insure from their definitions drops their lazily cached fields; Rank and
	 * Draw are kept as they are.
	 */
	public void clearBuffer()
	{
		variableSet.clearBuffer();

		if (pay != null)
			pay = new Pay(pay.getPayDef(), this);
		
		if (insure != null)
			insure = new Insure(insure.getInsureDef(), this);

		// GROUP is cast to a List whose elements are cast to Product, each cleared in turn.
		if (getAdditional("GROUP") != null)
		{
			List list = (List)getAdditional("GROUP");

			for (int i = 0; i < list.size(); i++)
			{
				Product product = (Product)list.get(i);
				product.clearBuffer();
			}
		}
	}

    public void setAdditional(String name, Object value)
    {
    	if (additional == null)
    		additional = new HashMap();
        additional.put(name, value);
    }

    public Object getAdditional(String name)
    {
    	return additional == null ? null : additional.get(name);
    }

	public Map getAdditional()
	{
	    return additional;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
