/*
 * Holds an applicant, an insured customer and an ordered list of products that make up one plan.
 * Callers add products through newProduct: a group definition goes to newProductGrp, and any other
 * definition becomes a main product together with the riders its definition auto-attaches. Every
 * insertion keeps main products ordered by definition sequence, and places each rider after its
 * parent, sorted by sequence. Product ids combine a per-plan prefix with a running counter.
 * Removal cascades to whole groups or to a product's direct riders, and the PlanVarSet built here
 * reads this list to resolve variables.
 */
package gallalix.project.sfa.plan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import gallalix.project.sfa.customer.Customer;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.Combination;
import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.ProductGrp;
import gallalix.project.sfa.product.ProductVrt;
import gallalix.tool.process.IVarSet;

public class Plan implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Ordered product list: main products in ascending sequence, each followed by its own riders,
	 * so index 0 is the main product with the lowest sequence.
	 */
	List productList;

	Customer insured;

	Customer applicant;

	String foreApp;

	/**
	 * Counter shared by main and rider ids, so ids within one plan stay distinct; nothing here
	 * resets it, not even removeAllProducts.
	 */
	int nextNum;

	String id;

	IVarSet variableSet;

	Map additional;

	public Plan(Customer applicant, Customer insured)
	{
		productList = new ArrayList();

		this.insured = insured;
		this.applicant = applicant;

		// Id prefix of the form <current millis>_<random 0..9999>, e.g. 1234_56, used by every
		// product id in this plan.
		foreApp = new StringBuffer(String.valueOf(System.currentTimeMillis())).append("_").append(new Random().nextInt(10000)).toString();

		// The plan has no products yet, so PlanVarSet finds it empty and defers its corporation
		// lookup until its first getValue.
		variableSet = new PlanVarSet(this);
	}

	public Customer getInsured()
	{
		return insured;
	}

	public void setInsured(Customer insured)
	{
		this.insured = insured;
	}

	public Customer getApplicant()
	{
		return applicant;
	}

	public void setApplicant(Customer applicant)
	{
		this.applicant = applicant;
	}

	public Product newProduct(ProductDef productDef)
	{
		if (productDef instanceof ProductGrp)
			return newProductGrp((ProductGrp) productDef);
		else
			return newMainProduct(productDef);
	}

	/* 加入主险，并加入其自动附加的附加险 */
	private Product newMainProduct(ProductDef productDef)
	{
		// A null parent makes addProduct place the product among the main products by sequence.
		Product product = addProduct(null, productDef); // 加入主险
		List list = productDef.getPlusAuto();

		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				String defId = (String) list.get(i);
				// Auto-attached riders are listed only by definition id and resolved through the
				// main definition's corporation.
				ProductDef def = productDef.getCorporation().getProductDef(defId);
				Product p = addProduct(product, def);
				// Links each auto rider back to the id of the main product it was attached with.
				p.setAdditional("relation", product.getId());
			}

			return product;
		}
		else
			return product;
	}

	public Product newProduct(Product parent, ProductDef productDef)
	{
		parent.getPlan();

		// If parent is not in the list, indexOf gives -1 and the scan below starts from index 0.
		int index = productList.indexOf(parent);

		Product product = new Product(this, parent, productDef);
		// Always builds a rider id such as prefix_R3, unlike addProduct, which chooses M or R from
		// the definition.
		product.setId(new StringBuffer(String.valueOf(foreApp)).append("_R").append(nextNum++).toString());

		for (int i = index + 1; i < productList.size(); i++)
		{
			Product p = (Product) productList.get(i);
			// Stops at the next main product, which ends the parent's block, or at a rider with a
			// higher sequence, e.g. riders of sequence 5 and 9 after the parent put a new rider of
			// sequence 7 between them.
			if (p.getProductDefine().isMain() || (p.getProductDefine().isRider() && productDef.getSequence()<p.getProductDefine().getSequence()))
			{
				productList.add(i, product);
				return product;
			}
		}

		productList.add(product);

		return product;
	}

	private Product addProduct(Product parent, ProductDef productDef)
	{
		Product product = new Product(this, parent, productDef); // 主险的parent为null
		// E.g. a main product then its first rider get prefix_M0 and prefix_R1.
		product.setId(new StringBuffer(String.valueOf(foreApp)).append("_").append(productDef.isMain() ? "M" : "R").append(nextNum++).toString());

		if (parent == null)
		{
			for (int i = 0; i < productList.size(); i++)
			{
				Product p = (Product) productList.get(i);
				// Only main products are compared, and the new one goes before the first main with
				// a strictly larger sequence, which is after the previous main's riders; equal
				// sequences keep insertion order.
				if (p.getProductDefine().isMain() && productDef.getSequence()<p.getProductDefine().getSequence())
				{
					productList.add(i, product);
					return product;
				}
			}
		}
		else
		{
			int index = productList.indexOf(parent);

			for (int i = index + 1; i < productList.size(); i++)
			{
				Product p = (Product) productList.get(i);
				if (p.getProductDefine().isMain() || (p.getProductDefine().isRider() && productDef.getSequence()<p.getProductDefine().getSequence()))
				{
					productList.add(i, product);
					return product;
				}
			}
		}

		productList.add(product);

		return product;
	}

	public List newProductBundle(Combination bundle)
	{
		return null;
	}

	public Product newProductGrp(ProductGrp grp)
	{
		Product rtn = newMainProduct(grp);
		// The group itself is added like a main product, auto riders included, and is marked with
		// type 2.
		rtn.setType(2); // 产品组本身

		List vrtList = grp.getPortfolio();

		if (vrtList != null)
		{
			List list = new ArrayList();
			Map mapping = new HashMap();

			for (int i = 0; i < vrtList.size(); i++)
			{
				ProductVrt vrt = (ProductVrt) vrtList.get(i);

				Product product;
				// A variant's parent is found through mapping, so that parent must appear earlier
				// in the portfolio than the variant.
				if (vrt.getParent() == null)
					product = newMainProduct(vrt);
				else
					product = newProduct((Product) mapping.get(vrt.getParent()), vrt);

				product.setType(4); // 产品组内的产品
				// Each member points back to its group product, and the group holds the member
				// list under GROUP; remove relies on both links.
				product.setAdditional("PRODUCT_GRP", rtn);

				list.add(product);
				mapping.put(vrt, product);
			}

			rtn.setAdditional("GROUP", list);

			return rtn;
		}
		else
			return rtn;
	}

	public boolean isEmpty()
	{
		// A plan with no insured counts as empty even when it has products.
		return (this.insured == null || productList == null || productList.isEmpty());
	}

	public List getProductList()
	{
		return productList;
	}

	public List getProductList(int type)
	{
		List list = new ArrayList();

		int s = productList.size();
		for (int i = 0; i < s; i++)
		{
			Product p = (Product) productList.get(i);
			// type is a bit mask, e.g. 6 matches group products (2) and group members (4)
			// together.
			if ((p.getType() & type) != 0)
				list.add(p);
		}

		return list;
	}

	public Product primaryProduct()
	{
		return (productList != null && !productList.isEmpty()) ? (Product) productList.get(0) : null;
	}

	public int getProductCount()
	{
		return productList == null ? 0 : productList.size();
	}

	public Product getProduct(int index)
	{
		// Throws IndexOutOfBoundsException for an index outside 0..size-1.
		return (Product) productList.get(index);
	}

	public Product getProduct(String id)
	{
		Product p;
		for (int i = 0; i < productList.size(); i++)
		{
			p = (Product) productList.get(i);
			// Returns the first product with a matching id, or null if none matches.
			if (id.equals(p.getId()))
				return p;
		}

		return null;
	}

	public Product getProductByDefId(String defId)
	{
		Product p;
		for (int i = 0; i < productList.size(); i++)
		{
			p = (Product) productList.get(i);

			if (defId.equals(p.getProductDefine().getId()))
				return p;
		}

		return null;
	}

	public void remove(Product product)
	{
		Product p = product;
		// Removing a group member removes the group product and every member listed under GROUP.
		if (p.getType() == 4)
		{
			Product grp = (Product) p.getAdditional("PRODUCT_GRP");
			productList.remove(grp);

			List group = (List) grp.getAdditional("GROUP");
			if (group != null)
			{
				productList.removeAll(group);
			}
		}
		else if (p.getType() == 2)
		{
			productList.remove(p);

			List group = (List) p.getAdditional("GROUP");
			if (group != null)
			{
				productList.removeAll(group);
			}
		}
		else
		{
			// Scans backwards because riders follow their parent: direct riders are removed first,
			// then the product itself, which ends the scan, and removing from the end never shifts
			// indices still to be visited.
			for (int i = productList.size() - 1; i >= 0; i--)
			{
				Product p1 = (Product) productList.get(i);

				if (p1.getParent() == product)
				{
					productList.remove(i);
				}
				else if (p1 == product)
				{
					productList.remove(i);
					return;
				}
			}
		}
	}

	public void remove(int index)
	{
		Product p = getProduct(index);
		// Group cases cascade as in remove(Product), but any other product is removed alone, so
		// its riders remain in the list.
		if (p.getType() == 4)
		{
			Product grp = (Product) p.getAdditional("PRODUCT_GRP");
			List group = (List) grp.getAdditional("GROUP");
			productList.remove(grp);
			productList.removeAll(group);
		}
		else if (p.getType() == 2)
		{
			List group = (List) p.getAdditional("GROUP");
			productList.remove(p);
			productList.removeAll(group);
		}
		else if (p.getType() == 1)
		{
			productList.remove(getProduct(index));
		}
		else
			productList.remove(getProduct(index));
	}

	public void removeAllProducts()
	{
		// Ids already issued are not reused after clearing, because nextNum keeps counting.
		productList.clear();
	}

	public IVarSet getVarSet()
	{
		return variableSet;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public int size()
	{
		return (productList == null) ? 0 : productList.size();
	}

	public void setAdditional(String name, Object value)
	{
		// The map is created on first write, and getAdditional returns null until then.
		if (additional == null)
			additional = new HashMap();
		additional.put(name, value);
	}

	public Object getAdditional(String name)
	{
		return (additional == null) ? null : additional.get(name);
	}
}
