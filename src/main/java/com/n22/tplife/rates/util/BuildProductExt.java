/*
 * Builds rated ProductExt entries for insurance products, and for products with a paired waiver
 * rider it creates both riders and links them. buildCommonProductExt walks every combination of
 * insured age (the given age and one year either side), pay mode, pay period, ensure period and
 * rank. For each one it builds a fresh Proposal with a fixed policyholder and an insured of that
 * age, creates a rider ProductExt on its Plan, reads the fee from its calculater and collects it
 * as a RatesDetail in a RatesListWrapper. The built_ methods read their choices from request
 * parameters and add two ProductExts, bound to each other by id, to the present proposal's plan.
 */
package com.n22.tplife.rates.util;

import static com.n22.tplife.rates.util.RatesGlobalConst.CALCULATE_TYPE_AMOUNT;
import static com.n22.tplife.rates.util.RatesGlobalConst.CALCULATE_TYPE_NUM;
import static com.n22.tplife.rates.util.RatesGlobalConst.CALCULATE_TYPE_RANK;
import static com.n22.tplife.rates.util.RatesGlobalConst.HAS_NOT_RANK;
import static com.n22.tplife.rates.util.RatesGlobalConst.HAS_RANK;

import com.n22.sfss.proposal.comm.ProposalComm;
import com.n22.sfss.proposal.comm.ProposalTool;
import com.n22.sfss.proposal.dao.ProductLoader;
import com.n22.tplife.rates.domain.base.RatesDetail;
import com.n22.tplife.rates.domain.base.RatesListWrapper;
import com.n22.tplife.rates.domain.parameter.RatesParameter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import gallalix.project.single.module.customer.Customer;
import gallalix.project.single.module.proposal.Plan;
import gallalix.project.single.module.proposal.Product;
import gallalix.project.single.module.proposal.Proposal;
import gallalix.project.single.module.proposal.base.DrawAge;
import gallalix.project.single.module.proposal.base.DrawMode;
import gallalix.project.single.module.proposal.base.DrawPeriod;
import gallalix.project.single.module.proposal.base.EnsurePeriod;
import gallalix.project.single.module.proposal.base.PayMode;
import gallalix.project.single.module.proposal.base.PayPeriod;
import gallalix.project.single.module.proposal.base.ProductExt;
import gallalix.project.single.module.proposal.base.Rank;

/**
 * ProductExt生成与封装工具
 * 1、产品不标准，无法使用公共解析模块，单独封装解析到该类处理
 * 2、保险费率俩套Product处理的，公共方法处理
 */
public class BuildProductExt {
	
	public RatesListWrapper buildSpecialProductExt(RatesParameter rp)throws Exception{
		return null;
	}
	
