/*
 * Registered as the "coverage" parser, this builds a Coverage from an XML node. Each paragraph
 * child becomes a paragraph with a title and an optional compiled condition. Its item and table
 * children are added as content in document order. Formula text is compiled through the shared
 * formula engine, and nested tables reuse AppendTable.buildTable.
 */
package gallalix.project.sfa.product.append.coverage;

import gallalix.project.sfa.product.ProductUtil;
import gallalix.project.sfa.product.append.IAppendParser;
import gallalix.project.sfa.product.append.table.AppendTable;
import gallalix.tool.util.XmlUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppendCoverage extends XmlUtil implements IAppendParser
{
	public String getName()
	{
		return "coverage";
	}

	public Object parse(Object source, String from)
	{
		Object result = null;

		// Any format other than "xml" returns null, and so does any exception while building; the
		// exception is printed, not rethrown.
		if ("xml".equals(from))
		{
			try
			{
				result = prepareXml((Node)source);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return result;
	}
	
	private Object prepareXml(Node node) throws Exception
	{
	    Coverage coverage = new Coverage();

		NodeList list = node.getChildNodes();
		for (int i=0;list!=null && i<list.getLength();i++)
		{
			Node detail = list.item(i);

			if ("paragraph".equals(detail.getNodeName()))
			{
				String title = getValue(detail, "title");
				CoverageParagraph cp = coverage.newParagraph(title);
				
				String condition = getValue(detail, "condition");
				// The condition is compiled only when present, so a paragraph without one keeps no
				// condition.
				if (condition != null)
				    cp.setCondition(ProductUtil.getFormulaEngine().getFormula(condition));

				NodeList dList = detail.getChildNodes();
				for (int j=0;dList!=null && j<dList.getLength();j++)
				{
					Node line = dList.item(j);

					if ("item".equals(line.getNodeName()))
					{
						String type = getValue(line, "type");

						// Only the first child's value is read and trimmed, and an item with no
						// child adds nothing.
						Node childNode = line.getFirstChild();
						if (childNode != null)
						{
							// Type "formula" compiles the text, while any other type, or none,
							// stores the trimmed string as it is.
							if ("formula".equals(type))
								cp.addContent(ProductUtil.getFormulaEngine().getFormula(childNode.getNodeValue().trim()));
							else
								cp.addContent(childNode.getNodeValue().trim());
						}
					}
					else if ("table".equals(line.getNodeName()))
					{
						// Tables sit among the items in document order, so content can mix
						// strings, formulas and BenefitTable objects.
						cp.addContent(AppendTable.buildTable(line));
					}
				}
			}
		}
		
		return coverage;
	}
}
