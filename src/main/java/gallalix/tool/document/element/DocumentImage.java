/*
 * A document element that only records the image file to show, and neither constructor checks that
 * the file exists.
 */
package gallalix.tool.document.element;

import java.io.File;

public class DocumentImage extends LexElement
{
	private static final long serialVersionUID = 1L;
	
	File imageFile;
	
	public DocumentImage(String imagePath)
	{
		imageFile = new File(imagePath);
	}

	public DocumentImage(File imageFile)
	{
		this.imageFile = imageFile;
	}
	
	public File getImageFile()
	{
		return imageFile;
	}
}
