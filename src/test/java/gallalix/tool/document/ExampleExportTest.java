/*
 * Typesets examples/res/simple.xml with variables from test.DocVars and checks the exported sizes.
 * PNG and JPG stack all pages into one image, and PDF keeps one A4 page per document page. A
 * second test builds a single landscape page by hand and checks that the PDF keeps its
 * orientation.
 */
package gallalix.tool.document;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import gallalix.tool.document.element.DocumentRect;
import gallalix.tool.document.export.LexPdf;
import gallalix.tool.document.size.PaperA4Rotate;
import gallalix.tool.document.typeset.TypesetDocument;
import gallalix.tool.document.typeset.TypesetUtil;
import gallalix.tool.document.typeset.environment.TextDimensionAwt;
import gallalix.tool.document.typeset.parser.ParserXml;
import gallalix.tool.vision.LexColor;
import test.DocVars;

/**
 * test.Example's path: examples/res/simple.xml built with DocVars, exported as PNG, JPG and PDF.
 */
public class ExampleExportTest
{
	/**
	 * Exports into memory and returns the bytes; the format name selects the exporter.
	 */
	static byte[] export(TypesetDocument td, String format) throws Exception
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		td.export(os, format);
		return os.toByteArray();
	}

	@Test
	public void exportsPaperSizeAndPages() throws Exception
	{
		// Parser and text measurement are set globally before parseTypeset, which uses them.
		TypesetUtil.setTypesetParser(new ParserXml());
		TypesetUtil.setTextDimension(new TextDimensionAwt());
		TypesetDocument td = new TypesetDocument(TypesetUtil.parseTypeset("examples/res/simple.xml"));
		td.build(new DocVars());

		// cover, bless word, plan, benefit table (after the page break), coverage, agent
		int pages = td.getDocument().size();
		assertEquals(6, pages);

		// A4 pages stacked with 20-unit gaps at 0.39 px per unit
		for (String format : new String[] {"png", "jpg"})
		{
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(export(td, format)));
			// 2100 units × 0.39 gives an image 819 px wide.
			assertEquals(Math.round(2100 * 0.39F), image.getWidth());
			// Six pages give 6 × 2970 + 5 × 20 = 17920 units; × 0.39 = 6988.8, which rounds to
			// 6989 px.
			assertEquals(Math.round((pages * 2970 + (pages - 1) * 20) * 0.39F), image.getHeight());
		}

		PdfReader reader = new PdfReader(export(td, "pdf"));
		assertEquals(pages, reader.getNumberOfPages());
		Rectangle size = reader.getPageSize(1);
		// 595 × 842 points is portrait A4.
		assertEquals(595, Math.round(size.width()));
		assertEquals(842, Math.round(size.height()));
	}

	@Test
	public void aLandscapePageKeepsItsPaperInThePdf() throws Exception
	{
		LexPage page = new LexPage();
		page.setPaper(new PaperA4Rotate());
		// The rectangle lies inside the landscape page's 2970-unit width.
		page.add(new DocumentRect(100, 100, 2770, 1900, new LexColor(0, 0, 0)));
		LexDocument doc = new LexDocument();
		doc.addPage(page);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		new LexPdf().export(doc, os);

		Rectangle size = new PdfReader(os.toByteArray()).getPageSize(1);
		// Width and height are swapped relative to portrait, so the page stays landscape.
		assertEquals(842, Math.round(size.width()));
		assertEquals(595, Math.round(size.height()));
	}
}
