/*
 * Loads insurance product definitions from a configuration directory into a list of Corporation
 * objects. getCorporationList reads sfa.xml, or a serialized sfa.mx document, once. The read
 * method then walks that tree: each default or corporation element appends a Corporation, and each
 * item element names a detail file, possibly a wildcard. readDetail parses each detail file into
 * variables, functions, input parameters, risk amounts, rules, data sources and products for the
 * most recently added corporation. Formula strings are compiled by a shared static engine, and
 * each finished ProductDef is passed to the registered OnProductLoad listeners so that portfolio
 * entries can be bound to it. The default element must come first, since corporations copy its
 * variable definitions and fall back to its input items.
 */
package gallalix.project.sfa.product.load;

import java.io.File;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.ProductGrp;
import gallalix.project.sfa.product.ProductUtil;
import gallalix.project.sfa.product.ProductVrt;
import gallalix.project.sfa.product.append.IAppendParser;
import gallalix.project.sfa.product.append.ParserSet;
import gallalix.project.sfa.product.attribute.Input;
import gallalix.project.sfa.product.attribute.InputItem;
import gallalix.project.sfa.product.attribute.InsureDef;
import gallalix.project.sfa.product.attribute.PayDef;
import gallalix.project.sfa.product.attribute.RankDef;
import gallalix.project.sfa.product.base.Corporation;
import gallalix.project.sfa.product.base.FunctionSet;
import gallalix.project.sfa.product.base.RiskAmount;
import gallalix.project.sfa.product.base.VariableDef;
import gallalix.project.sfa.product.data.IDataParser;
import gallalix.project.sfa.product.data.SourceSet;
import gallalix.project.sfa.product.exception.ProductParseException;
import gallalix.project.sfa.product.interest.InterestDef;
import gallalix.project.sfa.product.interest.InterestLoop;
import gallalix.project.sfa.product.interest.InterestValue;
import gallalix.project.sfa.product.rule.Rule;
import gallalix.tool.formula.IFormulaEngine;
import gallalix.tool.formula.aries.FormulaAries;
import gallalix.tool.formula.aries.arithmetic.Constant;
import gallalix.tool.formula.exception.FormulaTranslateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.LexValue;
import gallalix.tool.util.Calendar;
import gallalix.tool.util.MxInputStream;
import gallalix.tool.util.XmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An instance caches its result: corporationList stays null until the first getCorporationList
 * call and is then reused, and the listener list keeps growing across every file that instance
 * reads.
 */
public class LoaderCommon implements ILoader
{
	/**
	 * Class objects for String and Map, filled lazily the first time a reflective constructor
	 * lookup needs them and then reused by every instance.
	 */
	static Class stringClass = null;
	static Class mapClass = null;

	/**
	 * One formula engine is shared by all instances, and getFormula compiles configuration
	 * formulas through it. splitParameter and interest loops use ProductUtil's engine instead.
	 */
	static IFormulaEngine formulaEngine = new FormulaAries();

	/**
	 * Corporations in the order their elements appear: the first is the default one and the last
	 * is the one currently being filled. Null means nothing has been loaded yet.
	 */
	List corporationList = null;
	/**
	 * Base configuration directory, which ends in a separator after construction so that file
	 * names can be appended directly.
	 */
	String path = "";
	
	/**
	 * Callbacks run on each ProductDef that loadProduct finishes, in registration order.
	 */
	List onProductLoadList = new ArrayList();

	public LoaderCommon(String p)
	{
		path = p;
		// A separator is added only when neither slash form ends the path. For example, "conf"
		// becomes "conf/" on Unix, while "conf\\" is kept as is.
		if (!path.endsWith("/") && !path.endsWith("\\"))
			path = path + File.separator;
	}
	
	/**
	 * 获得处理中的主体。
	 */
	private Corporation getCorporation()
	{
		// The last entry is the corporation whose element is being read, so everything loaded from
		// its detail files attaches to it.
		if (corporationList == null || corporationList.isEmpty())
			return null;
		return (Corporation)corporationList.get(corporationList.size() - 1);
	}
	
	private Corporation getCorporationDefault()
	{
		// The first entry is the corporation created by the default element, provided that element
		// came first in sfa.xml.
		if (corporationList == null || corporationList.isEmpty())
			return null;
		return (Corporation)corporationList.get(0);
	}

	private boolean isEmpty(String str)
	{
		// Whitespace-only strings count as empty, so an attribute such as sale_end_date=" " is
		// ignored rather than parsed.
		return str == null || "".equals(str.trim());
	}