	/**
	 * 构造附加重大疾病保险
	 */
	public RatesListWrapper built_0171(RatesParameter rp, HttpServletRequest request) throws Exception{
		System.out.println("build special productExt 0171");
			
		String productId = "0171";//0171 附加重大疾病保险  0172 重大疾病豁免保费
		String productId2 = "0172";
		String insuredid = request.getParameter("insuredid");	
		Proposal proposal = ProposalTool.getPresentProposal(request);
		String parentId = request.getParameter("parentId");
		String payPeriodvalue = request.getParameter("PayPeriodList");
		String payModecode = request.getParameter("PayModeList");
		String ensurePeriodcode = request.getParameter("EnsurePeriodList");
		String ensurePeriodcode2 = request.getParameter("EnsurePeriodList2");
		String drawModeValue = request.getParameter("DrawModeList");
		String drawAgeValue = request.getParameter("DrawAgeList");
		String piecenum = request.getParameter("piecenum");
		
		// Both products are loaded by fixed ids, and the plan is looked up in the proposal held
		// for this request using the raw insuredid parameter.
		Product product = ProductLoader.getProductById(productId);
		Product product2 = ProductLoader.getProductById(productId2);	
		Plan plan = ProductLoader.getPlanByInsuredid(proposal, insuredid);
		// An empty parentId creates the rider with no parent; any other value, null included, is
		// passed to getProductExtById.
		ProductExt productExt = plan.createRiderProductExt(product, !"".equals(parentId)?plan.getProductExtById(parentId):null);
		// 保险期间
		EnsurePeriod ensurePeriod = ProductLoader.getEnsurePeriod(product,ensurePeriodcode);						
		PayMode pm1 = ProductLoader.getPayModeByCode(product,payModecode);
		// The pay period is looked up inside the chosen pay mode, so PayModeList must resolve
		// before PayPeriodList can.
		PayPeriod pp1 = ProductLoader.getPayPeriod(pm1,payPeriodvalue);
		productExt.setEnsurePeriod(ensurePeriod);
		// piecenum must parse as a double; a missing parameter throws NullPointerException and a
		// non-numeric one throws NumberFormatException, before the second rider is created.
		productExt.setNumber(Double.parseDouble(piecenum));
		productExt.setPayMode(pm1);
		productExt.setPayPeriod(pp1);					
		
		// The second rider follows the same parent rule but gets no pay mode, pay period or piece
		// count here, only draw mode, draw age and its own ensure period from EnsurePeriodList2.
		ProductExt productExt2 = plan.createRiderProductExt(product2, !"".equals(parentId)?plan.getProductExtById(parentId):null);
		// 保险期间
		EnsurePeriod ensurePeriod2 = ProductLoader.getEnsurePeriod(product2, ensurePeriodcode2);
		DrawMode drawMode = ProductLoader.getDrawModeByValue(product2,drawModeValue);
		DrawAge drawAge = ProductLoader.getDrawAgeByValue(product2,drawAgeValue);
		productExt2.setDrawMode(drawMode);
		productExt2.setDrawAge(drawAge);
		productExt2.setEnsurePeriod(ensurePeriod2);	
		// 双方关联
		productExt.setBindExt(productExt2.getId());
		productExt2.setBindExt(productExt.getId());
		
		return null;		
	}
	
	/**
	 * 重大疾病豁免保费
	 */
	public void built_0172(){
		System.out.println("build 0172");
	}
	
	/**
	 * 构造女性防癌险
	 */
	public void built_0871(HttpServletRequest request) throws Exception{
		System.out.println("build special productExt 0171");

		String productId = "0871";//0871  女性防癌险  0872 重大疾病豁免保费
		String productId2 = "0872";
		String insuredid = request.getParameter("insuredid");
		// tempinsuredid is the part before the first comma, e.g. "2,tempuser" gives "2"; a missing
		// insuredid throws NullPointerException here.
		String tempinsuredid = insuredid.split(",")[0];
		
		Proposal proposal = ProposalTool.getPresentProposal(request);
		String parentId = request.getParameter("parentId");
		String payPeriodvalue = request.getParameter("PayPeriodList");
		String payModecode = request.getParameter("PayModeList");
		String ensurePeriodcode = request.getParameter("EnsurePeriodList");
		String ensurePeriodcode2 = request.getParameter("EnsurePeriodList2");
		String drawModeValue = request.getParameter("DrawModeList");
		String drawAgeValue = request.getParameter("DrawAgeList");
		String piecenum = request.getParameter("piecenum");
		
		Product product = ProductLoader.getProductById(productId);
		Product product2 = ProductLoader.getProductById(productId2);	
		// Same two-rider build as built_0171 for the 0871/0872 pair, and the plan is still found
		// with the unsplit insuredid.
		Plan plan = ProductLoader.getPlanByInsuredid(proposal, insuredid);
		ProductExt productExt = plan.createRiderProductExt(product, !"".equals(parentId)?plan.getProductExtById(parentId):null);
		// 保险期间
		EnsurePeriod ensurePeriod = ProductLoader.getEnsurePeriod(product,ensurePeriodcode);						
		PayMode pm1 = ProductLoader.getPayModeByCode(product,payModecode);
		PayPeriod pp1 = ProductLoader.getPayPeriod(pm1,payPeriodvalue);
		productExt.setEnsurePeriod(ensurePeriod);
		productExt.setNumber(Double.parseDouble(piecenum));
		productExt.setPayMode(pm1);
		productExt.setPayPeriod(pp1);					
		
		ProductExt productExt2 = plan.createRiderProductExt(product2, !"".equals(parentId)?plan.getProductExtById(parentId):null);
		// 保险期间
		EnsurePeriod ensurePeriod2 = ProductLoader.getEnsurePeriod(product2, ensurePeriodcode2);
		DrawMode drawMode = ProductLoader.getDrawModeByValue(product2,drawModeValue);
		DrawAge drawAge = ProductLoader.getDrawAgeByValue(product2,drawAgeValue);
		productExt2.setDrawMode(drawMode);
		productExt2.setDrawAge(drawAge);
		productExt2.setEnsurePeriod(ensurePeriod2);	
		// 双方关联
		productExt.setBindExt(productExt2.getId());
		productExt2.setBindExt(productExt.getId());
		
		// The changed proposal is written back for this request before tempinsuredid is exposed as
		// a request attribute.
		ProposalTool.setPresentProposal(request, proposal);		
		
		request.setAttribute("tempinsuredid", tempinsuredid);
		
	}
	
