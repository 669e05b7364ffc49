/*
 * Registered as the "table" parser, this turns an XML block into a list of BenefitTable,
 * AppendText and AppendReset objects in document order. buildTable stores a table's settings in
 * its additional map and adds row and loop children through buildRow and buildLoop. Both of those
 * build their cells with buildBlank. Conditions, loop bounds and cell content are compiled through
 * the shared formula engine. buildTable is public and static, so coverage paragraphs embed tables
 * the same way.
 */
package gallalix.project.sfa.product.append.table;

import java.util.ArrayList;
import java.util.List;

import gallalix.project.sfa.product.ProductUtil;
import gallalix.project.sfa.product.append.IAppendParser;
import gallalix.tool.util.XmlUtil;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppendTable extends XmlUtil implements IAppendParser
{
	public String getName()
	{
		return "table";
	}

	/**
	 * Returns null for any format other than "xml", or when building throws; the exception is only
	 * printed.
	 */
	public Object parse(Object source, String from)
	{
		Object result = null;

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
		List tableList = new ArrayList();
		
		NodeList list = node.getChildNodes();
		// Both branches return the same list, so a node without children yields an empty list.
		if (list != null)
		{
			for (int i = 0; i < list.getLength(); i++)
			{
				Node detail = list.item(i);
	
				if ("table".equals(detail.getNodeName()))
					tableList.add(buildTable(detail));
				else if ("text".equals(detail.getNodeName()))
				{
				    AppendText text = new AppendText();
				    text.setText(getText(detail));
					tableList.add(text);
				}
				else if ("reset".equals(detail.getNodeName()))
				{
					AppendReset reset = new AppendReset();
					// new_page is true only for "yes" in any letter case; any other value, or
					// none, gives false.
					reset.setNewPage("yes".equalsIgnoreCase(getValue(detail, "new_page")));
					
					// An absent or empty skip leaves the reset unchanged, while non-numeric text
					// throws NumberFormatException and parse then returns null for the whole
					// block.
					String skip = getValue(detail, "skip");
					if (skip != null && !"".equals(skip))
						reset.setSkip(Integer.parseInt(skip));

					tableList.add(reset);
				}
			}
		
			return tableList;
		}
		else
		{
			return tableList;
		}
	}
	
	public static BenefitTable buildTable(Node detail) throws Exception
	{
		BenefitTable table = new BenefitTable();
		
		// desc is stored even when it is null, unlike the optional settings below.
		table.setAdditional("desc", getValue(detail, "desc"));

		// Optional settings are stored only when present; the condition is compiled, and the
		// others are trimmed strings.
		String condition = getValue(detail, "condition");
		if (condition != null)
			table.setAdditional("condition", ProductUtil.getFormulaEngine().getFormula(condition));

		String align = getValue(detail, "align");
		if (align != null)
			table.setAdditional("align", align.trim());

		String windage = getValue(detail, "windage");
		if (windage != null)
			table.setAdditional("windage", windage.trim());
		
		String width = getValue(detail, "width");
        if (width != null)
            table.setAdditional("width", width.trim());

        String border = getValue(detail, "border");
        if (border != null)
            table.setAdditional("border", border.trim());

        NodeList dList = detail.getChildNodes();
		for (int j = 0; j < dList.getLength(); j++)
		{
			Node line = dList.item(j);

			if ("row".equals(line.getNodeName()))
			{
				table.addRow(buildRow(line));
			}
			else if ("loop".equals(line.getNodeName()))
			{
				table.addLoop(buildLoop(line));
			}
			else if ("text".equals(line.getNodeName()))
			{
			    // Text read while table.size() is 0 goes to text_foreword, and text read after
			    // that goes to text_peroration, keeping each list in document order.
			    if (table.size() > 0)
			    {
	                List list = (List)table.getAdditional("text_peroration");
	                // The list is created on the first text and reused after that.
	                if (list == null)
	                {
	                    list = new ArrayList();
	                    table.setAdditional("text_peroration", list);
	                }
	                list.add(getText(line));
			    }
			    else
			    {
                    List list = (List)table.getAdditional("text_foreword");
                    if (list == null)
                    {
                        list = new ArrayList();
                        table.setAdditional("text_foreword", list);
                    }
                    list.add(getText(line));
			    }
			}
		}
		
		return table;
	}

	private static AppendRow buildRow(Node rowNode) throws Exception
	{
		AppendRow row = new AppendRow();

		String type = getValue(rowNode, "type");
		// Any other type, including none, keeps the data-row default.
		if ("title".equals(type))
			row.setType(AppendRow.TYPE_TITLE);
		
		NodeList bList = rowNode.getChildNodes();
		for (int j = 0; j < bList.getLength(); j++)
		{
			Node blankNode = bList.item(j);

			if ("blank".equals(blankNode.getNodeName()))
			{
				row.addBlank(buildBlank(blankNode));
			}
		}
		
		return row;
	}

	private static AppendLoop buildLoop(Node loopNode) throws Exception
	{
		NamedNodeMap map = loopNode.getAttributes();

		// from and to are compiled as formulas and name is passed as the loop's variable name;
		// only row children are added to the loop.
		String from = getValue(map, "from");
		String to = getValue(map, "to");
		String var = getValue(map, "name");

		AppendLoop loop = new AppendLoop(ProductUtil.getFormulaEngine().getFormula(from), ProductUtil.getFormulaEngine().getFormula(to), var);
	
		NodeList bList = loopNode.getChildNodes();
		for (int j = 0; j < bList.getLength(); j++)
		{
			Node rowNode = bList.item(j);

			if ("row".equals(rowNode.getNodeName()))
			{
				loop.addElement(buildRow(rowNode));
			}
		}
		
		return loop;
	}

	private static AppendBlank buildBlank(Node blankNode) throws Exception
	{
		NamedNodeMap map = blankNode.getAttributes();
		int row, col;
		String rowStr = getValue(map, "row");
		String colStr = getValue(map, "col");
		// A missing row or col defaults to 1, so col="3" alone gives a cell one row high and three
		// columns wide.
		if (rowStr == null)
			row = 1;
		else
			row = Integer.parseInt(rowStr);
		if (colStr == null)
			col = 1;
		else
			col = Integer.parseInt(colStr);
		
		AppendBlank blank = new AppendBlank(row, col);

		String align = getValue(map, "align");
		blank.setAlign(align);
		
		String style = getValue(map, "style");
		blank.setStyle(style);

		String width = getValue(map, "width");
		// width="25%" becomes 0.25 after the percent sign is stripped and divided by 100, while
		// width="0.5" is stored as 0.5.
		if (width != null)
		{
			width = width.trim();
			if (width.endsWith("%"))
				blank.setWidthScale(Float.parseFloat(width.substring(0, width.length() - 1)) / 100f);
			else
				blank.setWidthScale(Float.parseFloat(width));
		}
	
		String text = getText(blankNode);
		// Literal backslash-n pairs are turned into real newlines before compiling, so the text
		// a\nb renders on two lines.
		if (text != null)
			blank.setContent(ProductUtil.getFormulaEngine().getFormula(text.trim().replaceAll("\\\\n", "\n")));
		
		return blank;
	}
}
