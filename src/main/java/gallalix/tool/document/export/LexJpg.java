/*
 * Writes the document as a JPG through ImageIO, using the image from the inherited build method,
 * and turns I/O errors into DocumentExportException.
 */
package gallalix.tool.document.export;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import gallalix.tool.document.DocumentExportException;
import gallalix.tool.document.LexDocument;

public class LexJpg extends LexPng
{
	public void export(LexDocument doc, OutputStream os) throws DocumentExportException
	{
		try
		{
			ImageIO.write(build(doc), "JPG", os);
		}
		catch (IOException e)
		{
			throw new DocumentExportException("图片写入异常", e);
		}
	}

	public String getName()
	{
		return "jpg";
	}
}