	/**
	 * 女性重大疾病豁免保费
	 */
	public void built_0872(){
		System.out.println("build 0872");
	}
	
	/**
	 * 构造特需0971
	 */
	public void built_0971(HttpServletRequest request) throws Exception{
		System.out.println("build special productExt 0971");

		String productId = "0971";//0971	特定疾病特需定期健康保险	 0972 重大疾病豁免保费
		String productId2 = "0972";
		String insuredid = request.getParameter("insuredid");
		// Same steps as built_0871 for the 0971/0972 pair.
		String tempinsuredid = insuredid.split(",")[0];
		
		Proposal proposal = ProposalTool.getPresentProposal(request);
		String parentId = request.getParameter("parentId");
		String payPeriodvalue = request.getParameter("PayPeriodList");
		String payModecode = request.getParameter("PayModeList");
		String ensurePeriodcode = request.getParameter("EnsurePeriodList");
		String ensurePeriodcode2 = request.getParameter("EnsurePeriodList2");
		String drawModeValue = request.getParameter("DrawModeList");
		String drawAgeValue = request.getParameter("DrawAgeList");
		String piecenum = request.getParameter("piecenum");
		
		Product product = ProductLoader.getProductById(productId);
		Product product2 = ProductLoader.getProductById(productId2);	
		Plan plan = ProductLoader.getPlanByInsuredid(proposal, insuredid);
		ProductExt productExt = plan.createRiderProductExt(product, !"".equals(parentId)?plan.getProductExtById(parentId):null);
		// 保险期间
		EnsurePeriod ensurePeriod = ProductLoader.getEnsurePeriod(product,ensurePeriodcode);						
		PayMode pm1 = ProductLoader.getPayModeByCode(product,payModecode);
		PayPeriod pp1 = ProductLoader.getPayPeriod(pm1,payPeriodvalue);
		productExt.setEnsurePeriod(ensurePeriod);
		productExt.setNumber(Double.parseDouble(piecenum));
		productExt.setPayMode(pm1);
		productExt.setPayPeriod(pp1);					
		
		ProductExt productExt2 = plan.createRiderProductExt(product2, !"".equals(parentId)?plan.getProductExtById(parentId):null);
		// 保险期间
		EnsurePeriod ensurePeriod2 = ProductLoader.getEnsurePeriod(product2, ensurePeriodcode2);
		DrawMode drawMode = ProductLoader.getDrawModeByValue(product2,drawModeValue);
		DrawAge drawAge = ProductLoader.getDrawAgeByValue(product2,drawAgeValue);
		productExt2.setDrawMode(drawMode);
		productExt2.setDrawAge(drawAge);
		productExt2.setEnsurePeriod(ensurePeriod2);	
		// 双方关联
		productExt.setBindExt(productExt2.getId());
		productExt2.setBindExt(productExt.getId());
		
		// The proposal is stored back first, then the short insured id is exposed to the request.
		ProposalTool.setPresentProposal(request, proposal);		
		
		request.setAttribute("tempinsuredid", tempinsuredid);
		
	}
	
