/*
 * Renders the sample proposal. It registers an XML template parser and AWT text measurement with
 * TypesetUtil, parses the template and fills it from a new DocVars. It then writes the same
 * document as PNG, JPG and PDF.
 */
package test;

import java.io.File;
import java.io.FileOutputStream;

import gallalix.tool.document.typeset.Typeset;
import gallalix.tool.document.typeset.TypesetDocument;
import gallalix.tool.document.typeset.TypesetUtil;
import gallalix.tool.document.typeset.environment.TextDimensionAwt;
import gallalix.tool.document.typeset.parser.ParserXml;

public class Example {
	/**
	 * Called before parseTypeset, so the parser and text measurer are registered before the
	 * template is read.
	 */
	private static void init() {
		TypesetUtil.setTypesetParser(new ParserXml());
		TypesetUtil.setTextDimension(new TextDimensionAwt());
	}
	
	/**
	 * 主函数
	 */
	public static void main(String[] arg) throws Exception
	{
		init();
		
		Typeset typeset = TypesetUtil.parseTypeset("examples/res/simple.xml");

		TypesetDocument td = new TypesetDocument(typeset);
		
		td.build(new DocVars());

		FileOutputStream fos = new FileOutputStream(new File("examples/simple.png"));
		td.export(fos, "png");
		fos.close();
		
		fos = new FileOutputStream(new File("examples/simple.jpg"));
		td.export(fos, "jpg");
		fos.close();
		
		fos = new FileOutputStream(new File("examples/simple.pdf"));
		td.export(fos, "pdf");
		fos.close();
	}
}
