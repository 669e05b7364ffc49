/*
 * Turns a template XML file into a Typeset. parse reads the file through XmlUtil, and build walks
 * the root's children, registering fonts, papers and paragraphs in document order. element() turns
 * each element node into a TypesetElement subclass: formulas are compiled with the engine from
 * TypesetUtil, and style attributes are converted here. Panels and loops recurse through
 * addChildren. fontMap and defaultFont hold the fonts of the template being parsed and are reset
 * at the start of every build.
 */
package gallalix.tool.document.typeset.parser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import gallalix.tool.document.element.DocumentText;
import gallalix.tool.document.size.PaperA4;
import gallalix.tool.document.size.PaperA4Rotate;
import gallalix.tool.document.typeset.Typeset;
import gallalix.tool.document.typeset.TypesetException;
import gallalix.tool.document.typeset.TypesetNumber;
import gallalix.tool.document.typeset.TypesetUtil;
import gallalix.tool.document.typeset.element.ITypesetElement;
import gallalix.tool.document.typeset.element.TypesetElement;
import gallalix.tool.document.typeset.element.TypesetImage;
import gallalix.tool.document.typeset.element.TypesetInsert;
import gallalix.tool.document.typeset.element.TypesetLine;
import gallalix.tool.document.typeset.element.TypesetLoop;
import gallalix.tool.document.typeset.element.TypesetPanel;
import gallalix.tool.document.typeset.element.TypesetPaper;
import gallalix.tool.document.typeset.element.TypesetParagraph;
import gallalix.tool.document.typeset.element.TypesetRect;
import gallalix.tool.document.typeset.element.TypesetReset;
import gallalix.tool.document.typeset.element.TypesetText;
import gallalix.tool.formula.exception.FormulaTranslateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.util.XmlUtil;
import gallalix.tool.vision.LexColor;
import gallalix.tool.vision.LexFontFamily;

/**
 * Reads a typeset template from XML:
 * <pre>
 * &lt;typeset paper="default paper name"&gt;
 *   &lt;font name="hei" path="file.ttf"/&gt;  or  formula="FONT_PATH.HEI" (evaluated at build)
 *   &lt;paper name="body" size="A4|A4_rotate" top="150" bottom="150"&gt; elements on every page &lt;/paper&gt;
 *   &lt;paragraph paper="body" visible="formula"&gt; elements &lt;/paragraph&gt;
 * &lt;/typeset&gt;
 * </pre>
 * Elements: text (its body is the value formula), image (body: the path formula), line (x1 y1 x2
 * y2), rect, reset (skip, new_page="yes"), panel and loop (from to step name) holding elements,
 * insert (body: a DocumentPanel formula, title). Common attributes: x y width height (numbers or
 * formulas, y relative to the datum), color bgcolor border_color (#RRGGBB or a LexColor name),
 * font size align (left|center|right) valign (top|middle|bottom), border and border_top/bottom/
 * left/right; text also takes line_height and fixed="yes". The first font is the default one;
 * fonts are 32 units high unless size says otherwise.
 */
public class ParserXml extends XmlUtil
{
	/**
	 * Font families by name for the current template; build fills it before later elements look
	 * names up.
	 */
	Map fontMap;

	/**
	 * The first font element of the template; used for elements without a font attribute.
	 */
	LexFontFamily defaultFont;

	public Typeset parse(String path) throws TypesetException
	{
		Node root;

		try
		{
			// Any read or XML error is wrapped together with the path.
			root = parse(new File(path));
		}
		catch (Exception e)
		{
			throw new TypesetException("cannot read typeset " + path, e);
		}

		try
		{
			// Malformed numbers in top, bottom, line_height, border, size or hex colours raise
			// NumberFormatException deep inside build; it is converted to a TypesetException here.
			return build(root);
		}
		catch (NumberFormatException e)
		{
			throw new TypesetException("bad number in typeset " + path, e);
		}
	}

	private Typeset build(Node root) throws TypesetException
	{
		Typeset typeset = new Typeset();
		// Reset per call, so fonts from a previously parsed template do not carry over.
		fontMap = new HashMap();
		defaultFont = null;

		NodeList list = root.getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);

