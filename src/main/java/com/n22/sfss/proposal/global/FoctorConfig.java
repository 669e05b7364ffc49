package com.n22.sfss.proposal.global;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import gallalix.project.single.common.Path;
import gallalix.project.single.module.proposal.Product;

/**
 * The factor config, factor.properties in the engine's config folder: for each product id the
 * factors its premium depends on, comma separated. "special" first marks a product that is built
 * by its own routine instead of the common one.
 */
public class FoctorConfig
{
	Properties factors = new Properties();

	public FoctorConfig() throws Exception
	{
		InputStream in = new FileInputStream(new java.io.File(Path.getExtendPath(), "factor.properties"));
		try
		{
			factors.load(in);
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * The product's factors, empty when the config does not name it.
	 */
	public List getFactors(Product product)
	{
		String value = factors.getProperty(product.getId());
		if (value == null || value.trim().length() == 0)
		{
			return new ArrayList();
		}
		return new ArrayList(Arrays.asList(value.trim().split("\\s*,\\s*")));
	}
}
