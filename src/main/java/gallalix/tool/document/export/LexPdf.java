/*
 * Renders a document to PDF with the iText library, either as an exporter to a stream or as a
 * painter whose canvas is that stream. draw opens one PDF page for each document page, sized to
 * its paper. translateElement turns each element's top-left coordinates into PDF points measured
 * from the bottom-left corner, then draws rectangles, lines, images, text and nested panels. A map
 * shared over the whole run caches fonts and images so each is loaded once, and any failure is
 * rethrown as DocumentExportException.
 */
package gallalix.tool.document.export;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Graphic;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import gallalix.tool.document.DocumentExportException;
import gallalix.tool.document.LexDocument;
import gallalix.tool.document.LexPage;
import gallalix.tool.document.element.DocumentImage;
import gallalix.tool.document.element.DocumentLine;
import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.DocumentRect;
import gallalix.tool.document.element.DocumentText;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.size.IPaper;
import gallalix.tool.vision.LexColor;
import gallalix.tool.vision.LexFont;

public class LexPdf implements IExporter, IPainter
{
	/**
	 * The canvas must be an OutputStream, and any other object fails the cast with
	 * ClassCastException.
	 */
	public void paint(LexDocument doc, Object canvas) throws DocumentExportException
	{
		draw(doc, (OutputStream)canvas);
	}

	public void export(LexDocument doc, OutputStream os) throws DocumentExportException
	{
		draw(doc, os);
	}
	
	public void draw(LexDocument doc, OutputStream os) throws DocumentExportException
	{
		Map appendMap = new HashMap();

		// Each page takes the size of its paper; the paper height is also used to flip y.
		Document document = new Document(doc.size() > 0 ? pageSize(doc.getPage(0).getPaper()) : PageSize.A4); // 创建PDF文档
		try
		{
			PdfWriter pdfWriter = PdfWriter.getInstance(document, os);
			document.open();

			// The font stored as font:default is the fallback for text whose font is missing, has
			// no file path or fails to load.
			BaseFont song = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
			appendMap.put("font:default", song);

			int pageNum = doc.size();
			
			for (int i = 0; i < pageNum; i++)
			{
				// The size must be set before newPage so that the new page takes it.
				document.setPageSize(pageSize(doc.getPage(i).getPaper()));
				document.newPage();

				PdfContentByte pdfContentByte = pdfWriter.getDirectContent();
				
				LexPage page = doc.getPage(i);
				
				int eNum = page.getElementNum();
				
				for (int j = 0; j < eNum; j++)
				{
					ILexElement element = page.getElement(j);
	
					translateElement(pdfContentByte, document, page.getPaper(), 0, 0, element, appendMap);
				}
			}
		}
		catch (Exception de)
		{
			throw new DocumentExportException("pdf文件写入异常", de);
		}
		finally
		{
			document.close();
		}
	}
	
	/**
	 * Dividing by 100 gives centimetres, then 72 points per 2.54 cm, so 2100 units become 72 × 21
	 * / 2.54 ≈ 595.3 pt.
	 */
	private static float scale(float mm10)
	{
		return 72f * mm10 / 100f / 2.54f;
	}

	private static Rectangle pageSize(IPaper paper)
	{
		return new Rectangle(scale(paper.getWidth()), scale(paper.getHeight()));
	}
	