			// Children are handled in document order, so a font or paper must appear before any
			// paragraph that uses it. Text nodes and unknown tags are ignored.
			if ("font".equals(node.getNodeName()))
			{
				LexFontFamily family = new LexFontFamily(getValue(node, "name"), getValue(node, "path"));
				// A formula font keeps its compiled formula as an additional property of the
				// family.
				if (getValue(node, "formula") != null)
					family.setAdditional("formula", formula(getValue(node, "formula")));

				// A later font with the same name replaces the earlier one in the map, but the
				// default stays the first one declared.
				fontMap.put(family.getName(), family);
				if (defaultFont == null)
					defaultFont = family;
			}
			else if ("paper".equals(node.getNodeName()))
			{
				// Any size other than A4_rotate (case-insensitive), including none, gives portrait
				// A4; a missing top or bottom counts as 0.
				TypesetPaper paper = new TypesetPaper(getValue(node, "name"), "A4_rotate".equalsIgnoreCase(getValue(node, "size")) ? new PaperA4Rotate() : new PaperA4(), toInt(getValue(node, "top")), toInt(getValue(node, "bottom")));
				addChildren(node, paper, null);
				typeset.addPaper(paper);
			}
			else if ("paragraph".equals(node.getNodeName()))
			{
				TypesetParagraph paragraph = new TypesetParagraph();
				if (getValue(node, "visible") != null)
					paragraph.setVisible(formula(getValue(node, "visible")));
				if (getValue(node, "paper") != null)
					paragraph.setTypesetPaper(paper(typeset, getValue(node, "paper")));
				addChildren(node, null, paragraph);
				typeset.addParagraph(paragraph);
			}
		}

		String paper = getValue(root, "paper");
		// Without a paper attribute on the root, the default is a zero-margin A4 that is not
		// registered in the typeset.
		typeset.setDefaultPaper(paper != null ? paper(typeset, paper) : new TypesetPaper("A4", new PaperA4(), 0, 0));

		return typeset;
	}

	private static TypesetPaper paper(Typeset typeset, String name) throws TypesetException
	{
		TypesetPaper paper = typeset.getPaper(name);
		// Paper names are checked at parse time, so an unknown name fails the whole template.
		if (paper == null)
			throw new TypesetException("unknown paper: " + name);

		return paper;
	}

	/**
	 * Adds the element children of node to whichever of the containers is given.
	 */
	private void addChildren(Node node, Object container, TypesetParagraph paragraph) throws TypesetException
	{
		NodeList list = node.getChildNodes();
		for (int i = 0; i < list.getLength(); i++)
		{
			ITypesetElement e = element(list.item(i));

			if (e == null)
				continue;
			// The paragraph takes precedence; otherwise the container is expected to be a
			// TypesetPaper or a TypesetPanel, which includes loops.
			if (paragraph != null)
				paragraph.add(e);
			else if (container instanceof TypesetPaper)
				((TypesetPaper)container).add(e);
			else
				((TypesetPanel)container).add(e);
		}
	}

	private ITypesetElement element(Node node) throws TypesetException
	{
		String name = node.getNodeName();
		// The trimmed text content is the formula source for text, image and insert.
		String body = getText(node) == null ? null : getText(node).trim();

		// A reset returns before any style handling, so it carries no position, font or colour; an
		// absent skip stays null.
		if ("reset".equals(name))
		{
			String skip = getValue(node, "skip");
			return new TypesetReset(skip == null ? null : new TypesetNumber(skip), "yes".equalsIgnoreCase(getValue(node, "new_page")));
		}

		TypesetElement e;

		if ("text".equals(name))
		{
			TypesetText text = new TypesetText();
			text.setValue(formula(body));
			// A missing line_height gives 0.
			text.setLineHeight(toInt(getValue(node, "line_height")));
			text.setFixed("yes".equalsIgnoreCase(getValue(node, "fixed")));
			e = text;
		}
		else if ("image".equals(name))
			e = new TypesetImage(formula(body));
		else if ("line".equals(name))
			e = new TypesetLine(getValue(node, "x1"), getValue(node, "y1"), getValue(node, "x2"), getValue(node, "y2"));
		else if ("rect".equals(name))
			e = new TypesetRect();
		else if ("insert".equals(name))
		{
			TypesetInsert insert = new TypesetInsert();
			insert.setValue(formula(body));
			if (getValue(node, "title") != null)
				insert.setTitle(formula(getValue(node, "title")));
			e = insert;
		}
		else if ("panel".equals(name) || "loop".equals(name))
		{
			// A loop is a panel subclass, so it shares child handling. A missing step is passed as
			// null, while a missing from or to fails compilation because the formula source is
			// null.
			TypesetPanel panel = "panel".equals(name) ? new TypesetPanel() : new TypesetLoop(formula(getValue(node, "from")), formula(getValue(node, "to")), getValue(node, "step") == null ? null : formula(getValue(node, "step")), getValue(node, "name"));
			addChildren(node, panel, null);
			e = panel;
		}
		else
			return null;

		// Loops, panels and inserts leave an unset position to the datum; the others start at 0.
		boolean box = e instanceof TypesetPanel || e instanceof TypesetInsert;
		// Boxes keep an absent x, y or height as null, while other elements get the constant 0.
		e.setX(number(getValue(node, "x"), box));
		e.setY(number(getValue(node, "y"), box));
		e.setWidth(number(getValue(node, "width"), true));
		e.setHeight(number(getValue(node, "height"), box));

		if (getValue(node, "color") != null)
			e.setColor(color(getValue(node, "color")));
		// Unlike color and border_color, bgcolor is always set, so an absent value stores null.
		e.setBgColor(color(getValue(node, "bgcolor")));
		if (getValue(node, "border_color") != null)
			e.setBorderColor(color(getValue(node, "border_color")));

		String font = getValue(node, "font");
		LexFontFamily family = font == null ? defaultFont : (LexFontFamily)fontMap.get(font);
		// An unregistered font name always fails. A missing font attribute fails only for text,
		// and only when the template declared no font at all.
		if (family == null && (font != null || e instanceof TypesetText))
			throw new TypesetException("unknown font: " + font);
		if (family != null)
			e.setFont(family.derive(getValue(node, "size") == null ? 32 : Float.parseFloat(getValue(node, "size"))));

		String align = getValue(node, "align");
		// Matching is case-sensitive; unrecognised or absent values fall back to left and top.
		e.setAlign("center".equals(align) ? DocumentText.ALIGN_CENTER : "right".equals(align) ? DocumentText.ALIGN_RIGHT : DocumentText.ALIGN_LEFT);
		String valign = getValue(node, "valign");
		e.setVAlign("middle".equals(valign) ? DocumentText.ALIGN_MIDDLE : "bottom".equals(valign) ? DocumentText.ALIGN_BOTTOM : DocumentText.ALIGN_TOP);

		String border = getValue(node, "border");
		// A side attribute overrides the shared border. For example, border="2" with
		// border_top="5" gives top 5 and 2 on the other sides; with neither, a side is -1.
		e.setTopBorder(toInt(getValue(node, "border_top"), border));
		e.setBottomBorder(toInt(getValue(node, "border_bottom"), border));
		e.setLeftBorder(toInt(getValue(node, "border_left"), border));
		e.setRightBorder(toInt(getValue(node, "border_right"), border));

		return e;
	}

	private static IProcessor formula(String code) throws TypesetException
	{
		try
		{
			// Translation errors keep the offending source in the message.
			return TypesetUtil.getFormulaEngine().getFormula(code);
		}
		catch (FormulaTranslateException e)
		{
			throw new TypesetException("formula error: " + code, e);
		}
	}

	private static TypesetNumber number(String v, boolean nullable)
	{
		// The value is trimmed before TypesetNumber sees it.
		return v != null ? new TypesetNumber(v.trim()) : nullable ? null : new TypesetNumber(0);
	}

	private static int toInt(String v)
	{
		return v == null ? 0 : Integer.parseInt(v.trim());
	}

	private static int toInt(String v, String fallback)
	{
		// Precedence: the specific value, then the fallback, then -1.
		return v != null ? Integer.parseInt(v.trim()) : fallback != null ? Integer.parseInt(fallback.trim()) : -1;
	}

	private static LexColor color(String v)
	{
		if (v == null)
			return null;
		// Reads characters 1–2, 3–4 and 5–6 as hex pairs. For example, #FF8000 gives 255, 128, 0.
		if (v.startsWith("#"))
			return new LexColor(Integer.parseInt(v.substring(1, 3), 16), Integer.parseInt(v.substring(3, 5), 16), Integer.parseInt(v.substring(5, 7), 16));

		String n = v.toLowerCase();
		// Names match case-insensitively, and any other name becomes black.
		return "white".equals(n) ? LexColor.WHITE : "blue".equals(n) ? LexColor.BLUE : "cyan".equals(n) ? LexColor.CYAN : "gray".equals(n) ? LexColor.GRAY : "dark_green".equals(n) ? LexColor.DARK_GREEN : LexColor.BLACK;
	}
}
