/*
 * Typesets an inline template with a fixed text measure, so positions can be worked out by hand,
 * and checks where each element lands on which page. A second test checks that an unknown font
 * fails at parse time and an unknown export format fails at export, with each message naming the
 * bad value. The parser and text measure are set globally through TypesetUtil before any parse.
 */
package gallalix.tool.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.DocumentRect;
import gallalix.tool.document.element.DocumentText;
import gallalix.tool.document.typeset.TypesetCoord;
import gallalix.tool.document.typeset.TypesetDocument;
import gallalix.tool.document.typeset.TypesetException;
import gallalix.tool.document.typeset.TypesetUtil;
import gallalix.tool.document.typeset.parser.ParserXml;

/**
 * A template typeset into pages: wrapped text, a panel, a loop over a list that runs past the
 * page end, a page break, a hidden paragraph and the per-page elements.
 */
public class TypesetDocumentTest
{
	/**
	 * Paper p has 100-unit top and bottom margins and a per-page text at y 2900 showing 'P' +
	 * PAGE. The first paragraph holds wrapped text, a panel, a loop of N fixed 60-unit rows, and a
	 * forced page break before 'end'. The second paragraph is hidden when HIDE is 0.
	 */
	static final String XML = "<typeset paper='p'><font name='f' path='none.ttf'/>"
		+ "<paper name='p' top='100' bottom='100'><text x='0' y='2900' width='500' size='20'>'P' + PAGE</text></paper>"
		+ "<paragraph>"
		+ "<text x='100' width='200' size='20' line_height='30'>'abcdefghijklmnopqrstuvwxy'</text><reset skip='10'/>"
		+ "<panel x='50'><rect x='0' y='5' width='100' height='20'/><text x='0' y='30' width='500' size='20'>'x'</text></panel><reset/>"
		+ "<loop x='100' from='0' to='N - 1' name='I'><text x='0' width='500' height='60' size='20' fixed='yes'>ITEMS[I]</text><reset/></loop>"
		+ "<reset new_page='yes'/><text x='0' width='500' size='20'>'end'</text>"
		+ "</paragraph><paragraph visible='HIDE'><text x='0' width='500'>'hidden'</text></paragraph></typeset>";

	static File write(String xml) throws Exception
	{
		File f = File.createTempFile("typeset", ".xml");
		f.deleteOnExit();
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void buildsPages() throws Exception
	{
		TypesetUtil.setTypesetParser(new ParserXml());
		// every character is as wide as the font size, a line as high
		TypesetUtil.setTextDimension((font, text) -> new TypesetCoord(text.length() * (int)font.getSize(), (int)font.getSize()));

		final List items = new ArrayList();
		for (int i = 0; i < 50; i++)
			items.add("i" + i);
		final Map vars = new HashMap();
		vars.put("N", Integer.valueOf(50));
		vars.put("ITEMS", items);
		vars.put("HIDE", Integer.valueOf(0));

		TypesetDocument td = new TypesetDocument(TypesetUtil.parseTypeset(write(XML).getPath()));
		td.build(name -> vars.get(name));
		LexDocument doc = td.getDocument();

		assertEquals(3, doc.size());

		LexPage p1 = doc.getPage(0);
		DocumentText deco = (DocumentText)p1.getElement(0);
		assertEquals("P1", deco.getText());
		assertEquals(2900, deco.getY());

		DocumentText wrapped = (DocumentText)p1.getElement(1);
		assertEquals("abcdefghij\nklmnopqrst\nuvwxy", wrapped.getText());
		// Content starts at the top margin of 100.
		assertEquals(100, wrapped.getY());
		assertEquals(90, wrapped.getHeight());

		DocumentPanel panel = (DocumentPanel)p1.getElement(2);
		// The panel starts at 100 + 90 + skip 10 = 200; its text at 30 plus 20 high makes it 50
		// tall.
		assertEquals(200, panel.getY());
		assertEquals(50, panel.getHeight());
		assertEquals(5, ((DocumentRect)panel.getElement(0)).getY());

		// the loop panel (at 250 on the page) is split: 43 rows of 60 fit above 2870
		assertEquals(3 + 43, p1.getElementNum());
		DocumentText last = (DocumentText)p1.getElement(45);
		assertEquals("i42", last.getText());
		assertEquals(250 + 42 * 60, last.getY());
		// The row's x is the loop's 100 plus its own 0.
		assertEquals(100, last.getX());

		LexPage p2 = doc.getPage(1);
		// Page 2 holds the page text and rows i43 to i49, restarting at the top margin.
		assertEquals(1 + 7, p2.getElementNum());
		DocumentText next = (DocumentText)p2.getElement(1);
		assertEquals("i43", next.getText());
		assertEquals(100, next.getY());

		LexPage p3 = doc.getPage(2);
		// The new_page reset puts 'end' on a third page, at the top margin.
		assertEquals("P3", ((DocumentText)p3.getElement(0)).getText());
		DocumentText end = (DocumentText)p3.getElement(1);
		assertEquals("end", end.getText());
		assertEquals(100, end.getY());
	}

	@Test
	public void rejectsBadInput() throws Exception
	{
		TypesetUtil.setTypesetParser(new ParserXml());
		try
		{
			// The text refers to font 'nope', which is never declared, so parsing fails.
			TypesetUtil.parseTypeset(write("<typeset><paragraph><text x='0' width='9' font='nope'>1</text></paragraph></typeset>").getPath());
			assertTrue("unknown font accepted", false);
		}
		catch (TypesetException e)
		{
			assertTrue(e.getMessage().contains("nope"));
		}

		// An empty template still builds; only the export format 'doc' is refused.
		TypesetDocument td = new TypesetDocument(TypesetUtil.parseTypeset(write("<typeset/>").getPath()));
		td.build(name -> null);
		try
		{
			td.export(new java.io.ByteArrayOutputStream(), "doc");
			assertTrue("unknown format accepted", false);
		}
		catch (DocumentExportException e)
		{
			assertTrue(e.getMessage().contains("doc"));
		}
	}
}
