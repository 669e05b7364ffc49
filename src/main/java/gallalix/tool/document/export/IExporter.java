/*
 * Writes a whole document to an output stream in one format, which getName names.
 */
package gallalix.tool.document.export;

import java.io.OutputStream;

import gallalix.tool.document.DocumentExportException;
import gallalix.tool.document.LexDocument;

public interface IExporter
{
	public String getName();
	
	public void export(LexDocument doc, OutputStream os) throws DocumentExportException;
}
