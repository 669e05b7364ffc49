package gallalix.tool.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Input stream of a .mx file, read as it is stored.
 */
public class MxInputStream extends FileInputStream
{
	public MxInputStream(File file) throws FileNotFoundException
	{
		super(file);
	}
}