	/**
	 * 构造特需0972
	 */
	public void built_0972(){
		System.out.println("build 0972");
	}

	
	public RatesListWrapper built_0118(RatesParameter rp) throws Exception{
		return null;
	}
	
	
	/**
	 * 生成一般ProductExt
	 * 1、解析产品id
	 * 2、解析投被保人关系信息
	 * 3、解析投保人
	 * 4、解析被保人
	 * 5、解析ProductExt
	 */
	public RatesListWrapper buildCommonProductExt(RatesParameter rp) throws Exception{
		System.out.println("build common productExt");
		// Fees are formatted to two decimals and parsed back, so each stored rate is rounded, e.g.
		// 12.3456 becomes 12.35.
		DecimalFormat df = new DecimalFormat("#.00"); 	//常用性封装格式精确到两位	
		RatesListWrapper rlw = new RatesListWrapper();
		List ages = new ArrayList();
		// A missing insured age defaults to 1, so rates are built for ages 0, 1 and 2.
		int age = Integer.parseInt(rp.getInsuredAge()==null?"1":rp.getInsuredAge());//被保人年龄，缺省为1
		Product product = ProductLoader.getProductById(rp.getProductId());		
		List allPayMode = product.getAllPayMode();		
		List allEnsurePeriod = product.getAllEnsurePeriod();
		List rankList = product.getRankList();
		
		// The product's amount description is used as the calculation type; it picks the base
		// parameters below and how each ProductExt's number is set.
		rlw.setCalculateType(product.getAmountDescr());//设置计算方式，定额：2；定期：1；档次：3
		rlw.setInsuredAgeMapParam(ages);//参数，表示横坐标，NOTE：年龄，此处为多个年龄，根据被保人年龄生成
		rlw.setEnsurePeriodMapParam(allEnsurePeriod);//参数，表示折线，NOTE：保险期限
		rlw.setPayPeriodMapParam(allPayMode);//参数，NOTE：缴费方式列表
		
		// Rank products get base number 1 and their rank list, fixed-amount products get the
		// parsed actual amount as base, and type 1 products get base number 100 and the product
		// amount; any other type sets none of these.
		if(CALCULATE_TYPE_RANK.equals(rlw.getCalculateType())){//档次产品
			rlw.setRankMapParam(rankList);
			rlw.setBaseNumParam(1);
		}else if(CALCULATE_TYPE_AMOUNT.equals(rlw.getCalculateType())){//定额生成产品
			rlw.setRankMapParam(null);
			rlw.setBaseAmountParam(Double.parseDouble(product.getActualAmount()));
		}else if(CALCULATE_TYPE_NUM.equals(rlw.getCalculateType())){//定期生成产品
			rlw.setRankMapParam(null);			
			rlw.setBaseNumParam(100);
			rlw.setBaseAmountParam(product.getAmount());		
		}
		
		//构造衍生费率产品
		for(int i=(age-1);i<=(age+1);i++){// 生成年龄，被保人年龄及其前后各一岁
			// The age is recorded before the pay-mode checks, so it is listed even when the
			// product has no pay modes and yields no rates for it.
			ages.add(new StringBuffer().append(i+"".intern()));		
			if(allPayMode==null||allPayMode.size()==0) continue;
			Iterator itpm = allPayMode.iterator();//缴费模式循环
			while(itpm.hasNext()){				
				PayMode pm = (PayMode)itpm.next();
				if(pm.getAllPayPeriod()==null||pm.getAllPayPeriod().size()==0) continue;
				Iterator itpp = pm.getAllPayPeriod().iterator();//缴费期间循环
				while(itpp.hasNext()){
					PayPeriod pp = (PayPeriod)itpp.next();
					// An empty ensure-period list skips every pay period, so such a product yields
					// no details.
					if(allEnsurePeriod==null||allEnsurePeriod.size()==0) continue;
					Iterator itep = allEnsurePeriod.iterator();
					while(itep.hasNext()){
						EnsurePeriod ep = (EnsurePeriod)itep.next();
						// 有档次时每个档次生成一条费率，无档次时只生成一条
						boolean hasRank = rankList!=null&&rankList.size()!=0;
						Iterator itrank = hasRank?rankList.iterator():null;
						// Without ranks the do-while body runs exactly once; with ranks it repeats
						// until the iterator is drained, and the hasRank check comes first so the
						// null iterator is never touched.
						do{
							//1、解析产品id ==>ProductLoader
							//2、解析投、被关系信息
							String insuredid = "2"+",tempuser";
							String s = (insuredid.split(","))[0];
							//3、解析投保人
							Customer holder = new Customer();
							holder.setId("63680");
							holder.setName("testPerson");
							holder.setGenderCode("1");							
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							holder.setBirthday(sdf.parse("1985-04-04"));
							holder.setOccupationCode("010101");
							holder.setSmokeFlag("2");
							holder.setAge(ProposalComm.getYearCountBetweenDate(holder.getBirthday(), new Date()));
							//4、解析被保人				
							Customer insure = new Customer();
							insure.setId("2");
							insure.setName("testInsure");
							// A missing gender defaults to 0, while occupation and smoke flag are
							// passed through as given, null included.
							insure.setGenderCode(Integer.parseInt(rp.getInsuredGender()==null?"0":rp.getInsuredGender()));
							insure.setOccupationCode(rp.getInsuredOccupation());
							insure.setSmokeFlag(rp.getIsSmoke());
							insure.addRelation("105",holder.getId());
							String productId = rp.getProductId();
							//被保人信息录入到Proposal中
							Proposal proposal = new Proposal();
							proposal.setPolicyholder(holder);
							proposal.addPlan(insure);
							Plan plan = ProductLoader.getPlanByInsuredid(proposal, insuredid);							
							// The birthday is derived from loop age i, and the age the calculation
							// sees is then recomputed from that birthday rather than set to i
							// directly.
							insure.setBirthday(DateUtils.getBirthdayByAge(i));
							insure.setAge(ProposalComm.getYearCountBetweenDate(insure.getBirthday(), new Date()));
							plan.setInsurant(insure);	
							//5、解析ProductExt							
							String payModecode = pm.getCode();
							String payPeriodvalue = pp.getValue();
							String ensurePeriodcode = ep.getCode();//保险期限
							int i1=0,i2=0,i3=0,i4=0;//解析开关
							String drawModeValue=null;
							String drawAgeValue=null;
							String drawPeriodValue=null;
							String parentId = null; //预留字段
							String piecenum = null;
							String fee =null;
							// Rank products leave both values null; fixed-amount products carry
							// the actual amount as fee, and type 1 products carry a piece count of
							// 100, which later becomes the ProductExt's number.
							if(!CALCULATE_TYPE_RANK.equals(rlw.getCalculateType())){
								if(CALCULATE_TYPE_AMOUNT.equals(rlw.getCalculateType())){//定额产品							
									fee = product.getActualAmount();
								}else if(CALCULATE_TYPE_NUM.equals(rlw.getCalculateType())){//定期产品								
									piecenum = "100";//暂定							
								}
							}	
							String rankcode = null;
													
							RatesDetail rd = null;
							// Each rank pass takes one rank from the iterator, so one detail is
							// produced per rank.
							if(hasRank){
								Rank rank = (Rank)itrank.next();
								rankcode = rank.getCode();
								// Pay mode, pay period and ensure period are re-resolved from the
								// product by code and value, and a new rider ProductExt is added
								// to this combination's plan.
								PayMode pm1 = ProductLoader.getPayModeByCode(product,payModecode);
								PayPeriod pp1 = ProductLoader.getPayPeriod(pm1,payPeriodvalue);
								EnsurePeriod ensurePeriod = ProductLoader.getEnsurePeriod(product,ensurePeriodcode);	
								ProductExt productExt = plan.createRiderProductExt(product, !"".equals(parentId)?plan.getProductExtById(parentId):null);
								productExt.setPayMode(pm1);
								productExt.setPayPeriod(pp1);
								productExt.setEnsurePeriod(ensurePeriod);								
								if(i1!=0){
									DrawMode drawMode = ProductLoader.getDrawModeByValue(product,drawModeValue);
									productExt.setDrawMode(drawMode);
								}
								if(i2!=0){
									DrawAge drawAge = ProductLoader.getDrawAgeByValue(product,drawAgeValue);
									productExt.setDrawAge(drawAge);
								}
								if(i3!=0){
									DrawPeriod drawPeriod = ProductLoader.getDrawPeriod(ProductLoader.getDrawModeByValue(product,drawModeValue),drawPeriodValue);
									productExt.setDrawPeriod(drawPeriod);
								}	
								if(piecenum!=null) 	productExt.setNumber(Double.parseDouble(piecenum));		
								if(rankcode!=null){							
									Rank rank1 = ProductLoader.getRank(product, rankcode);
									productExt.setRank(rank1);							
								}
								// For fixed-amount products the number is the product's actual
								// amount.
								if(fee!=null){
									productExt.setNumber(new Double(fee));
								}
								//有档次时
								rd = new RatesDetail();
								rd.setHasRank(HAS_RANK);
								rd.setInsuredAge(i+"");
								// The detail records the pay period's code, while the ProductExt
								// was resolved by the period's value.
								rd.setPayPeriod(pp.getCode());
								rd.setEnsurePeriod(ep.getCode());
								rd.setRank(rank.getCode());
								rd.setBaseAmount(product.getAmount());
								// The fee is read only after pay mode, periods, number and rank
								// are set, because the calculater works from the ProductExt's
								// current state.
								double ratesCom = productExt.getCalculater().getActualFee();
								rd.setBaseFeeRates(Double.parseDouble(df.format(ratesCom)));
								rlw.add(rd);
							}else{	
								// The same build as the rank branch, except that the detail is
								// marked HAS_NOT_RANK and carries no rank.
								PayMode pm1 = ProductLoader.getPayModeByCode(product,payModecode);
								PayPeriod pp1 = ProductLoader.getPayPeriod(pm1,payPeriodvalue);
								EnsurePeriod ensurePeriod = ProductLoader.getEnsurePeriod(product,ensurePeriodcode);	
								ProductExt productExt = plan.createRiderProductExt(product, !"".equals(parentId)?plan.getProductExtById(parentId):null);
								productExt.setPayMode(pm1);
								productExt.setPayPeriod(pp1);
								productExt.setEnsurePeriod(ensurePeriod);								
								if(i1!=0){
									DrawMode drawMode = ProductLoader.getDrawModeByValue(product,drawModeValue);
									productExt.setDrawMode(drawMode);
								}
								if(i2!=0){
									DrawAge drawAge = ProductLoader.getDrawAgeByValue(product,drawAgeValue);
									productExt.setDrawAge(drawAge);
								}
								if(i3!=0){
									DrawPeriod drawPeriod = ProductLoader.getDrawPeriod(ProductLoader.getDrawModeByValue(product,drawModeValue),drawPeriodValue);
									productExt.setDrawPeriod(drawPeriod);
								}	
								if(piecenum!=null) 	productExt.setNumber(Double.parseDouble(piecenum));		
								if(i4!=0){
									Rank rank1 = ProductLoader.getRank(product, rankcode);
									productExt.setRank(rank1);							
								}
								if(fee!=null){
									productExt.setNumber(new Double(fee));
								}
								rd = new RatesDetail();
								rd.setHasRank(HAS_NOT_RANK);
								rd.setInsuredAge(i+"");
								rd.setPayPeriod(pp.getCode());
								rd.setEnsurePeriod(ep.getCode());
								// 没有档次，无需设置档次
								rd.setBaseAmount(product.getAmount());
								double ratesCom = productExt.getCalculater().getActualFee();
								rd.setBaseFeeRates(Double.parseDouble(df.format(ratesCom)));
								rlw.add(rd);
							}	
						}while(hasRank&&itrank.hasNext());
					}
				}
			}
		}
		// Returns one detail per combination, and none when the product has no pay modes, pay
		// periods or ensure periods.
		return rlw;		
	}
}