	/**
	 * 装载单个险种(单个Element)
	 */
	private void parse(ProductDef productDef, Node node) throws Exception
	{
		// Sale dates are optional; only a non-blank value is parsed with Calendar.getDate and set.
		String sed = XmlUtil.getValue(node, "sale_end_date");
		if (!isEmpty(sed))
		{
			Date date = Calendar.getDate(sed);
			productDef.setSaleEndDate(date);
		}

		String sbd = XmlUtil.getValue(node, "sale_begin_date");
		if (!isEmpty(sbd))
		{
			Date date = Calendar.getDate(sbd);
			productDef.setSaleBeginDate(date);
		}

		// A product without a sequence, or with one that is not an integer, gets 1000. For
		// example, "12" gives 12 and "abc" gives 1000.
		String seq = XmlUtil.getValue(node, "sequence");
		if (isEmpty(seq))
		{
			productDef.setSequence(1000);
		}
		else
		{
			try
			{
				productDef.setSequence(Integer.parseInt(seq));
			}
			catch (Exception ex)
			{
				productDef.setSequence(1000);
			}
		}

		/* 险种代码 */
		productDef.setId(XmlUtil.getValue(node, "id"));
		
		// The product is tied to whichever corporation is currently last in the list.
		productDef.setCorporation(getCorporation());

		productDef.setName(XmlUtil.getValue(node, "name"));
		productDef.setAbbrName(XmlUtil.getValue(node, "name_abbr"));

		productDef.setCode(XmlUtil.getValue(node, "code"));

		String unitAmount = XmlUtil.getValue(node, "unit_amount");
		// unit_amount is parsed only when present. A present but non-numeric value throws
		// NumberFormatException, which loadProduct turns into a ProductParseException so the
		// product is skipped.
		if (unitAmount != null)
			productDef.setUnitAmount(Double.parseDouble(unitAmount));

		String purchaseTypeStr = XmlUtil.getValue(node, "unit_desc");
		// unit_desc maps to a purchase type code: quantity 1, rank 3, rank_and_quantity 7.
		// Anything else, including a missing attribute, gives 2.
		productDef.getPurchase().setPurchaseType("quantity".equals(purchaseTypeStr) ? 1
									   : "rank".equals(purchaseTypeStr) ? 3
									   : "rank_and_quantity".equals(purchaseTypeStr) ? 7
									   : 2);

		String inputStr = XmlUtil.getValue(node, "input");
		if (inputStr == null)
		{
			// Without an input attribute the input mode equals the purchase type, so
			// unit_desc="rank" gives input mode 3.
			productDef.getPurchase().setInputMode(productDef.getPurchase().getPurchaseType());
		}
		else
		{
			// Input mode codes are quantity 1, amount 2, rank 3, premium 4, none 5,
			// premium_and_amount 6 and rank_and_quantity 7; unknown names fall back to 2.
			productDef.getPurchase().setInputMode("quantity".equals(inputStr) ? 1
				   							   : "rank".equals(inputStr) ? 3
							   				   : "amount".equals(inputStr) ? 2
							   				   : "premium".equals(inputStr) ? 4
							   				   : "none".equals(inputStr) ? 5
							   				   : "premium_and_amount".equals(inputStr) ? 6
							   				   : "rank_and_quantity".equals(inputStr) ? 7
							   				   : 2);
		}

		productDef.setHidden("yes".equals(XmlUtil.getValue(node, "hidden")));
		// is_main defaults to true and only the exact value "no" clears it, while hidden and
		// is_rider are true only for "yes".
		productDef.setMain(!"no".equals(XmlUtil.getValue(node, "is_main")));
		productDef.setRider("yes".equals(XmlUtil.getValue(node, "is_rider")));
		
		String productType = XmlUtil.getValue(node, "type_code");
		if (productType != null)
		{
			// type_code is a comma list kept as strings in order, so "A,B" gives [A, B]; split
			// drops trailing empty pieces.
			String pt[] = productType.split(",");
			List lt = new ArrayList();
			for (int j = 0; j < pt.length; j++)
				lt.add(pt[j]);
			productDef.setProductType(lt);
		}
				
		// Premium, amount and quantity are formulas compiled once here, and each is set only when
		// its attribute exists.
		String premiumStr = XmlUtil.getValue(node, "premium");
		if (premiumStr != null)
		{
			productDef.getBuy().setPremium(getFormula(premiumStr));
		}
		String amountStr = XmlUtil.getValue(node, "amount");
		if (amountStr != null)
		{
			productDef.getBuy().setAmount(getFormula(amountStr));
		}
		String quantityStr = XmlUtil.getValue(node, "quantity");
		if (quantityStr != null)
		{
			productDef.getBuy().setQuantity(getFormula(quantityStr));
		}

		String numberDefault = XmlUtil.getValue(node, "number_default");
		if (numberDefault != null)
		{
			productDef.setNumberDefault(getFormula(numberDefault));
		}

		String autoplus = XmlUtil.getValue(node, "auto_plus");
		if (autoplus != null)
		{
			// auto_plus lists product ids, and each id is registered separately with addPlusAuto.
			String[] defId = autoplus.split(",");
			for (int j = 0; j < defId.length; j++)
				productDef.addPlusAuto(defId[j]);
		}

		// After the attributes are read, child elements are walked with the product itself as the
		// parent marker.
		parse(productDef, node, productDef);
	}

