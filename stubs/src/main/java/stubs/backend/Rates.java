// Stands in for the insurer's back-end (the app's server, which can't be had): part of a small working replacement.
package stubs.backend;

import com.evletix.einsu.util.XstreamTool;
import com.evletix.intserv.insu.ipad.service_center.domain.IsuredAgeMapParam;
import com.evletix.intserv.insu.ipad.service_center.domain.ProductsQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryResult;
import com.n22.tplife.rates.domain.base.ProductList;
import com.n22.tplife.rates.domain.base.RatesListWrapper;
import com.n22.tplife.rates.service.processor.GetProductsProc;
import com.n22.tplife.rates.service.processor.RatesProc;
import com.n22.tplife.service.domain.base.BasePackage;

import gallalix.project.single.common.InitData;
import gallalix.project.single.common.Path;
import gallalix.project.single.module.proposal.Product;
import gallalix.project.single.module.proposal.ProductCommon;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Stands in for the insurer's back-end's rate service: runs the project's own processors
 * (GetProductsProc for products_001, RatesProc for rates_001) in this servlet container with the
 * app's request values as servlet parameters, and answers from the XML file each writes into the
 * web folder's images/ratesSendXMLFiles.
 */
public class Rates
{
	/** The servlet request of this call, its parameters replaced by the processor's. */
	static HttpServletRequest request(HttpServletRequest http, final Map<String, String> params)
	{
		return new HttpServletRequestWrapper(http)
		{
			public String getParameter(String name)
			{
				return params.get(name);
			}

			public Map getParameterMap()
			{
				return params;
			}
		};
	}

	/** Reads and removes the newest file the processor wrote with this name prefix (null if none). */
	static Object written(HttpServletRequest http, String prefix) throws Exception
	{
		File dir = new File(http.getSession().getServletContext().getRealPath("/images/ratesSendXMLFiles"));
		File newest = null;
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			if (files[i].getName().startsWith(prefix) && (newest == null || files[i].lastModified() >= newest.lastModified()))
			{
				newest = files[i];
			}
		}
		if (newest == null)
		{
			return null;
		}
		Object o = XstreamTool.toObj(new String(Files.readAllBytes(newest.toPath()), "UTF-8"));
		newest.delete();
		return o;
	}

	static synchronized void products(HttpServletRequest http, String getType, ProductsQueryResult r) throws Exception
	{
		Map<String, String> p = new HashMap<String, String>();
		p.put("getType", getType);
		BasePackage pack = new GetProductsProc().process(request(http, p));
		ProductList list = (ProductList) written(http, "products");
		if (list == null)
		{
			r.setReturnCode("Fail");
			r.setReturnInf(pack.getXml());
			return;
		}
		r.setProductList(list.getProductList());
	}

	static synchronized void rates(HttpServletRequest http, RatesQueryRequest q, RatesQueryResult r) throws Exception
	{
		// the app names the product by its code, the processor by its id
		Path.setExtendPath(http.getSession().getServletContext().getRealPath("/single-config"));
		InitData.create();
		Product product = null;
		for (Object o : ProductCommon.getFullProductList())
		{
			if (((Product) o).getProductCode().equals(q.getProductCode()))
			{
				product = (Product) o;
			}
		}
		if (product == null)
		{
			r.setReturnCode("Fail");
			r.setReturnInf("产品代码错误：" + q.getProductCode());
			return;
		}
		Map<String, String> p = new HashMap<String, String>();
		p.put("productId", product.getId());
		p.put("productCode", q.getProductCode());
		p.put("insuredAge", q.getInsuredAge());
		p.put("insuredGender", q.getInsuredGender());
		p.put("isSmoke", q.getIsSmoke());
		p.put("insuredOccupation", q.getInsuredOccupation());
		BasePackage pack = new RatesProc().process(request(http, p));
		RatesListWrapper w = (RatesListWrapper) written(http, "product" + product.getId() + "_");
		if (w == null)
		{
			r.setReturnCode("Fail");
			r.setReturnInf(product.getName() + "：" + pack.getXml());
			return;
		}
		List ages = new ArrayList();
		for (Object age : w.getInsuredAgeMapParam())
		{
			IsuredAgeMapParam a = new IsuredAgeMapParam();
			a.setAgeMapParam(age.toString());
			ages.add(a);
		}
		r.setProductName(product.getName());
		r.setInsuredAgeMapParam(ages);
		r.setPayPeriodMapParam(new ArrayList(w.getPayPeriodMapParam()));
		r.setEnsurePeriodMapParam(new ArrayList(w.getEnsurePeriodMapParam()));
		r.setRankMapParam(new ArrayList(w.getRankMapParam()));
		r.setHasRank(w.getHasRank());
		r.setCalculateType(w.getCalculateType());
		r.setBaseNumParam(w.getBaseNumParam());
		r.setBaseAmountParam(w.getBaseAmountParam());
		r.setRatesKeyValue(new ArrayList(w.getRatesKeyValue()));
		r.setSeperator(w.getSeperator());
	}
}
