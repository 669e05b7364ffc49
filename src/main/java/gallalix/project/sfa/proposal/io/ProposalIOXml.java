/*
 * Reads and writes a proposal as an XML document whose file name is the save path string, then the
 * id, then .xml. Subclasses supply customer and product-definition lookup, id assignment for new
 * customers, and the save path. A null save path makes load return null and save do nothing. save
 * walks proposal, plans and products, writing ids, codes, type, parent and purchase inputs, plus
 * typed additional entries through makeAdditional. load parses the same shape back and rebuilds
 * objects by looking up those ids and codes, in document order, so a type-4 product is tied to the
 * latest type-2 product before it in the same plan.
 */
package gallalix.project.sfa.proposal.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import gallalix.project.sfa.customer.Customer;
import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.ProductGrp;
import gallalix.project.sfa.product.ProductVrt;
import gallalix.project.sfa.product.attribute.InsureDef;
import gallalix.project.sfa.product.attribute.PayDef;
import gallalix.project.sfa.product.attribute.RankDef;
import gallalix.project.sfa.proposal.Proposal;
import gallalix.tool.util.XmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ProposalIOXml extends XmlUtil implements IProposalIO
{
	abstract public Customer getCustomer(String id) throws Exception;

	abstract public void setCustomerId(Customer r) throws Exception;

	abstract public ProductDef getProductDef(String id) throws Exception;

	abstract public String getSavePath();

	public Proposal load(String id) throws Exception
	{
		// A missing save path yields null rather than an error.
		if (this.getSavePath() == null)
			return null;

		File file = fileInSavePath(new StringBuffer().append(id).append(".xml").toString());
		if (!file.exists())
			throw new Exception(new StringBuffer("file not found -- ").append(file.getAbsolutePath()).toString());

		Proposal r = new Proposal();
		r.setId(id);
		// The modification time comes from the file, not from the XML content.
		r.setLastModified(new Date(file.lastModified()));

		Element e = this.read(file).getDocumentElement();

		// DOM returns an empty string for an absent attribute, so the empty check is what skips a
		// missing applicant.
		String applicant_id = e.getAttribute("applicant_id");
		if (applicant_id != null && !"".equals(applicant_id))
			r.setApplicant(this.getCustomer(applicant_id));

		String rname = e.getAttribute("name");
		if (rname != null && !"".equals(rname))
			r.setName(rname);
		
		NodeList nodes = e.getChildNodes();
		// All child nodes are visited, including whitespace text; only plan and additional
		// elements are acted on.
		for (int i = 0; nodes != null && i < nodes.getLength(); i ++)
		{
			Node node = nodes.item(i);
			
			if ("plan".equals(node.getNodeName()))
			{
				String insured_id = getValue(node, "insured_id");
				// A plan with no insured_id is skipped together with all of its products.
				if (insured_id != null && !"".equals(insured_id))
				{
					Plan plan = r.newPlan(this.getCustomer(insured_id));

					// Holds the latest type-2 product of this plan; it starts as null for each
					// plan.
					Product grpProduct = null;
					
					NodeList nodes2 = node.getChildNodes();
					for (int j = 0; nodes2 != null && j < nodes2.getLength(); j ++)
					{
						Node node2 = nodes2.item(j);

						if ("product".equals(node2.getNodeName()))
						{
							// Type defaults to 1 when getValue gives null; non-numeric text throws
							// NumberFormatException.
							int product_type = 1;

							String ps = getValue(node2, "type");
							if (ps != null)
								product_type = Integer.parseInt(ps);

							ProductDef product_def_id = null;
							
							String tmpid = getValue(node2, "def_id");
							// A type-4 product first looks for a variant with a matching id in the
							// current group product's portfolio; if none matches, def_id is looked
							// up as an ordinary definition below.
							if (product_type == 4 && grpProduct != null)
							{
								ProductGrp grp = (ProductGrp)grpProduct.getProductDefine();

								List li = grp.getPortfolio();
								for (int k = 0; k < li.size(); k ++)
								{
									ProductVrt vrt = (ProductVrt)li.get(k);
									if (tmpid.equals(vrt.getId()))
									{
										product_def_id = vrt;
										break;
									}
								}
							}
							
							if (product_def_id == null)
								product_def_id = this.getProductDef(tmpid);
							
							Product product = null;
							String parentId = getValue(node2, "parent_id");
							// With parent_id, the parent is looked up in the plan as built so far,
							// so the parent must come earlier in the document.
							if (parentId == null)
							{
								product = new Product(plan, product_def_id);
							}
							else
							{
								product = new Product(plan, plan.getProduct(parentId), product_def_id);
							}

							plan.getProductList().add(product);

							String product_id = getValue(node2, "id");
							product.setId(product_id);

							// Pay, insure and rank are matched by exact code against the
							// definition's lists; a missing or unknown code leaves that field
							// unset.
							String payStr = getValue(node2, "pay");
							List li = product_def_id.getPayList();
							if (li != null)
							{
								for (int k = 0; k < li.size(); k ++)
								{
									PayDef pd = (PayDef)li.get(k);
									if (pd.getCode().equals(payStr))
									{
										product.setPay(pd);
										break;
									}
								}
							}

							String insureStr = getValue(node2, "insure");
							li = product_def_id.getInsureList();
							if (li != null)
							{
								for (int k = 0; k < li.size(); k ++)
								{
									InsureDef pd = (InsureDef)li.get(k);
									if (pd.getCode().equals(insureStr))
									{
										product.setInsure(pd);
										break;
									}
								}
							}
							
							String r1 = getValue(node2, "rank");
							li = product_def_id.getRankList();
							if (li != null)
							{
								for (int k = 0; k < li.size(); k ++)
								{
									RankDef rank = (RankDef)li.get(k);
									if (rank.getCode().equals(r1))
									{
										product.setRank(rank);
										break;
									}
								}
							}
							
							product.setType(product_type);
							// A type-2 product becomes the group holder for the type-4 siblings
							// that follow it.
							if (product_type == 2)
							{
								grpProduct = product;//如果是团险主附险，赋值grpProduct
							}
							else if (product_type == 4)
							{
								// Each type-4 product is appended to the holder's GROUP list,
								// which is created on first use, and it points back through
								// PRODUCT_GRP; a type-4 product before any type-2 product gets no
								// links.
								if (grpProduct != null)
								{
									List grps = (List)grpProduct.getAdditional("GROUP");
									if (grps == null)
									{
										grps = new ArrayList();
										grpProduct.setAdditional("GROUP", grps);
									}
									
									grps.add(product);
									product.setAdditional("PRODUCT_GRP", grpProduct);
								}
							}
							
							// The definition's input mode picks the fields, mirroring save: 1
							// quantity, 2 amount, 4 premium, 6 premium and amount. Other modes
							// read nothing.
							if (product_def_id.getPurchase().getInputMode() == 1)
							{
								ps = getValue(node2, "quantity");
								if (ps != null && !"".equals(ps.trim()))
									product.getBuy().setQuantity((int)Math.round(Double.parseDouble(ps)));
							}
							else if (product_def_id.getPurchase().getInputMode() == 2)
							{
								ps = getValue(node2, "amount");
								if (ps != null && !"".equals(ps.trim()))
									product.getBuy().setAmount(Double.parseDouble(ps));
							}
							else if (product_def_id.getPurchase().getInputMode() == 4)
							{
								ps = getValue(node2, "premium");
								if (ps != null && !"".equals(ps.trim()))
									product.getBuy().setPremium(Double.parseDouble(ps));
							}
							else if (product_def_id.getPurchase().getInputMode() == 6)
							{
								ps = getValue(node2, "premium");
								if (ps != null && !"".equals(ps.trim()))
									product.getBuy().setPremium(Double.parseDouble(ps));

								ps = getValue(node2, "amount");
								if (ps != null && !"".equals(ps.trim()))
									product.getBuy().setAmount(Double.parseDouble(ps));
							}

							NodeList nodes3 = node2.getChildNodes();
							for (int n = 0; nodes3 != null && n < nodes3.getLength(); n ++)
							{
							    Node node3 = nodes3.item(n);
							    
							    if ("additional".equals(node3.getNodeName()))
							    {
							        // Entries without a key or a value are dropped, and so are
							        // unknown type names.
							        String k = XmlUtil.getValue(node3, "key");
							        String v = XmlUtil.getValue(node3, "value");
									String t = XmlUtil.getValue(node3, "type");

							        if (k != null && v != null)
							        {
										if (t == null)
											product.setAdditional(k, v);
										else if ("boolean".equalsIgnoreCase(t))
											product.setAdditional(k, "yes".equalsIgnoreCase(v) ? Boolean.valueOf(true) : ("no".equalsIgnoreCase(v) ? Boolean.valueOf(false) : null));
										else if ("number".equalsIgnoreCase(t))
											product.setAdditional(k, new BigDecimal(v));
										else if ("integer".equalsIgnoreCase(t))
											product.setAdditional(k, new Integer(v));
										else if ("array_int".equalsIgnoreCase(t))
										{
											// Unparsable items stay 0, so 1,x,3 becomes [1,0,3].
											String[] ss = v.split(",");
											int[] is = new int[ss.length];
											for (int m = 0; m < is.length; m ++)
											{
												try
												{
													is[m] = Integer.parseInt(ss[m]);
												}
												catch (Exception ex)
												{

												}
											}
											product.setAdditional(k, is);
										}
							        }
							    }
							}
						}
					}
				}
			}
			else if ("additional".equals(node.getNodeName()))
			{
				// At proposal level only untyped, boolean and number entries are rebuilt; any
				// other type is passed over.
				String k = XmlUtil.getValue(node, "key");
				String v = XmlUtil.getValue(node, "value");
				String t = XmlUtil.getValue(node, "type");

				if (k != null && v != null)
				{
					if (t == null)
						r.setAdditional(k, v);
					else if ("boolean".equalsIgnoreCase(t))
						r.setAdditional(k, "yes".equalsIgnoreCase(v) ? Boolean.valueOf(true) : ("no".equalsIgnoreCase(v) ? Boolean.valueOf(false) : null));
					else if ("number".equalsIgnoreCase(t))
						r.setAdditional(k, new BigDecimal(v));
				}
			}
		}

		return r;
	}

	public void save(Proposal p) throws Exception
	{
		// Checked before the null test, so with no save path even a null proposal returns quietly.
		if (this.getSavePath() == null)
			return;

		if (p == null)
			throw new Exception("can't save a proposal which is null.");

		if (p.getId() == null)
			p.setId(nextId());

		File pathDir = new File(this.getSavePath());
		if (!pathDir.exists())
			pathDir.mkdirs();

		Document doc = this.newDocment();

		Element root = doc.createElement("proposal");

		Customer applicant = p.getApplicant();
		if (applicant != null)
		{
			// A customer without an id is given one through the subclass; if it is still null, the
			// attribute is left out, and load then drops the applicant, or the whole plan for an
			// insured.
			if (applicant.getId() == null)
				this.setCustomerId(applicant);

			if (applicant.getId() != null)
				root.setAttribute("applicant_id", applicant.getId());
		}

		if (p.getName() != null)
			root.setAttribute("name", p.getName());

		doc.appendChild(root);

		for (int i = 0; i < p.getPlanCount(); i ++)
		{
			Plan plan = p.getPlan(i);

			//保险方案 start
			Element planEl = newElement(doc, root, "plan");

			Customer insured = plan.getInsured();
			if (insured != null)
			{
				if (insured.getId() == null)
					this.setCustomerId(insured);

				if (insured.getId() != null)
					planEl.setAttribute("insured_id", insured.getId());
			}

			List pList = plan.getProductList();
			for (int j = 0; pList != null && j < pList.size(); j ++)
			{
				Product product = (Product)pList.get(j);

				//附加险/条款 start
				Element productEl = newElement(doc, planEl, "product");
				productEl.setAttribute("id", product.getId());
				productEl.setAttribute("def_id", product.getProductDefine().getId());
				productEl.setAttribute("pay", product.getPay().getCode());
				productEl.setAttribute("insure", product.getInsure().getCode());
				if (product.getRank() != null)
					productEl.setAttribute("rank", product.getRank().getCode());
				// The type is written so load can rebuild the links between group products and
				// their members.
				productEl.setAttribute("type", String.valueOf(product.getType()));

				if (product.getParent() != null)
					productEl.setAttribute("parent_id", product.getParent().getId());

				// Only the inputs of the definition's mode are written, and only when they are not
				// negative; for example, mode 2 with an amount of -1 writes no amount attribute.
				if (product.getProductDefine().getPurchase().getInputMode() == 1)
				{
					if (product.getBuy().getQuantityInput() >= 0)
						productEl.setAttribute("quantity", String.valueOf(product.getBuy().getQuantityInput()));
				}
				else if (product.getProductDefine().getPurchase().getInputMode() == 2)
				{
					if (product.getBuy().getAmountInput() >= 0)
						productEl.setAttribute("amount", String.valueOf(product.getBuy().getAmountInput()));
				}
				else if (product.getProductDefine().getPurchase().getInputMode() == 4)
				{
					if (product.getBuy().getPremiumInput() >= 0)
						productEl.setAttribute("premium", String.valueOf(product.getBuy().getPremiumInput()));
				}
				else if (product.getProductDefine().getPurchase().getInputMode() == 6)
				{
					if (product.getBuy().getPremiumInput() >= 0)
						productEl.setAttribute("premium", String.valueOf(product.getBuy().getPremiumInput()));

					if (product.getBuy().getAmountInput() >= 0)
						productEl.setAttribute("amount", String.valueOf(product.getBuy().getAmountInput()));
				}

				// Product-level additional entries become child elements of the product element.
				makeAdditional(product.getAdditional(), doc, productEl);
			}
		}

		// Proposal-level entries are appended after all plans; load accepts them at any position
		// among the children.
		makeAdditional(p.getAdditional(), doc, root);

		FileOutputStream fs = null;
		try
		{
			// The file is opened only after the whole document is built, so a failure while
			// building leaves an existing file untouched.
			fs = new FileOutputStream(fileInSavePath(new StringBuffer().append(p.getId()).append(".xml").toString()));
			Transformer tf = TransformerFactory.newInstance().newTransformer();
			StreamResult result = new StreamResult(fs);
			DOMSource source = new DOMSource(doc);
			tf.setOutputProperty(OutputKeys.VERSION, "1.0");
			// The output is both declared and encoded as GBK.
			tf.setOutputProperty(OutputKeys.ENCODING, "GBK");
			tf.transform(source, result);

			fs.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any write failure is printed and then rethrown wrapped; the finally block closes
			// again and ignores a second close error.
			throw new Exception(e);
		}
		finally
		{
			if (fs != null)
			{
				try
				{
					fs.close();
				}
				catch (IOException ex)
				{
				}
			}
		}

		// The in-memory timestamp is updated only after a successful write.
		p.setLastModified(new Date());
	}

	/**
	 * Writes one additional element per map entry, with the type tag that load reads. A String is
	 * untyped, a Boolean becomes yes or no, a BigDecimal is number, an Integer is integer, and an
	 * int[] is joined with commas, so {1,2,3} gives 1,2,3. Any other value type still produces an
	 * additional element, but with no attributes. Keys are cast to String.
	 */
	private void makeAdditional(Map additional, Document doc, Element parentEl)
	{
		if (additional != null && !additional.isEmpty())
		{
			Iterator iter = additional.keySet().iterator();
			while (iter.hasNext())
			{
				String key = (String)iter.next();

				Object value = additional.get(key);
				Element planEl = newElement(doc, parentEl, "additional");

				if (value instanceof String)
				{
					planEl.setAttribute("key", key);
					planEl.setAttribute("value", (String)value);
				}
				else if (value instanceof Boolean)
				{
					planEl.setAttribute("key", key);
					planEl.setAttribute("value", ((Boolean)value).booleanValue() ? "yes" : "no");
					planEl.setAttribute("type", "boolean");
				}
				else if (value instanceof BigDecimal)
				{
					planEl.setAttribute("key", key);
					planEl.setAttribute("value", value.toString());
					planEl.setAttribute("type", "number");
				}
				else if (value instanceof Integer)
				{
					planEl.setAttribute("key", key);
					planEl.setAttribute("value", value.toString());
					planEl.setAttribute("type", "integer");
				}
				else if (value instanceof int[])
				{
					int[] value2 = (int[])value;
					String ik = "";
					for (int m = 0; m < value2.length; m ++)
					{
						ik += (m==0?"":",") + value2[m];
					}
					planEl.setAttribute("key", key);
					planEl.setAttribute("value", ik);
					planEl.setAttribute("type", "array_int");
				}
			}
		}
	}

	public void delete(String id) throws Exception
	{}

	private File fileInSavePath(String name) throws IOException
	{
		// String.valueOf turns a null path into the text null; both callers return early before
		// that can happen.
		String savePath = String.valueOf(this.getSavePath());
		// The name is concatenated, not joined: the save path data/ gives data/abc.xml, while data
		// gives dataabc.xml in the current directory.
		File file = new File(savePath + name);
		// Appending an underscore and taking the parent finds the directory the concatenated path
		// lands in: data for data/, and the current directory for data.
		File dir = new File(savePath + "_").getAbsoluteFile().getParentFile();
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator))
			base = base + File.separator;
		// An id such as ../x resolves outside that directory and is rejected.
		if (!file.getCanonicalPath().startsWith(base))
			throw new IOException(new StringBuffer("invalid proposal id -- ").append(name).toString());
		return file;
	}
}