	/**
	 * Recursive walk over child elements. The parent argument is either the product itself (for
	 * the top level, replace and param) or a marker string naming the enclosing section (pay,
	 * insure, rank, data, risk, init, rule, rider), and that marker decides how an item child is
	 * read.
	 */
	private void parse(ProductDef productDef, Node parentNode, Object parent) throws Exception
	{
		NodeList list = parentNode.getChildNodes();
		if (list == null)
			return;

		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			// A product child names another product id that is recorded as a rider of this one.
			if ("product".equals(node.getNodeName()))
			{
				String id = XmlUtil.getValue(node, "id");
				productDef.addRider(id);
			}
			else if ("rider".equals(node.getNodeName()))
			{
				// A rider section is recursed with the "rider" marker, so its product children
				// become riders and its item children match no branch.
				parse(productDef, node, "rider");
			}
			else if ("data".equals(node.getNodeName()))
			{
				parse(productDef, node, "data");
			}
			else if ("pay".equals(node.getNodeName()))
			{
				parse(productDef, node, "pay");
			}
			else if ("draw".equals(node.getNodeName()))
			{
				parse(productDef, node, "draw");
			}
			else if ("insure".equals(node.getNodeName()))
			{
				parse(productDef, node, "insure");
			}
			else if ("rank".equals(node.getNodeName()))
			{
				parse(productDef, node, "rank");
			}
			else if ("replace".equals(node.getNodeName()))
			{
				// replace and param sections are recursed with the product as parent, so their
				// children are read like the product's own.
				parse(productDef, node, productDef);
			}
			else if ("param".equals(node.getNodeName()))
			{
				parse(productDef, node, productDef);
			}
			else if ("append".equals(node.getNodeName()))
			{
				parseAppend(productDef, node);
			}
			else if ("risk".equals(node.getNodeName()))
			{
				parse(productDef, node, "risk");
			}
			else if ("portfolio".equals(node.getNodeName()))
			{
				// portfolio is expected only inside a product_group, whose ProductGrp is what the
				// cast needs.
				parseProductGrp((ProductGrp)productDef, node.getChildNodes(), null);
			}
			else if ("item".equals(node.getNodeName()))
			{
				if ("pay".equals(parent))
				{
					String code = XmlUtil.getValue(node, "code");
					// Pay, insure and rank items refer to input items already loaded from
					// parameter elements. They are looked up by type and code in the current
					// corporation, then in the default one, and null is added if neither has them.
					productDef.addPay((PayDef)getInputItem(Input.PAY_PERIOD, code));
				}
				else if ("insure".equals(parent))
				{
					String code = XmlUtil.getValue(node, "code");
					productDef.addInsure((InsureDef)getInputItem(Input.INSURE_PERIOD, code));
				}
				else if ("draw".equals(parent))
				{
					// draw的item不做处理
				}
				else if ("rank".equals(parent))
				{
					String code = XmlUtil.getValue(node, "code");
					productDef.addRank((RankDef)getInputItem(Input.RANK, code));
				}
				else if ("data".equals(parent))
				{
					// A data item builds a source from the parser registered under its grabber id,
					// passing value as product_id, so data_source elements must be read before the
					// products that use them.
					String grabberId = XmlUtil.getValue(node, "grabber");
					String value = XmlUtil.getValue(node, "value");

					Map v = new HashMap();
					v.put("product_id", value);
					SourceSet.getDataParser(grabberId).build(v);
					productDef.getDataGrabber().addSource(
							SourceSet.getDataParser(grabberId).build(v));
				}
				else if ("init".equals(parent))
				{
					String name = XmlUtil.getValue(node, "name");
					String value = XmlUtil.getValue(node, "value");
					String type = XmlUtil.getValue(node, "type");

					// init values are stored as strings with literal backslash-n sequences turned
					// into newlines, as Integers for type integer, or as compiled formulas for
					// type formula; any other type is not stored.
					if (type == null)
						productDef.setAdditional(name,
							value.replaceAll("\\\\n", "\n"));
					else if ("integer".equals(type))
						productDef.setAdditional(name, new Integer(value));
					else if ("formula".equals(type))
						productDef.setAdditional(name, getFormula(value));
				}
				else if ("risk".equals(parent))
				{
					String code = XmlUtil.getValue(node, "code");
					String formula = XmlUtil.getValue(node, "formula");
					// Each risk item attaches a product-level risk amount formula under its code.
					productDef.setRiskAmount(code, getFormula(formula));
				}
			}
			else if ("rule".equals(node.getNodeName()))
			{
				// skip lists, comma separated, the rule ids this product excludes; the section's
				// if children are then read with the rule marker.
				String skipIdStr = XmlUtil
						.getValue(node, "skip");
				if (skipIdStr != null)
				{
					String[] skipId = skipIdStr.split(",");
					for (int j = 0; j < skipId.length; j++)
						productDef.addRuleSkippedId(skipId[j]);
				}

				parse(productDef, node, "rule");
			}
			else if ("if".equals(node.getNodeName())
					&& "rule".equals(parent))
				productDef.addRule(parseRule(node));
			else if ("interest".equals(node.getNodeName()))
			{
				productDef.setInterestDefine(parseInterestDefine(node));
			}
			else if ("init".equals(node.getNodeName()))
			{
				parse(productDef, node, "init");
			}
		}
	}

	/**
	 * Builds a portfolio tree: each product element becomes a ProductVrt attached under
	 * parentProduct (null at the top level), and its own product children are nested beneath it.
	 */
	private void parseProductGrp(ProductGrp productGrp, NodeList nodeList, ProductVrt parentProduct) throws Exception
	{
		if (nodeList == null)
			return;

		for (int i = 0; i < nodeList.getLength(); i++)
		{
			Node node = nodeList.item(i);
			if ("product".equals(node.getNodeName()))
			{
				//TO - 加入检查产品是否存在的代码。
				String id = XmlUtil.getValue(node, "id");
				// The base definition is looked up by id in the current corporation. A listener is
				// also registered, so a product with the same id loaded later replaces that
				// definition and id.
				ProductVrt product = new ProductVrt(getCorporation().getProductDef(id));
				product.setAdditional("DEF_ID", id);
				addOnLoadListener(new RebuildProductVrt(product));
				
				String amount = XmlUtil.getValue(node, "amount");
				if (amount != null)
				{
					product.setAmount(getFormula(amount));
				}
				String premium = XmlUtil.getValue(node, "premium");
				if (premium != null)
				{
					product.setPremium(getFormula(premium));
				}
				String quantity = XmlUtil.getValue(node, "quantity");
				if (quantity != null)
				{
					product.setQuantity(getFormula(quantity));
				}
				
				productGrp.addProductVrt(parentProduct, product);

				parseProductGrp(productGrp, node.getChildNodes(), product);
			}
		}
	}

	/**
	 * Each child that has both name and parser attributes is passed to the append parser
	 * registered under that parser name, and the result is stored on the product under name;
	 * unknown parser names are skipped.
	 */
	private void parseAppend(ProductDef productDef, Node node)
	{
		NodeList list = node.getChildNodes();
		if (list == null)
			return;
		
		for (int i = 0; i < list.getLength(); i++)
		{
			Node detail = list.item(i);
			NamedNodeMap map = detail.getAttributes();
			// Text and comment nodes have no attribute map and are passed over.
			if (map == null)
				continue;
			
			String name = XmlUtil.getValue(detail, "name");
			String parserName = XmlUtil.getValue(detail, "parser");
			if (name != null && parserName != null)
			{
				IAppendParser ap = ParserSet.getAppendParser(parserName);
				if (ap != null)
				{
					productDef.append(name, ap.parse(detail, "xml"));
				}
			}
		}
	}
	
	/**
	 * Rules defined outside products belong to the current corporation. A rule whose condition
	 * fails to compile is printed and skipped, and the remaining rules still load.
	 */
	private void preloadRule(Node node)
	{
		NodeList list = node.getChildNodes();
		if (list == null)
			return;
		for (int i = 0; i < list.getLength(); i++)
		{
			Node detail = list.item(i);
			if ("if".equals(detail.getNodeName()))
			{
				try
				{
					getCorporation().addRule(parseRule(detail));
				}
				catch (FormulaTranslateException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Every if element must carry a condition attribute, whose text is compiled into the rule's
	 * condition.
	 */
	private Rule parseRule(Node ruleNode) throws FormulaTranslateException
	{
		Rule rule = new Rule();
		NamedNodeMap map = ruleNode.getAttributes();
		
		String id = XmlUtil.getValue(ruleNode, "id");
		if (id != null)
			rule.setId(id);
			
		Node condition = map
				.getNamedItem("condition");
		rule.setCondition(getFormula(condition.getNodeValue()));
		
		String level = XmlUtil.getValue(ruleNode, "level");
		// Only level alert is recognised, case-insensitively, and gives level 101; other levels
		// leave the Rule's own default.
		if ("alert".equalsIgnoreCase(level))
			rule.setLevel(101);
		
		String type = XmlUtil.getValue(ruleNode, "type");
		// Type codes are customer 1, product 2, plan 3 and proposal 4, compared
		// case-insensitively; other values leave the type unset.
		if ("customer".equalsIgnoreCase(type))
			rule.setType(1);
		else if ("product".equalsIgnoreCase(type))
			rule.setType(2);
		else if ("plan".equalsIgnoreCase(type))
			rule.setType(3);
		else if ("proposal".equalsIgnoreCase(type))
			rule.setType(4);
		
		String alert = XmlUtil.getValue(ruleNode, "alert");
		if (alert != null)
		{
			// alert lists the fields a rule points at: draw 1, pay 2, insure 3, amount 4, premium
			// 5. For example, "pay,amount" adds 2 then 4. Matching is case-sensitive and unknown
			// names are ignored.
			String[] alertStr = alert.split(",");
			for (int i = 0; i < alertStr.length; i++)
				if ("draw".equals(alertStr[i]))
					rule.addAlert(1);
				else if ("pay".equals(alertStr[i]))
					rule.addAlert(2);
				else if ("insure".equals(alertStr[i]))
					rule.addAlert(3);
				else if ("amount".equals(alertStr[i]))
					rule.addAlert(4);
				else if ("premium".equals(alertStr[i]))
					rule.addAlert(5);
		}
		
		// The description is the trimmed value of the first child node, normally the element's
		// text.
		Node childNode = ruleNode.getFirstChild();
		if (childNode != null)
			rule.setDesc(childNode.getNodeValue().trim());
		
		return rule;
	}

	private InterestDef parseInterestDefine(Node root)
	{
		InterestDef interestDef = new InterestDef();
		parseInterestDefine(root, interestDef);
		return interestDef;
	}

	/**
	 * Recursive walk of an interest definition. interest is the InterestDef at the top level or an
	 * InterestLoop inside a loop element, and set values go to whichever one it is.
	 */
	private void parseInterestDefine(Node parent, Object interest)
	{
		NodeList list = parent.getChildNodes();
		if (list == null)
			return;
		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			NamedNodeMap map = node.getAttributes();
			// declare and value wrappers only group children, whose contents are read into the
			// same target.
			if ("declare".equals(node.getNodeName()))
			{
				parseInterestDefine(node, interest);
			}
			else if ("value".equals(node.getNodeName()))
			{
				parseInterestDefine(node, interest);
			}
			else if ("var".equals(node.getNodeName()))
			{
				String name = XmlUtil.getValue(node, "name");

				String type = XmlUtil.getValue(node, "type");

				String array = XmlUtil.getValue(node, "array");

				String param = XmlUtil.getValue(node, "param");

				String input = XmlUtil.getValue(node, "input");

				/* 公式 */
				String formula = XmlUtil.getValue(node, "formula");

				String process = XmlUtil.getValue(node, "process");

				InterestDef id = (InterestDef) interest;
				
				try
				{
					/* 公式的处理 */
					if ("map".equals(type))
					{
						// A map variable is declared first and then filled through the same map
						// object. Each item maps key to its literal value or, when value is
						// absent, to its compiled formula.
						Map mapVal = new HashMap();
						id.declare(name, mapVal);

						NodeList list2 = node.getChildNodes();
						if (list2 != null)
						{
							for (int j = 0; j < list2.getLength(); j++)
							{
								Node node2 = list2.item(j);
								if ("item".equals(node2.getNodeName()))
								{
									String key = XmlUtil.getValue(
											node2, "key");
									String value = XmlUtil.getValue(
											node2, "value");
									String formula2 = XmlUtil.getValue(
											node2, "formula");

									if (value != null)
										mapVal.put(key, value);
									else if (formula2 != null)
										mapVal.put(key, getFormula(formula2));
								}
							}
						}
					}
					else if (process != null)
					{
						// process names an IProcessor class. A constructor taking a String is
						// tried with the variable name, and if that lookup or call throws, the
						// no-argument constructor is used.
						try
						{
							IProcessor p;
							Class beanClass = Class.forName(process);

							// The loop body runs once: break leaves after either constructor
							// succeeds, and a caught exception falls through to the no-argument
							// fallback.
							while (true)
							{
								try
								{
									Constructor c = beanClass.getConstructor(new Class[]
									{stringClass != null ? stringClass : (stringClass = Class.forName("java.lang.String")) });
									
									if (c == null)
									{
										p = (IProcessor)beanClass.newInstance(); 
										break;
									}
									else
									{
										p = (IProcessor) c.newInstance(new Object[]{ name });
										break;
									}
								}
								catch (ClassNotFoundException e)
								{
									//ok
								}
								catch (Exception e)
								{
									//ok
								}
								
								p = (IProcessor)beanClass.newInstance();
								break;
							}
							
							id.declare(name, type, p);
						}
						catch (Exception e)
						{
							// Any failure to load or build the processor is printed with a message
							// code, and the variable is then not declared.
							System.out.println("[SFAW00010]" + e.getMessage());
						}
					}
					else if (formula != null)
					{
						// param, when given, lists the formula's parameter names separated by
						// commas.
						if (param == null)
							id.declare(name, type, getFormula(formula));
						else
							id.declare(name, type, getFormula(formula),
								param.split(","));
					}
					else
					{
						// Plain variables have their array dimensions compiled through
						// splitParameter, and input is true only for "yes" in any letter case.
						id.declare(
								name,
								type,
								array == null ? null
										: splitParameter(array),
								"yes".equalsIgnoreCase(input));
					}
				}
				catch (FormulaTranslateException e)
				{
					e.printStackTrace();
				}
			}
			else if ("set".equals(node.getNodeName()))
			{
				// set assigns the formula in the element's text to a variable. A name such as
				// total[i,j] is split into the name total and the index formulas i and j.
				String nameStr = XmlUtil.getValue(node, "name");

				String formulaStr = null;

				Node node2 = node.getFirstChild();
				if (node2 != null)
					formulaStr = node2.getNodeValue();

				// A set without a name or without text is skipped.
				if (nameStr == null || formulaStr == null) continue;
				
				try
				{
					nameStr = nameStr.trim();
					int arrayBracket = nameStr.indexOf("[");

					InterestValue iValue;
					if (arrayBracket < 0)
					{
						String name = nameStr;
						iValue = new InterestValue(name, null,
								getFormula(formulaStr));
					}
					else
					{
						String name = nameStr.substring(0, arrayBracket);
						// The index text runs from just after the first [ to one character before
						// the end, so the name must end with the closing bracket. For example,
						// a[i+1] gives i+1.
						String paramStr = nameStr.substring(arrayBracket + 1,
								nameStr.length() - 1);
						/* 表达式的左部为数组时，对应数组内容也需要进行公式化处理 */
						iValue = new InterestValue(name, splitParameter(paramStr),
								getFormula(formulaStr));
					}

					if (interest instanceof InterestDef)
						((InterestDef) interest).addValue(iValue);
					else if (interest instanceof InterestLoop)
						((InterestLoop) interest).addValue(iValue);
				}
				catch (FormulaTranslateException e)
				{
					e.printStackTrace();
				}
			}
			else if ("loop".equals(node.getNodeName()))
			{
				// from and to are compiled as formulas and name names the loop variable; set
				// elements inside the loop are added to the loop rather than to the definition.
				String from = XmlUtil.getValue(node, "from");
				String to = XmlUtil.getValue(node, "to");
				String name = XmlUtil.getValue(node, "name");
				
				try
				{
					InterestLoop iLoop = new InterestLoop(ProductUtil.getFormulaEngine().getFormula(from),
							ProductUtil.getFormulaEngine().getFormula(to), name);
					((InterestDef)interest).addLoop(iLoop);
					parseInterestDefine(node, iLoop);
				}
				catch (FormulaTranslateException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Listeners run only after a complete parse. Any exception abandons this product as a
	 * ProductParseException, which readDetail prints before moving on.
	 */
	private ProductDef loadProduct(Node node) throws ProductParseException
	{
		ProductDef productDef = new ProductDef();
		try
		{
			parse(productDef, node);
			onLoad(productDef);
			return productDef;
		}
		catch (Exception ex)
		{
			throw new ProductParseException("内容不正确，该险种将被忽略。", ex);
		}
	}

	/**
	 * Groups go through the same product parse but do not trigger the onLoad listeners.
	 */
	private ProductGrp loadProductGrp(Node node) throws ProductParseException
	{
		ProductGrp productGrp = new ProductGrp();
		try
		{
			parse(productGrp, node);
			return productGrp;
		}
		catch (Exception ex)
		{
			throw new ProductParseException("内容不正确，该险种组合将被忽略。", ex);
		}
	}

	/**
	 * default and corporation elements each add a Corporation and recurse, so their item children
	 * load into it; an item's src is resolved against path.
	 */
	private void read(Node e) throws Exception
	{
		NodeList list = e.getChildNodes();
		for (int i = 0; list != null && i < list.getLength(); i++)
		{
			Node node = list.item(i);
			if ("default".equals(node.getNodeName()))
			{
				corporationList.add(new Corporation("default"));
				read(node);
			}
			else if ("corporation".equals(node.getNodeName()))
			{
				// A corporation starts with copies of the default's type 2 and type 1 variable
				// definitions and is given the default's risk amount, so the default element must
				// already have been read.
				Corporation c = new Corporation(XmlUtil.getValue(node, "id"));
				VariableDef vd = getCorporationDefault().getVariableDef(2);
				if (vd != null)
					c.setVariableDef(2, getCorporationDefault().getVariableDef(2).copy());
				if (getCorporationDefault().getVariableDef(1) != null)
					c.setVariableDef(1, getCorporationDefault().getVariableDef(1).copy());
				c.setRiskAmount(getCorporationDefault().getRiskAmount());
				corporationList.add(c);
				read(node);
			}
			else if ("item".equals(node.getNodeName()))
			{
				String fileName = path + XmlUtil.getValue(node, "src");
				parseDetail(fileName);
			}
		}
	}
	
	/**
	 * .xml files are parsed as XML, .mx files are deserialized as a DOM Document through
	 * MxInputStream, and .dat files are skipped. An error in one file is printed and the next file
	 * still loads.
	 */
	private void parseDetail(String matchName) throws Exception
	{
		List fl = getFileList(matchName);
		for (int i = 0; fl != null && i < fl.size(); i++)
		{
			try
			{
				String fileName = (String)fl.get(i);
				if (fileName.endsWith(".xml"))
				{
					Document doc = XmlUtil.read(new File(fileName));
					readDetail(doc.getDocumentElement());
				}
				else if (fileName.endsWith(".mx"))
				{
					ObjectInputStream ois = new ObjectInputStream(new MxInputStream(new File(fileName)));
					Document doc = (Document)ois.readObject();
					readDetail(doc.getDocumentElement());
				}
				else if (fileName.endsWith(".dat"))
				{
					//do nothing
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * A name without * or ? is returned alone without checking that it exists; otherwise the
	 * directory listing is filtered by the pattern, in the order File.list returns.
	 */
	private static List getFileList(String name)
	{
		List r = new ArrayList();
		if (name.indexOf("?") < 0 && name.indexOf("*") < 0)
		{
			r.add(name);
		}
		else
		{
			int l = name.lastIndexOf("/");
			String path = name.substring(0, l);
			// Turns a wildcard file name into a regex: '.' is escaped, '*' becomes '.*' and '?'
			// becomes '.', so "0*.xml" becomes "^0.*\.xml$". The directory is split off at the last '/', so a
			// wildcard name must have its pattern after a '/'.
			String s = name.substring(l + 1).replace('.', '#').replaceAll("#", "\\\\.").replace('*', '#').replaceAll("#", ".*").replace('?', '#').replaceAll("#", ".");
			
			Pattern p = Pattern.compile("^" + s + "$");

			File file = new File(path);
			String[] flist = file.list();

			// A missing or unreadable directory gives a null listing and so an empty result.
			for (int i = 0; flist != null && i < flist.length; i++)
			{
				if (p.matcher(flist[i]).matches())
					r.add(path + File.separator + flist[i]);
			}
		}
		return r;
	}
	
	/**
	 * Prints the files a wildcard pattern resolves to, as a manual check of getFileList.
	 */
	public static void main(String[] c)
	{
		List r = getFileList("D:\\project\\demo\\data\\sample\\product/0*.xml");
		for (int i = 0; i < r.size(); i++)
		{
			System.out.println(r.get(i));
		}
	}
	
	/**
	 * Every section of a detail file attaches to the corporation that is current when the file
	 * starts. A product that fails to parse is printed and skipped, while an exception from any
	 * other section ends this file.
	 */
	private void readDetail(Node e) throws Exception
	{
		Corporation corporation = getCorporation();

		NodeList list = e.getChildNodes();
		for (int i = 0; list != null && i < list.getLength(); i++)
		{
			Node node = list.item(i);

			if ("variable".equals(node.getNodeName()))
			{
				String typeStr = XmlUtil.getValue(node, "type");
				// Variable types are plan 2 and product 1, and others are ignored. The VariableDef
				// is created on first use, so later files add to the same one.
				int varType = "plan".equals(typeStr) ? 2 : "product".equals(typeStr) ? 1 : -1;
				if (varType >= 0)
				{
					if (corporation.getVariableDef(varType) == null)
						corporation.setVariableDef(varType, new VariableDef());
					preloadVariable(corporation.getVariableDef(varType), node);
				}
			}
			else if ("function".equals(node.getNodeName()))
			{
				if (corporation.getFunctionSet() == null)
					corporation.setFunctionSet(new FunctionSet());
				preloadFunction(corporation.getFunctionSet(), node);
			}
			else if ("parameter".equals(node.getNodeName()))
			{
				preloadParameter(node);
			}
			else if ("risk_amount".equals(node.getNodeName()))
			{
				preloadRiskAmount(corporation, node);
			}
			else if ("rule".equals(node.getNodeName()))
			{
				preloadRule(node);
			}
			else if ("data_source".equals(node.getNodeName()))
			{
				preloadSource(node);
			}
			else if ("product".equals(node.getNodeName()))
			{
				try
				{
					corporation.addProductDef(loadProduct(node));
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					System.out.println("[ISFAE]跳过 -- " + ex.getMessage());
				}
			}
			else if ("product_group".equals(node.getNodeName()))
			{
				try
				{
					corporation.addProductDef(loadProductGrp(node));
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					System.out.println("[ISFAE]跳过 -- " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Loads on the first call and caches the list; later calls return the same list even after a
	 * failed load. sfa.xml is preferred over sfa.mx, and if neither exists the list stays empty.
	 */
	@Override
	public List getCorporationList()
	{
		if (corporationList == null)
		{
			corporationList = new ArrayList();
			
			Document doc = null;
			try
			{
				File f = new File(path + "sfa.xml");
				if (f.exists() && f.isFile())
				{
					doc = XmlUtil.read(f);
				}
				else
				{
					File f1 = new File(path + "sfa.mx");
					if (f1.exists() && f1.isFile())
					{
						ObjectInputStream ois = new ObjectInputStream(new MxInputStream(f1));
						doc = (Document)ois.readObject();
					}
				}
				
				if (doc != null)
				{
					Element root = doc.getDocumentElement();
					read(root);
				}
				else
				{
					System.out.println("ERROR: sfa is not found.");
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return corporationList;
	}

	/**
	 * Each item becomes a named variable with a compiled formula. A bad formula is printed as a
	 * warning and the walk continues, including into that item's nested items.
	 */
	private void preloadVariable(VariableDef varDef, Node parentNode)
			throws Exception
	{
		NodeList list = parentNode.getChildNodes();
		if (list == null)
			return;

		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			if ("item".equals(node.getNodeName()))
			{
				String name = XmlUtil.getValue(node, "name");
				String type = XmlUtil.getValue(node, "type");
				String array = XmlUtil.getValue(node, "array");
				String formula = XmlUtil.getValue(node, "formula");
				try
				{
					varDef.newVariable(name, getFormula(formula));
				}
				catch (Exception e)
				{
					new Exception("[WARN]利益定义初始化有误 - name:" + name + ", type:" + type + ", array:" + array + ", formula:" + formula, e).printStackTrace();
				}
				preloadVariable(varDef, node);
			}
		}
	}

	/**
	 * A function's body is the trimmed text of its element, or an empty formula when there is
	 * none; param lists its argument names.
	 */
	private void preloadFunction(FunctionSet functionSet, Node parentNode) throws Exception
	{
		NodeList list = parentNode.getChildNodes();
		if (list == null)
			return;
		
		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			NamedNodeMap map = node.getAttributes();

			if ("function".equals(node.getNodeName()))
			{
				String name = XmlUtil.getValue(node, "name");
				String param = XmlUtil.getValue(node, "param");
				String type = XmlUtil.getValue(node, "type");
				
				String formula;
				Node node2 = node.getFirstChild();
				if (node2 == null)
					formula = "";
				else
					formula = node2.getNodeValue().trim();

				try
				{
					functionSet.newFunction(name, getFormula(formula), param == null ? null : param.split(","));
				}
				catch (Exception e)
				{
					new Exception("[WARN]函数定义初始化有误 - name:" + name + ", type:" + type + ", formula:" + formula, e).printStackTrace();
				}
			}
		}
	}

	/**
	 * Fills an input item from its attributes and files it by type and code in the current
	 * corporation, replacing any earlier item with the same code.
	 */
	private void preloadParameter(InputItem item, int t, Node node) throws Exception
	{
		String code = XmlUtil.getValue(node, "code");
		String type = XmlUtil.getValue(node, "type");
		String mode = XmlUtil.getValue(node, "mode");
		String value = XmlUtil.getValue(node, "value");
		String desc = XmlUtil.getValue(node, "desc");
		String show = XmlUtil.getValue(node, "show");
		
		//show保留原来的写法，但转换为desc的公式格式
		if (desc == null && show != null)
			desc = "'" + show + "'";
		
		if (item == null)
			item = new InputItem();
		item.setCode(code);
		if (desc != null)
			item.setDesc(getFormula(desc));
		if (show != null)
			item.setShow(show);
		if (value != null)
			item.setValue(getFormula(value));
		if (type != null)
		{
			// type and mode hold either a formula after "formula:" or, after "object:", a
			// reference such as 3.A: the number before the dot is the input type and the rest is
			// the code of an item loaded earlier, wrapped as a constant.
			if (type.startsWith("formula:"))
				item.setType(getFormula(type.substring(8)));
			else if (type.startsWith("object:"))
			{
				String[] s = type.substring(7).split("[.]");
				item.setType(new Constant(new LexValue(getInputItem(Integer
						.parseInt(s[0]), s[1]))));
			}
		}
		if (mode != null)
		{
			if (mode.startsWith("formula:"))
				item.setMode(getFormula(mode.substring(8)));
			else if (mode.startsWith("object:"))
			{
				String[] s = mode.substring(7).split("[.]");
				item.setMode(new Constant(new LexValue(getInputItem(Integer
						.parseInt(s[0]), s[1]))));
			}
		}

		addInputItem(t, item);
	}

	/**
	 * Each risk element creates a RiskAmount of its type on the corporation and adds one compiled
	 * formula per item code.
	 */
	private void preloadRiskAmount(Corporation c, Node parentNode) throws Exception
	{
		NodeList list = parentNode.getChildNodes();
		if (list == null)
			return;
		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			if ("risk".equals(node.getNodeName()))
			{
				String type = XmlUtil.getValue(node, "type");
				RiskAmount riskAmount = c.newRiskAmount(type);

				NodeList list2 = node.getChildNodes();
				if (list2 != null)
				{
					for (int j = 0; j < list2.getLength(); j++)
					{
						Node node2 = list2.item(j);
						if ("item".equals(node2.getNodeName()))
						{
							String code = XmlUtil.getValue(node2, "code");
							String formula = XmlUtil.getValue(node2, "formula");

							riskAmount.addRiskAmount(code, getFormula(formula));
						}
					}
				}
			}
		}
	}

	/**
	 * Children whose names start with pay, insure or draw, or equal rank, give their input type as
	 * an integer in the value attribute. Each item child becomes a PayDef, InsureDef, RankDef or
	 * plain InputItem according to that type.
	 */
	private void preloadParameter(Node parentNode) throws Exception
	{
		NodeList list = parentNode.getChildNodes();
		if (list == null)
			return;
		
		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			
			NodeList list2 = node.getChildNodes();
			String name = node.getNodeName();
			if (name == null ||
				!(name.startsWith("pay") || name.startsWith("insure") || name
					.startsWith("draw")) && !"rank".equals(node.getNodeName()))
				continue;

			int type = Integer.parseInt(XmlUtil.getValue(node, "value"));

			if (list2 == null)
				continue;
			
			for (int j = 0; j < list2.getLength(); j++)
			{
				// A fresh item is created for every child, including text nodes, but only item
				// elements are filled and stored.
				InputItem item;
				if (type == Input.PAY_PERIOD)
					item = new PayDef();
				else if (type == Input.INSURE_PERIOD)
					item = new InsureDef();
				else if (type == Input.RANK)
					item = new RankDef();
				else
					item = new InputItem();
				
				Node node2 = list2.item(j);
				if ("item".equals(node2.getNodeName()))
					preloadParameter(item, type, node2);
			}
		}
	}

	/**
	 * 预读入数据源：按配置的类和参数构造数据解析器并注册。
	 * 
	 * @param parentNode
	 *            根节点
	 * @throws Exception
	 */
	private void preloadSource(Node parentNode) throws Exception
	{
		NodeList list = parentNode.getChildNodes();
		if (list == null)
			return;
		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			NodeList list2 = node.getChildNodes();
			String name = node.getNodeName();
			if ("source".equals(name))
			{
				String id = XmlUtil.getValue(node, "id");
				String cls = XmlUtil.getValue(node, "class");

				Map param = new HashMap();

				for (int j = 0; list2 != null && j < list2.getLength(); j++)
				{
					Node node2 = list2.item(j);
					if ("item".equals(node2.getNodeName()))
					{
						String key = XmlUtil.getValue(node2, "key");
						String value = XmlUtil.getValue(node2, "value");
						
						// A path parameter is made relative to the configuration directory by
						// prefixing path.
						if ("path".equals(key))
							value = path + value;
						
						param.put(key, value);
					}
				}

				// The class must have a public constructor taking a Map; the parser it builds is
				// registered under id for later data items.
				Constructor c1 = Class.forName(cls).getConstructor(new Class[]
				{mapClass != null ? mapClass : (mapClass = Class.forName("java.util.Map")) });
				SourceSet.addDataParser(id, (IDataParser) c1.newInstance(new Object[]
				{ param }));
				
			}
		}
	}

	private IProcessor getFormula(String formula) throws FormulaTranslateException
	{
		return formulaEngine.getFormula(formula);
	}

	/**
	 * Writes to the last corporation, creating the map for each type on first use. Items are keyed
	 * by code, so a later item with the same code replaces the earlier one.
	 */
	private void addInputItem(int type, InputItem item)
	{
		if (corporationList != null)
		{
			Corporation c = (Corporation) corporationList.get(corporationList.size() - 1);

			Map map = c.getInputItem();
			Object o = map.get(new Integer(type));
			if (o == null)
			{
				o = new HashMap();
				map.put(new Integer(type), o);
			}
			((Map) o).put(item.getCode(), item);
		}
	}

	/**
	 * Looks in the current corporation first and then in the default one, so items defined under
	 * default are visible to every corporation; returns null when neither has a match.
	 */
	private Object getInputItem(int type, String code)
	{
		Object o = null;

		Corporation c = getCorporation();
		if (c != null)
		{
			Map map = c.getInputItem();
			Map map1 = (Map) map.get(new Integer(type));
			if (map1 != null)
				o = map1.get(code);
		}
		
		if (o == null)
		{
			Map map = getCorporationDefault().getInputItem();
			Map map1 = (Map) map.get(new Integer(type));
			if (map1 != null)
				o = map1.get(code);
		}

		return o;
	}

	/**
	 * Splits only on top-level commas. Commas inside parentheses or brackets are passed over by
	 * jumping to the matching close, so "i,f(a,b)" gives the formulas i and f(a,b).
	 */
	private static List splitParameter(String paramStr) throws FormulaTranslateException
	{
		List array = new ArrayList();
		if (paramStr.indexOf(",") >= 0)
		{
			int begin = 0;
			for (int j = 0; j < paramStr.length(); j++)
			{
				char chr = paramStr.charAt(j);
				if (chr == ',')
				{
					array.add(ProductUtil.getFormulaEngine().getFormula(paramStr.substring(begin, j)));
					begin = j + 1;
				}
				else if (chr == '(' || chr == '[')
				{
					j = rightBracket(paramStr, j);
				}
			}
			array.add(ProductUtil.getFormulaEngine().getFormula(paramStr.substring(begin, paramStr.length())));
		}
		else
			array.add(ProductUtil.getFormulaEngine().getFormula(paramStr));
		return array;
	}
	
	/**
	 * Counts nesting from the bracket at leftBracket, treating ( and [ alike, and returns the
	 * index where the depth returns to zero. For example, in "f(a[1])" starting at 1 it returns 6;
	 * an unbalanced string throws.
	 */
	private static int rightBracket(String formula, int leftBracket) throws FormulaTranslateException
	{
		int p = leftBracket;
		int len = formula.length();
		int deep = 1;
		while (++p < len)
		{
			if (formula.charAt(p) == '(' || formula.charAt(p) == '[')
				deep++;
			else if (formula.charAt(p) == ')' || formula.charAt(p) == ']')
			{
				if (--deep == 0)
					return p;
			}
		}
		throw new FormulaTranslateException(
				"括号匹配关系出错 -- 公式:" + formula + "，需要查询右匹配的左括号位置:" + leftBracket);
	}
	
	private void onLoad(ProductDef p)
	{
		// Every registered listener sees every product, and each listener decides for itself
		// whether the product concerns it.
		for (int i = 0; i < onProductLoadList.size(); i++)
		{
			OnProductLoad opl = (OnProductLoad)onProductLoadList.get(i);
			opl.perform(p);
		}
	}
	
	private void addOnLoadListener(OnProductLoad l)
	{
		onProductLoadList.add(l);
	}
	
	public interface OnProductLoad
	{
		public void perform(ProductDef p);
	}
	
	/**
	 * Binds a portfolio entry to the ProductDef whose id equals the DEF_ID it stored, taking that
	 * definition and its id; products with any other id leave it unchanged.
	 */
	public class RebuildProductVrt implements OnProductLoad
	{
		ProductVrt vrt;
		
		public RebuildProductVrt(ProductVrt vrt)
		{
			this.vrt = vrt;
		}
		
		@Override
		public void perform(ProductDef p)
		{
			if (p.getId().equals(vrt.getAdditional("DEF_ID")))
			{
				vrt.setProductDefine(p);
				vrt.setId(p.getId());
			}
		}
	}
}