	private void translateElement(PdfContentByte pdf, Document document, IPaper paper, int x, int y, ILexElement element, Map appendMap) throws DocumentException, MalformedURLException, IOException
	{
		// PDF measures y upward from the bottom, so sy is the element's bottom edge: on paper 2970
		// high, an element at y 100 with height 200 gives 2970 − 100 − 200 = 2670 units, about
		// 756.9 pt.
		float sx = scale(element.getX() + x);
		float sy = scale(paper.getHeight() - y - element.getY() - element.getHeight());
		
		float sw = scale(element.getWidth());
		float sh = scale(element.getHeight());
		
		if (element instanceof DocumentRect)
		{
			DocumentRect dRect = (DocumentRect)element;

			// Fill and outline use the same colour, so the rectangle shows as one solid block.
			Graphic grx = new Graphic();

			grx.setColorStroke(translate(dRect.getColor()));
			grx.setColorFill(translate(dRect.getColor()));

			grx.rectangle(sx, sy, sw, sh);
			grx.fill();

			grx.stroke();
			document.add(grx);
		}
		else if (element instanceof DocumentLine)
		{
			DocumentLine dLine = (DocumentLine)element;

			Graphic grx = new Graphic();

			grx.setColorStroke(translate(dLine.getColor()));
			grx.setColorFill(translate(dLine.getColor()));

			grx.moveTo(scale(dLine.getX1() + x), scale(paper.getHeight() - y - dLine.getY1()));
			grx.lineTo(scale(dLine.getX2() + x), scale(paper.getHeight() - y - dLine.getY2()));
			grx.stroke();
			document.add(grx);
		}
		else if (element instanceof DocumentImage)
		{
			// Any error while loading or placing the image is rethrown as IOException, which draw
			// then wraps in DocumentExportException.
			try
			{
				DocumentImage dImage = (DocumentImage)element;
				
				// Images are cached by the file's path string, so a file used on many pages is
				// loaded once.
				Image image = (Image) appendMap.get(new StringBuffer("image:").append(dImage.getImageFile()).toString());
				
				if (image == null)
				{
					image = Image.getInstance(dImage.getImageFile().getAbsolutePath());
					appendMap.put(new StringBuffer("image:").append(dImage.getImageFile()).toString(), image);
				}
				
				image.setAbsolutePosition(sx, sy);
				image.scaleAbsolute(sw, sh);
				document.add(image);
			}
			catch (Exception e)
			{
				// 图片加载失败时向调用方报告
				throw new IOException(e.getMessage(), e);
			}
		}
		else if (element instanceof DocumentText)
		{
			DocumentText dText = (DocumentText)element;
			
			int align = Element.ALIGN_LEFT;
			
			if (dText.getAlign() == DocumentText.ALIGN_CENTER)
				align = Element.ALIGN_CENTER;
			else if (dText.getAlign() == DocumentText.ALIGN_RIGHT)
				align = Element.ALIGN_RIGHT;

			LexFont f = dText.getFont();

			BaseFont textFont = null;
			if (f == null)
			{
				textFont = (BaseFont) appendMap.get("font:default");
			}
			else
			{
				// A font is looked up by name first, and on a miss it is loaded from its family's
				// path with Identity-H encoding.
				textFont = (BaseFont) appendMap.get(new StringBuffer("font:").append(f.getName()).toString());
				
				if (textFont == null)
				{
					if (f.getFamily() == null || f.getFamily().getPath() == null)
					{
						textFont = (BaseFont) appendMap.get("font:default");
					}
					else
					{
						try
						{
							textFont = BaseFont.createFont(f.getFamily().getPath(), BaseFont.IDENTITY_H, false);
						}
						catch (Exception e)
						{
							textFont = (BaseFont) appendMap.get("font:default");
						}
					}
	
					// The result is cached under the font's name even when it is the fallback, so
					// a failed load is not retried for later text.
					appendMap.put(new StringBuffer("font:").append(f.getName()).toString(), textFont);
				}
			}
			
			// With no font the size is 32 units, about 9.07 pt.
			float fontSize = dText.getFont() == null? 32 : dText.getFont().getSize();
			
			Font font = new Font(textFont, scale(fontSize), Font.NORMAL, translate(dText.getColor()));
			
			String text = dText.getText();
			if (text == null)
				text = "";
			
			// Text height is the number of lines split on newline times the line height, so two
			// lines of 30 give 60.
			int textHeight = text.split("\n").length * dText.getLineHeight();
			
			// topY is how far below the element's top the text block starts: with height 100 and
			// text height 60, middle gives 20 and bottom gives 40.
			int topY;
			
			if (dText.getVAlign() == DocumentText.ALIGN_TOP)
				topY = 0;
			else if (dText.getVAlign() == DocumentText.ALIGN_BOTTOM)
				topY = dText.getHeight() - textHeight;
			else
				topY = (dText.getHeight() - textHeight) / 2;
			
			Chunk chunk = new Chunk(text, font);
			ColumnText colText = new ColumnText(pdf);
			// The column runs from the element's bottom edge up to its top minus topY plus one
			// point, so vertical alignment only lowers the first line.
			colText.setSimpleColumn(new Phrase(chunk), sx, sy, sx + sw, sy + sh + 1 - scale(topY), scale(dText.getLineHeight()), align);
			colText.go();

			Graphic grx = new Graphic();
			
			// The background and every border line use a width of scale(1), about 0.28 pt.
			grx.setLineWidth(scale(1));
			
			// The background is filled only for a non-null colour other than white.
			if (!LexColor.WHITE.equals(dText.getBgColor()) && dText.getBgColor() != null)
			{
				grx.setColorStroke(translate(dText.getBgColor()));
				grx.setColorFill(translate(dText.getBgColor()));
				
				grx.rectangle(sx, sy, sw, sh);
				grx.fill();
			}
			
			// A border value of zero or more draws that edge, but the value does not set the
			// width; the top ends of the side lines and the top line sit one point above the box.
			if (dText.getLeftBorder() >= 0)
			{
				grx.setColorStroke(translate(dText.getBorderColor()));
				grx.setColorFill(translate(dText.getBorderColor()));

				grx.moveTo(sx, sy);
				grx.lineTo(sx, sy + sh + 1);
			}
			
			if (dText.getRightBorder() >= 0)
			{
				grx.setColorStroke(translate(dText.getBorderColor()));
				grx.setColorFill(translate(dText.getBorderColor()));

				grx.moveTo(sx + sw, sy);
				grx.lineTo(sx + sw, sy + sh + 1);
			}
			
			if (dText.getTopBorder() >= 0)
			{
				grx.setColorStroke(translate(dText.getBorderColor()));
				grx.setColorFill(translate(dText.getBorderColor()));

				grx.moveTo(sx, sy + sh + 1);
				grx.lineTo(sx + sw, sy + sh + 1);
			}
			
			if (dText.getBottomBorder() >= 0)
			{
				grx.setColorStroke(translate(dText.getBorderColor()));
				grx.setColorFill(translate(dText.getBorderColor()));

				grx.moveTo(sx, sy);
				grx.lineTo(sx + sw, sy);
			}

			grx.stroke();
			document.add(grx);
		}
		else if (element instanceof DocumentPanel)
		{
			// Children are drawn with the panel's origin added to the current offset, and the
			// panel draws nothing of its own.
			DocumentPanel dPanel = (DocumentPanel)element;
			
			int count = dPanel.getElementCount();
			
			for (int i = 0; i < count; i++)
				translateElement(pdf, document, paper, x + dPanel.getX(), y + dPanel.getY(), dPanel.getElement(i), appendMap);
		}
	}
	
	/**
	 * The five named constants map directly, any other colour is rebuilt from its RGB parts, and
	 * null becomes white.
	 */
	public Color translate(LexColor color)
	{
		return color == LexColor.BLACK? Color.BLACK : color == LexColor.BLUE? Color.BLUE : color == LexColor.WHITE? Color.WHITE : color == LexColor.CYAN? Color.CYAN : color == LexColor.GRAY? Color.GRAY : color != null? new Color(color.getRed(), color.getGreen(), color.getBlue()) : Color.WHITE;
	}

	@Override
	public String getName()
	{
		return "pdf";
	}
}
