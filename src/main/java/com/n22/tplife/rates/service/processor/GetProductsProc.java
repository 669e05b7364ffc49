/*
 * Builds an XML product catalogue for a request and writes it to a file with a millisecond
 * timestamp in its name under the web app's /images/ratesSendXMLFiles directory. process first
 * sets up the product factory from the app's single-config directory, then picks a product list by
 * the getType parameter, drops a fixed set of codes and ids, and sorts the rest with
 * ComparatorProductToXml. saveFile writes that XML to disk as UTF-8. The returned basePackage
 * carries only the message text set in process; the catalogue XML goes to the file.
 */
package com.n22.tplife.rates.service.processor;

import com.n22.tplife.rates.domain.base.ProductList;
import com.n22.tplife.rates.domain.base.ProductToXml;
import com.n22.tplife.rates.util.ComparatorProductToXml;
import com.n22.tplife.rates.util.StringUtils;
import com.n22.tplife.service.domain.base.BasePackage;
import com.n22.tplife.service.processor.base.ServiceProcessor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import gallalix.project.single.common.InitData;
import gallalix.project.single.common.Path;
import gallalix.project.single.module.proposal.Product;
import gallalix.project.single.module.proposal.ProductCommon;

public class GetProductsProc extends ServiceProcessor {
	@SuppressWarnings("unchecked")
	public BasePackage process(HttpServletRequest request) throws Exception{
		// This default message is what the caller gets back when no product list is chosen.
		basePackage.setXml("暂无相关数据");
		ServletContext application = request.getSession().getServletContext();
		//初始化产品工厂 
		Path.setExtendPath(application.getRealPath("/single-config"));
		InitData.create();

		String getType = StringUtils.trimToNull(request.getParameter("getType"));
		String productCode = StringUtils.trimToNull(request.getParameter("productCode"));
		// Any non-blank productCode replaces the message here, before the loop below uses the same
		// value to stop early.
		if(productCode!=null){
			basePackage.setXml("产品代码错误,请返回重输..");
		}
		List products = null;
		if(getType!=null){
			// Only "1" or "2" select a list, in either letter case; any other value leaves
			// products null, so no file is written and the default message is returned.
			if("1".equalsIgnoreCase(getType)){
				products = ProductCommon.getAllProductList();
			}
			else if("2".equalsIgnoreCase(getType)){
				products = ProductCommon.getFullProductList();
			}
			else{
				System.out.println("the getType param is not in selectedList");
			}
		}
		else{
			System.out.println("the getType param is null");
		}
		if(products != null){
			// For example, a timestamp of 1234567890123 gives
			// ".../images/ratesSendXMLFiles/products1234567890123.xml"; two requests in the same
			// millisecond use the same name, and the later write replaces the earlier file.
			String sendProductsFileName = new StringBuffer().
								append(application.getRealPath("/images/ratesSendXMLFiles"))
								.append("/products")
								.append(new Date().getTime())
								.append(".xml").toString();
			System.out.println(new StringBuffer().append("sendProductsFileName:")
					.append(sendProductsFileName).toString());
			List<ProductToXml> productXmlList = new ArrayList<ProductToXml>();
			Product product;
			for(int i=0;i<products.size();i++){
				ProductToXml xmlObject = new ProductToXml();
				product = (Product) products.get(i);
				// Skips a product when its code is one of 0871, 0872, 0971, 0972 or 1072, or when
				// its id is one of 0171, 0172, 0118, 0871, 0872, 0971 or 0972; codes and ids are
				// checked against separate lists.
				if(!"0872".equals(product.getProductCode()) && !"0871".equals(product.getProductCode())
				&& !"0971".equals(product.getProductCode()) && !"0972".equals(product.getProductCode())
				&& !"1072".equals(product.getProductCode()) && !"0171".equals(product.getId())
				&& !"0172".equals(product.getId()) && !"0118".equals(product.getId())
				&& !"0871".equals(product.getId()) && !"0872".equals(product.getId())
				&& !"0971".equals(product.getId()) && !"0972".equals(product.getId())){
					xmlObject.setProductId(product.getId());
					xmlObject.setProductCode(product.getProductCode());
					// The display name is the code followed directly by the name, for example code
					// "0101" and name "A" give "0101A".
					xmlObject.setProductName(new StringBuffer()
										.append(product.getProductCode())
										.append(product.getName())
										.toString());
					productXmlList.add(xmlObject);
					// Stops after the first kept product whose code equals productCode, so the
					// list holds every kept product up to and including it in source order; a
					// match that the filter removed does not stop the loop.
					if(productCode!=null&&productCode.equals(product.getProductCode())){
						break;
					}
				}
			}
			// Sorting comes after the loop, so an early stop cuts the list in source order, not in
			// sorted order.
			Collections.sort(productXmlList,new ComparatorProductToXml());	//排序
			ProductList productList = new ProductList();
			productList.setProductList(productXmlList);
			String str = super.basePackage.ObjectToXML(productList);
			saveFile(sendProductsFileName,str);
			System.out.println(sendProductsFileName);
		}
		if(products == null || products.size() == 0){
			return basePackage;
		}
		return basePackage;
	}
	
	/**
	 * Creates the file or overwrites it, and writes UTF-8 text; any failure is wrapped in a
	 * RuntimeException that propagates out of process.
	 */
	public void saveFile(String fileName,String str){
		try {
			FileOutputStream o = new FileOutputStream(new File(fileName));
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(o, "UTF-8"));
			writer.write(str);
			writer.close();
			o.close();
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}
	}
}
