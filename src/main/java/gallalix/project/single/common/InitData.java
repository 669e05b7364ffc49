package gallalix.project.single.common;

import gallalix.project.single.module.proposal.Product;
import gallalix.project.single.module.proposal.ProductCommon;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Starts the product factory: reads every product definition (one XML file each, in file name
 * order) from the product/ folder under Path.getExtendPath() into ProductCommon. A folder already
 * loaded is not read again.
 */
public class InitData
{
	static String loadedPath;

	public static synchronized void create() throws Exception
	{
		String path = Path.getExtendPath();
		if (path != null && path.equals(loadedPath))
		{
			return;
		}
		File dir = new File(path, "product");
		File[] files = dir.listFiles();
		if (files == null)
		{
			throw new FileNotFoundException("no product folder: " + dir.getAbsolutePath());
		}
		Arrays.sort(files);
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		List products = new ArrayList();
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].getName().endsWith(".xml"))
			{
				products.add(new Product(builder.parse(files[i]).getDocumentElement()));
			}
		}
		ProductCommon.setProducts(products);
		loadedPath = path;
	}
}
