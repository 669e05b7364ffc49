/*
 * Answers a rate request. process copies the trimmed request parameters into a RatesParameter,
 * builds a RatesListWrapper through buildProductExt, converts it to XML and writes that XML to a
 * file whose name includes the productId. The file is written only when isInDirectory confirms
 * that the resolved name still sits directly in the send directory, because productId comes
 * straight from the request into the path. Errors while building are printed and not rethrown, so
 * XML is still produced from whatever rlw holds, which may be null.
 */
package com.n22.tplife.rates.service.processor;

import com.n22.sfss.proposal.dao.ProductLoader;
import com.n22.sfss.proposal.global.FoctorConfig;
import com.n22.tplife.rates.domain.base.RatesListWrapper;
import com.n22.tplife.rates.domain.parameter.RatesParameter;
import com.n22.tplife.rates.util.BuildProductExt;
import com.n22.tplife.rates.util.StringUtils;
import com.n22.tplife.service.domain.base.BasePackage;
import com.n22.tplife.service.processor.base.ServiceProcessor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import gallalix.project.single.common.InitData;
import gallalix.project.single.common.Path;
import gallalix.project.single.module.proposal.Product;

public class RatesProc extends ServiceProcessor {
	public BasePackage process(HttpServletRequest request) throws Exception{
		basePackage.setXml("暂无相关数据");
		ServletContext application = request.getSession().getServletContext();
		//初始化产品工厂 
		Path.setExtendPath(application.getRealPath("/single-config"));
		InitData.create();
		
		RatesParameter rp = new RatesParameter();
		//接收参数
		rp.setInsuredAge(StringUtils.trimToNull(request.getParameter("insuredAge")));
		rp.setInsuredGender(StringUtils.trimToNull(request.getParameter("insuredGender")));
		rp.setInsuredOccupation(StringUtils.trimToNull(request.getParameter("insuredOccupation")));
		rp.setIsSmoke(StringUtils.trimToNull(request.getParameter("isSmoke")));
		rp.setProductId(StringUtils.trimToNull(request.getParameter("productId")));
		rp.setProductCode(StringUtils.trimToNull(request.getParameter("productCode")));
		rp.setPayMode(StringUtils.trimToNull(request.getParameter("payMode")));
		rp.setPayPeriod(StringUtils.trimToNull(request.getParameter("payPeriod")));
		rp.setEnsurePeriod(StringUtils.trimToNull(request.getParameter("ensurePeriod")));
		String sendDir = application.getRealPath("/images/ratesSendXMLFiles");
		// For example, productId "0101" and timestamp 1234567890123 give
		// ".../product0101_1234567890123.xml"; a missing productId gives "productnull_...".
		String sendFileName = new StringBuffer().append(sendDir)
														.append("/product").append(rp.getProductId())
														.append("_").append(new Date().getTime())
														.append(".xml")
														.toString();
		System.out.println(new StringBuffer().append("getParam:").append(rp.toString())
				.append("\nsendFileName:").append(sendFileName).toString());
		//接收参数完毕
		RatesListWrapper rlw = null;
		try {
			// buildProductExt returns null for a special product, so the getter on the next lines
			// throws; the catch prints that error and rlw stays null.
			rlw = buildProductExt(rp);	//构建产品件 
			//将保障期限、交费年期、档次列表复制为新列表
			List tempList = new ArrayList();
			List payperiodList = new ArrayList();
			List rankList = new ArrayList();
			if(rlw.getEnsurePeriodMapParam() != null){
				tempList.addAll(rlw.getEnsurePeriodMapParam());
			}
			if(rlw.getPayPeriodMapParam() != null){
				payperiodList.addAll(rlw.getPayPeriodMapParam());
			}
			if(rlw.getRankMapParam() != null){
				rankList.addAll(rlw.getRankMapParam());
			}
			rlw.setEnsurePeriodMapParam(tempList);
			rlw.setPayPeriodMapParam(payperiodList);
			rlw.setRankMapParam(rankList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String str = super.basePackage.ObjectToXML(rlw);
		// For example, productId "/../../a" yields ".../product/../../a_1.xml", whose canonical
		// parent is the directory above sendDir, so nothing is written.
		if(isInDirectory(sendDir, sendFileName)){
			saveFile(sendFileName,str);
		}
		else{
			System.out.println("the productId param is not a valid file name part");
		}
		return basePackage;
	}

	/**
	 * Canonical paths resolve "." and ".." segments before the two directories are compared; a
	 * null dir becomes the relative path "null", and an IOException from resolving the path
	 * propagates out of process.
	 */
	private static boolean isInDirectory(String dir, String fileName) throws IOException{
		File base = new File(String.valueOf(dir)).getCanonicalFile();
		File parent = new File(fileName).getCanonicalFile().getParentFile();
		return base.equals(parent);
	}
	/**
	 * 负责调用计算以得到产品扩展类
	 * 特别产品不在此处理，返回null
	 */
	public RatesListWrapper buildProductExt(RatesParameter rp) throws Exception{
		RatesListWrapper rlw = null;
		Product product = ProductLoader.getProductById(rp.getProductId());
		// The first factor decides the branch; an empty factor list makes get(0) throw, and that
		// exception leaves buildProductExt and is caught in process.
		List factorNames = new FoctorConfig().getFactors(product);
		if(factorNames.get(0).toString().equals("special")){
			//特别产品的不在此进行处理
			System.out.println(new StringBuffer().append("productId ")
					.append(rp.getProductId())
					.append(" is special product...").toString());
		}
		else{
			//普通产品直接在此通过
			rlw = new BuildProductExt().buildCommonProductExt(rp);
		}
		return rlw;
	}
	/**
	 * The finally block closes the file stream even when writing fails, and a second close after a
	 * normal close does nothing; a write error is wrapped in a RuntimeException.
	 */
	public static void saveFile(String fileName,String str){
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(fileName));
			BufferedWriter bos = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
			bos.write(str);
			bos.close();
			fos.close();
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		} finally {
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e2) {}
			}
		}
	}
}
