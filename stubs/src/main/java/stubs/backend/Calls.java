// Stands in for the insurer's back-end (the app's server, which can't be had): part of a small working replacement.
package stubs.backend;

import com.evletix.intserv.insu.domain.UserSession;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BConfirmLoginRequest;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BConfirmLoginResult;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BScanRequest;
import com.evletix.intserv.insu.ipad.barcodeLogin.domain.BScanResult;
import com.evletix.intserv.insu.ipad.model.common.StringValue;
import com.evletix.intserv.insu.ipad.model.system.LoginRequest;
import com.evletix.intserv.insu.ipad.model.system.LoginResult;
import com.evletix.intserv.insu.ipad.model.system.LogoutResult;
import com.evletix.intserv.insu.ipad.model.system.UpdatePassWordRequest;
import com.evletix.intserv.insu.ipad.model.system.UpdatePassWordResult;
import com.evletix.intserv.insu.ipad.model.system.ValidateImageResult;
import com.evletix.intserv.insu.ipad.model.system.ValidateObj;
import com.evletix.intserv.insu.ipad.model.system.VersionRequest;
import com.evletix.intserv.insu.ipad.model.system.VersionResult;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.InsertProblemRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.InsertProblemResult;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.ProblemInfoXml;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemInfoRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemInfoResult;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemListRequest;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.QueryProblemListResult;
import com.evletix.intserv.insu.ipad.problemFeedback.xml.ReplyInfoResult;
import com.evletix.intserv.insu.ipad.service_center.domain.AcceptedCustomerRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.AcceptedCustomerResult;
import com.evletix.intserv.insu.ipad.service_center.domain.ProductsQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.ProductsQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.RatesQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SApplyQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SApplyQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommisionInfoQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommissionQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCommissionQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SCustomerQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SDownloadPDFResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SLoanBalanceQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyDetailQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyProblemQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyProblemQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SPolicyQueryResult;
import com.evletix.intserv.insu.ipad.service_center.domain.SRenewalQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SRenewalQueryResult;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgCategoryResult;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgRequest;
import com.evletix.intserv.insu.ipad.sms.domain.QuerySysMsgResult;
import com.evletix.intserv.insu.ipad.sms.domain.UploadStatusChangedSysMsgRequest;
import com.evletix.intserv.insu.ipad.sms.domain.UploadStatusChangedSysMsgResult;
import com.n22.sfss.sms.domain.SystemMessage;
import com.n22.sfss.sms.domain.SystemMessageCategory;
import com.n22.tplife.customercenter.domain.AcceptedCustomerBeriefInfo;
import com.n22.tplife.service_center.domain.ClaimInfo;
import com.n22.tplife.service_center.domain.Commi_page_list;
import com.n22.tplife.service_center.domain.CommisionDetailInfo;
import com.n22.tplife.service_center.domain.CommissionInfo;
import com.n22.tplife.service_center.domain.ContractBene;
import com.n22.tplife.service_center.domain.DividendDetailDate;
import com.n22.tplife.service_center.domain.DividendInfo;
import com.n22.tplife.service_center.domain.DividendProductInfo;
import com.n22.tplife.service_center.domain.InsuredPerson;
import com.n22.tplife.service_center.domain.LoanBalanceInfo;
import com.n22.tplife.service_center.domain.LoanBalanceItem;
import com.n22.tplife.service_center.domain.PayRecords;
import com.n22.tplife.service_center.domain.PersonDetail;
import com.n22.tplife.service_center.domain.PersonOtherInfo;
import com.n22.tplife.service_center.domain.PersonWork;
import com.n22.tplife.service_center.domain.Policy;
import com.n22.tplife.service_center.domain.PolicyDetail;
import com.n22.tplife.service_center.domain.PolicyProblem;
import com.n22.tplife.service_center.domain.PolicyProblemParamWrapper;
import com.n22.tplife.service_center.domain.Policyholder;
import com.n22.tplife.service_center.domain.PreservationInfo;
import com.n22.tplife.service_center.domain.ProductLife;
import com.n22.tplife.service_center.domain.Renewal;
import com.n22.tplife.service_center.domain.RenewalParamWrapper;
import com.n22.tplife.syncresource.domain.StaticFileInfo;
import com.n22.tplife.syncresource.domain.StaticResourceInfo;
import com.n22.tplife.syncresource.domain.SyncRequest;
import com.n22.tplife.syncresource.domain.SyncResponse;
import com.n22.tplife.syncresource.domain.SyncStaticResource;
import com.hessian.model.PolicyStatusModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

/**
 * Stands in for the insurer's back-end: computes the answer of each call (by its applyCode) from
 * the request and the back-end's tables.
 */
public class Calls
{
	/** Calls answered without a live session: before login, the 0002 message calls, feedback, sync. */
	static final String OPEN = ",ac_022,ac_001,ad_027,pro_001,sms_001,sms_002,sms_003,sync,";
	/** Rows a page, as the app's lists show them. */
	static final int PAGE = 20;

	static final Map<String, Class> RESULTS = new HashMap<String, Class>();
	static
	{
		Object[] codes = { "ac_001", LoginResult.class, "ac_002", LogoutResult.class, "ac_022", ValidateImageResult.class,
				"ad_027", VersionResult.class, "pwd_001", UpdatePassWordResult.class, "sc_001", SPolicyQueryResult.class,
				"sc_002", SPolicyDetailQueryResult.class, "sc_003", SCustomerQueryResult.class, "sc_004", SRenewalQueryResult.class,
				"sc_005", SPolicyProblemQueryResult.class, "sc_006", SCommissionQueryResult.class,
				"sc_009", SCommisionInfoQueryResult.class, "sc_010", SDownloadPDFResult.class, "sc_011", SApplyQueryResult.class,
				"sc_012", SLoanBalanceQueryResult.class, "cc_001", AcceptedCustomerResult.class,
				"sms_001", QuerySysMsgCategoryResult.class, "sms_002", QuerySysMsgResult.class,
				"sms_003", UploadStatusChangedSysMsgResult.class, "pro_001", InsertProblemResult.class,
				"pro_003", QueryProblemListResult.class, "pro_004", QueryProblemInfoResult.class, "bc_001", BScanResult.class,
				"bc_002", BConfirmLoginResult.class, "products_001", ProductsQueryResult.class,
				"rates_001", RatesQueryResult.class, "sync", SyncResponse.class };
		for (int i = 0; i < codes.length; i += 2)
		{
			RESULTS.put((String) codes[i], (Class) codes[i + 1]);
		}
	}

	/** A new reply of the class the app casts this call's reply to. */
	static XmlResponse result(String code)
	{
		try
		{
			Class c = RESULTS.get(code);
			return c == null ? new XmlResponse() : (XmlResponse) c.getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	static Data d()
	{
		return Backend.data;
	}

	static boolean has(String s)
	{
		return s != null && s.trim().length() > 0;
	}

	/** True if no filter is given or the value contains it. */
	static boolean like(String value, String filter)
	{
		return !has(filter) || String.valueOf(value).contains(filter.trim());
	}

	/** True if the date lies in [from, to]; with month set, the "to" bound (yyyy-MM-01) covers its whole month. */
	static boolean within(Date date, String from, String to, boolean month)
	{
		if (has(from) && (date == null || date.before(Data.date(from.trim()))))
		{
			return false;
		}
		if (has(to))
		{
			Calendar end = Calendar.getInstance();
			end.setTime(Data.date(to.trim()));
			end.add(month ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
			return date != null && date.before(end.getTime());
		}
		return true;
	}

	/** Page pageNo (from 1) of size rows. */
	static List page(List all, int pageNo, int size)
	{
		int from = Math.max(pageNo - 1, 0) * size;
		return new ArrayList(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
	}

	static int pages(int total, int size)
	{
		return (total + size - 1) / size;
	}

	static int num(String s, int otherwise)
	{
		return has(s) ? Integer.parseInt(s.trim()) : otherwise;
	}

	static String gender(String code)
	{
		return "1".equals(code) ? "男" : "2".equals(code) ? "女" : "";
	}

	/** The customer row with the names the person beans use (realName, celler, gender...). */
	static Data.Row person(String customerId)
	{
		return person(d().row("customer", "customerId", customerId));
	}

	/** The same for a customer row already at hand (null gives an empty row). */
	static Data.Row person(Data.Row c)
	{
		Data.Row p = new Data.Row();
		if (c != null)
		{
			p.putAll(c);
			p.put("realName", c.s("customerName"));
			p.put("celler", c.s("mobile"));
			p.put("gender", "1".equals(c.s("genderCode")) ? "M" : "F");
			p.put("genderName", gender(c.s("genderCode")));
			p.put("certiType", c.s("certiTypeName"));
		}
		return p;
	}

	/** The agent's policy with this code, or null. */
	static Data.Row policyRow(Data.Row agent, String policyCode)
	{
		Data.Row p = d().row("policy", "policyCode", String.valueOf(policyCode));
		return p != null && agent != null && p.s("agentId").equals(agent.s("agentId")) ? p : null;
	}

	/** Sum of a field over the rows. */
	static double sum(List<Data.Row> rows, String field)
	{
		double s = 0;
		for (Data.Row r : rows)
		{
			s += r.d(field);
		}
		return Math.round(s * 100) / 100.0;
	}

	/** A policy list entry: names, genders and age joined from its customers, premium summed from its products. */
	static Policy policy(Data.Row p)
	{
		Policy o = p.bean(Policy.class);
		Data.Row holder = person(p.s("applicantId"));
		Data.Row insured = person(p.s("insuredId"));
		double prem = sum(d().rows("product", "policyCode", p.s("policyCode")), "normalPrem");
		o.setCustomerName(holder.s("realName"));
		o.setCusGenderName(holder.s("gender"));
		o.setInsuredName(insured.s("realName"));
		o.setInsGenderName(insured.s("gender"));
		o.setAge(Data.age(Data.date(insured.s("birthday")), new Date()));
		o.setPeriodPrem(prem);
		o.setStandPrem(prem);
		return o;
	}

	static void answer(String code, XmlRequest q, Data.Row agent, Backend.Session s, XmlResponse r, HttpServletRequest http)
			throws Exception
	{
		r.setReturnCode("Sucess");
		synchronized (d())
		{
			if (code.equals("ac_022"))
			{
				((ValidateImageResult) r).setValidateObj(captcha());
			}
			else if (code.equals("ac_001"))
			{
				login((LoginRequest) q, (LoginResult) r);
			}
			else if (code.equals("ac_002"))
			{
				s.ended = true;
				r.setReturnCode("LOGOUT_SUCCESS");
				r.setReturnInf("已退出登录");
			}
			else if (code.equals("pwd_001"))
			{
				password(agent, (UpdatePassWordRequest) q, r);
			}
			else if (code.equals("ad_027"))
			{
				version((VersionRequest) q, (VersionResult) r);
			}
			else if (code.equals("sc_001"))
			{
				policies(agent, (SPolicyQueryRequest) q, (SPolicyQueryResult) r);
			}
			else if (code.equals("sc_002"))
			{
				policyDetail(agent, (SPolicyQueryRequest) q, (SPolicyDetailQueryResult) r);
			}
			else if (code.equals("sc_003"))
			{
				customerDetail(agent, (SCustomerQueryRequest) q, (SCustomerQueryResult) r);
			}
			else if (code.equals("cc_001"))
			{
				customers(agent, (AcceptedCustomerRequest) q, (AcceptedCustomerResult) r);
			}
			else if (code.equals("sc_004"))
			{
				renewals(agent, (SRenewalQueryRequest) q, (SRenewalQueryResult) r);
			}
			else if (code.equals("sc_005"))
			{
				problems(agent, (SPolicyProblemQueryRequest) q, (SPolicyProblemQueryResult) r);
			}
			else if (code.equals("sc_006") || code.equals("sc_009"))
			{
				commissions(agent, (SCommissionQueryRequest) q, r);
			}
			else if (code.equals("sc_010"))
			{
				notice(agent, (SDownloadPDFRequest) q, (SDownloadPDFResult) r);
			}
			else if (code.equals("sc_011"))
			{
				applications(agent, (SApplyQueryRequest) q, (SApplyQueryResult) r);
			}
			else if (code.equals("sc_012"))
			{
				loans(agent, (SLoanBalanceQueryRequest) q, (SLoanBalanceQueryResult) r);
			}
			else if (code.equals("sms_001"))
			{
				List list = new ArrayList();
				for (Data.Row c : d().rows("msgcat"))
				{
					list.add(c.bean(SystemMessageCategory.class));
				}
				((QuerySysMsgCategoryResult) r).setMsgCategoryList(list);
			}
			else if (code.equals("sms_002"))
			{
				messages((QuerySysMsgRequest) q, (QuerySysMsgResult) r);
			}
			else if (code.equals("sms_003"))
			{
				messageStatus((UploadStatusChangedSysMsgRequest) q, r);
			}
			else if (code.equals("pro_001"))
			{
				newFeedback((InsertProblemRequest) q, r);
			}
			else if (code.equals("pro_003"))
			{
				feedbackList((QueryProblemListRequest) q, (QueryProblemListResult) r);
			}
			else if (code.equals("pro_004"))
			{
				feedbackDetail((QueryProblemInfoRequest) q, (QueryProblemInfoResult) r);
			}
			else if (code.equals("bc_001") || code.equals("bc_002"))
			{
				qrLogin(agent, code, q, r);
			}
			else if (code.equals("sync"))
			{
				sync((SyncRequest) q, (SyncResponse) r);
			}
		}
		// the rate processors keep their own lock (they share the engine and the send folder)
		if (code.equals("products_001"))
		{
			Rates.products(http, ((ProductsQueryRequest) q).getGetType(), (ProductsQueryResult) r);
		}
		else if (code.equals("rates_001"))
		{
			Rates.rates(http, (RatesQueryRequest) q, (RatesQueryResult) r);
		}
		else if (!RESULTS.containsKey(code))
		{
			r.setReturnCode("Fail");
			r.setReturnInf("未知的交易代码：" + code);
		}
	}

	static void fail(XmlResponse r, String inf)
	{
		r.setReturnCode("Fail");
		r.setReturnInf(inf);
	}

	/** A four-digit code and its picture (PNG, Base64). */
	static ValidateObj captcha() throws Exception
	{
		String code = String.valueOf(1000 + Backend.random.nextInt(9000));
		BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(235, 235, 220));
		g.fillRect(0, 0, 80, 30);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
		for (int i = 0; i < 4; i++)
		{
			g.setColor(new Color(Backend.random.nextInt(150), Backend.random.nextInt(150), Backend.random.nextInt(150)));
			g.drawString(code.substring(i, i + 1), 8 + i * 17, 22 + Backend.random.nextInt(5) - 2);
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		ValidateObj v = new ValidateObj();
		v.setValidateCode(code);
		v.setValidateImage(Base64.getEncoder().encodeToString(png.toByteArray()));
		return v;
	}

	static void login(LoginRequest q, LoginResult r) throws Exception
	{
		Data.Row a = d().row("agent", "userName", String.valueOf(q.getUsername()));
		if (a == null || !a.s("password").equals(q.getPassword()))
		{
			fail(r, "用户名或密码错误");
			return;
		}
		Backend.Session s = Backend.login(a);
		a.fill(r);
		// the reply's user name is the agent's name; the account travels in userAccount
		r.setUserName(a.s("agentName"));
		r.setSessionId(s.id);
		r.setKey(s.key);
		UserSession user = new UserSession();
		user.setChName(a.s("agentName"));
		user.setPersonId(a.s("agentId"));
		user.setUserAccount(a.s("userAccount"));
		user.setAgentCode(a.s("agentCode"));
		r.setUser(user);
		r.setValidateObj(captcha());
		List<StringValue> modules = new ArrayList<StringValue>();
		for (String m : a.s("modules").split(","))
		{
			StringValue v = new StringValue();
			v.setStringValue("SFSS.ANDROID." + m.trim());
			modules.add(v);
		}
		r.setModuleList(modules);
		r.setReturnCode("LOGIN_SUCCESS");
		r.setReturnInf("登录成功");
	}

	static void password(Data.Row agent, UpdatePassWordRequest q, XmlResponse r)
	{
		if (!agent.s("userName").equals(q.getUserName()))
		{
			fail(r, "只能修改本人的密码");
		}
		else if (!agent.s("password").equals(q.getOldPassWord()))
		{
			fail(r, "原密码错误");
		}
		else if (!has(q.getNewPassWord()))
		{
			fail(r, "新密码不能为空");
		}
		else
		{
			agent.put("password", q.getNewPassWord());
			r.setReturnInf("密码修改成功");
		}
	}

	/** Compares dotted version numbers part by part. */
	static int compareVersions(String a, String b)
	{
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++)
		{
			int c = Integer.compare(i < x.length ? num(x[i].replaceAll("\\D", ""), 0) : 0, i < y.length ? num(y[i].replaceAll("\\D", ""), 0) : 0);
			if (c != 0)
			{
				return c;
			}
		}
		return 0;
	}

	static void version(VersionRequest q, VersionResult r)
	{
		Data.Row v = d().rows("version").get(0);
		boolean update = compareVersions(String.valueOf(q.getVersionNumber()), v.s("versionNumber")) < 0;
		r.setIsUpdate(update ? "1" : "0");
		if (update)
		{
			r.setDownLoadUrl(Backend.base() + "/sfss/files/" + v.s("file"));
			List<String> msgs = new ArrayList<String>();
			Collections.addAll(msgs, v.s("msgs").split("/"));
			r.setUpdateMsgs(msgs);
		}
		r.setReturnInf(update ? "有新版本 " + v.s("versionNumber") : "已是最新版本");
	}

	static void policies(Data.Row agent, SPolicyQueryRequest q, SPolicyQueryResult r)
	{
		boolean all = "1".equals(q.getIsListing());
		List<Policy> list = new ArrayList<Policy>();
		for (Data.Row p : d().rows("policy", "agentId", agent.s("agentId")))
		{
			Policy o = policy(p);
			if (all || like(o.getCustomerName(), q.getHolderName()) && like(o.getPolicyCode(), q.getPolicyCode())
					&& like(o.getApplyCode(), q.getApplyCode_sc()) && within(o.getAcceptDate(), q.getAcceptBeginDate(), q.getAcceptEndDate(), true)
					&& (q.getMinPeriodPrem() <= 0 || o.getPeriodPrem() >= q.getMinPeriodPrem())
					&& (q.getMaxPeriodPrem() <= 0 || o.getPeriodPrem() <= q.getMaxPeriodPrem())
					&& (!has(q.getIsOrphanPolicy()) || q.getIsOrphanPolicy().equals(o.getIsOrphanPolicy())))
			{
				list.add(o);
			}
		}
		Collections.sort(list, new Comparator<Policy>()
		{
			public int compare(Policy a, Policy b)
			{
				return b.getAcceptDate().compareTo(a.getAcceptDate());
			}
		});
		r.setPolicys(page(list, num(q.getPageNo(), 1), PAGE));
	}

	static List beans(String table, String key, String value, Class type)
	{
		List list = new ArrayList();
		for (Data.Row row : d().rows(table, key, value))
		{
			list.add(row.bean(type));
		}
		return list;
	}

	static void policyDetail(Data.Row agent, SPolicyQueryRequest q, SPolicyDetailQueryResult r)
	{
		Data.Row p = policyRow(agent, q.getPolicyCode());
		if (p == null)
		{
			fail(r, "未找到保单 " + q.getPolicyCode());
			return;
		}
		String code = p.s("policyCode");
		Data.Row holder = person(p.s("applicantId"));
		Data.Row insured = person(p.s("insuredId"));
		List<Data.Row> products = d().rows("product", "policyCode", code);
		PolicyDetail detail = p.bean(PolicyDetail.class);
		detail.setCustomerName(holder.s("realName"));
		detail.setAgentCode(agent.s("agentCode"));
		detail.setAgentName(agent.s("agentName"));
		detail.setNormalPrem(sum(products, "normalPrem"));
		detail.setPeriodPrem(sum(products, "normalPrem"));
		r.setAgentId(agent.s("agentId"));
		r.setPolicyCode(code);
		r.setPoliDetail(detail);
		List types = new ArrayList();
		for (Data.Row row : products)
		{
			ProductLife l = row.bean(ProductLife.class);
			l.setInsured1(insured.s("customerId"));
			l.setInsured1Name(insured.s("realName"));
			types.add(l);
		}
		r.setPolicyTypeList(types);
		r.setContractHolderList(new ArrayList(Collections.singletonList(holder.bean(Policyholder.class))));
		r.setContractInsuredList(new ArrayList(Collections.singletonList(insured.bean(InsuredPerson.class))));
		r.setContractBeneList(beans("bene", "policyCode", code, ContractBene.class));
		r.setPayRecordsList(beans("pay", "policyCode", code, PayRecords.class));
		r.setPreservationList(beans("preservation", "policyCode", code, PreservationInfo.class));
		r.setClaimList(beans("claim", "policyCode", code, ClaimInfo.class));
		r.setDividendDownloadList(beans("notice", "policyCode", code, DividendInfo.class));
		// dividends grouped by year, one entry a year holding its products
		Map<Integer, DividendDetailDate> years = new java.util.TreeMap<Integer, DividendDetailDate>();
		for (Data.Row row : d().rows("dividend", "policy_code", code))
		{
			DividendProductInfo info = row.bean(DividendProductInfo.class);
			DividendDetailDate date = years.get(info.getDate_year());
			if (date == null)
			{
				date = new DividendDetailDate();
				date.setYear(info.getDate_year());
				date.setPolicyCode(code);
				date.setDateList(new ArrayList());
				date.setReallo_date(info.getReallo_date());
				for (Data.Row n : d().rows("notice", "policyCode", code))
				{
					date.setPdf(date.isPdf() || n.s("date_year").equals(String.valueOf(info.getDate_year())));
				}
				years.put(info.getDate_year(), date);
			}
			date.getDateList().add(info);
			date.setDividend_product_count(date.getDateList().size());
		}
		r.setDividendList(new ArrayList(years.values()));
	}

	static void customerDetail(Data.Row agent, SCustomerQueryRequest q, SCustomerQueryResult r)
	{
		Data.Row c = d().row("customer", "customerId", String.valueOf(q.getCustomerId()));
		if (c == null || !c.s("agentId").equals(agent.s("agentId")))
		{
			fail(r, "未找到客户 " + q.getCustomerId());
			return;
		}
		Data.Row p = person(c);
		r.setPersonDetail(p.bean(PersonDetail.class));
		r.setPersonWork(p.bean(PersonWork.class));
		r.setPersonOtherInfo(p.bean(PersonOtherInfo.class));
		List holder = new ArrayList(), insured = new ArrayList();
		for (Data.Row row : d().rows("policy", "agentId", agent.s("agentId")))
		{
			if (row.s("applicantId").equals(c.s("customerId")))
			{
				holder.add(policy(row));
			}
			if (row.s("insuredId").equals(c.s("customerId")))
			{
				insured.add(policy(row));
			}
		}
		r.setContractHolderList(holder);
		r.setContractInsuredList(insured);
	}

	static void customers(Data.Row agent, AcceptedCustomerRequest q, AcceptedCustomerResult r)
	{
		List list = new ArrayList();
		for (Data.Row c : d().rows("customer", "agentId", agent.s("agentId")))
		{
			if (like(c.s("customerName"), q.getCustomerName()) && like(c.s("mobile"), q.getMobile())
					&& within(Data.date(c.s("birthday")), q.getStartBirthday(), q.getEndBirthday(), true))
			{
				Data.Row o = person(c);
				o.put("genderCode", o.s("gender"));
				list.add(o.bean(AcceptedCustomerBeriefInfo.class));
			}
		}
		r.setAcceptCustomer(page(list, num(q.getPageNo(), 1), PAGE));
	}

	static void renewals(Data.Row agent, SRenewalQueryRequest q, SRenewalQueryResult r)
	{
		RenewalParamWrapper w = q.getRenewalParamWrapper() == null ? new RenewalParamWrapper() : q.getRenewalParamWrapper();
		boolean all = "1".equals(q.getIsListing());
		List<Renewal> list = new ArrayList<Renewal>();
		for (Data.Row row : d().rows("renewal"))
		{
			Data.Row p = policyRow(agent, row.s("policy_Code"));
			if (p == null)
			{
				continue;
			}
			Data.Row holder = person(p.s("applicantId"));
			Renewal o = row.bean(Renewal.class);
			o.setReal_Name(holder.s("realName"));
			o.setCustomer_Id(holder.s("customerId"));
			o.setGenderName(holder.s("gender"));
			o.setAgeName(String.valueOf(Data.age(Data.date(holder.s("birthday")), new Date())));
			o.setApply_Date(Data.date(p.s("applyDate")));
			o.setAccept_date(Data.date(p.s("acceptDate")));
			o.setPeriod_Prem(sum(d().rows("product", "policyCode", p.s("policyCode")), "normalPrem"));
			if (all || like(o.getPolicy_Code(), w.getPolicyCode()) && like(o.getReal_Name(), w.getAppName())
					&& within(o.getDue_Time(), w.getDueDateYearFrom(), w.getDueDateYearTo(), true))
			{
				list.add(o);
			}
		}
		Collections.sort(list, new Comparator<Renewal>()
		{
			public int compare(Renewal a, Renewal b)
			{
				return a.getDue_Time().compareTo(b.getDue_Time());
			}
		});
		w.setCurrentPage(Math.max(w.getCurrentPage(), 1));
		w.setList(page(list, w.getCurrentPage(), PAGE));
		r.setRenewalParamWrapper(w);
	}

	/** The problem item states; the app sends a state as its place in this list, from 1. */
	static final List<String> PROBLEM_STATES = java.util.Arrays.asList("待发放", "已发放", "已回复", "已回销", "异常回销");

	static void problems(Data.Row agent, SPolicyProblemQueryRequest q, SPolicyProblemQueryResult r)
	{
		PolicyProblemParamWrapper w = q.getProblemParamWrapper() == null ? new PolicyProblemParamWrapper() : q.getProblemParamWrapper();
		boolean all = "1".equals(q.getIsListing());
		List<PolicyProblem> list = new ArrayList<PolicyProblem>();
		for (Data.Row row : d().rows("problem"))
		{
			Data.Row p = policyRow(agent, row.s("policyCode"));
			if (p == null)
			{
				continue;
			}
			Data.Row holder = person(p.s("applicantId"));
			PolicyProblem o = row.bean(PolicyProblem.class);
			o.setApplicantName(holder.s("realName"));
			o.setGender(holder.s("gender"));
			o.setAge(Data.age(Data.date(holder.s("birthday")), new Date()));
			o.setCustomer_id(holder.s("customerId"));
			if (all || like(o.getApplicantName(), w.getAppName()) && like(o.getSendCode(), w.getSendCode())
					&& (!has(w.getStatusNote()) || String.valueOf(PROBLEM_STATES.indexOf(o.getStatusNote()) + 1).equals(w.getStatusNote().trim()))
					&& like(o.getCategoryType(), w.getCategoryType())
					&& within(o.getSendTime(), w.getSendTimeYearFrom(), w.getSendTimeYearTo(), true))
			{
				list.add(o);
			}
		}
		Collections.sort(list, new Comparator<PolicyProblem>()
		{
			public int compare(PolicyProblem a, PolicyProblem b)
			{
				return b.getSendTime().compareTo(a.getSendTime());
			}
		});
		w.setAgentCode(agent.s("agentCode"));
		w.setCurrentPage(Math.max(w.getCurrentPage(), 1));
		w.setTotalNum(list.size());
		w.setTotalPage(pages(list.size(), PAGE));
		w.setList(page(list, w.getCurrentPage(), PAGE));
		r.setProblemParamWrapper(w);
	}

	/** A month's commission: before tax = FYC + RYC + award; paid = before tax - tax - sales tax - deductions. */
	static CommissionInfo commission(Data.Row c)
	{
		CommissionInfo i = c.bean(CommissionInfo.class);
		double before = c.d("fyc") + c.d("ryc") + c.d("awardStand");
		i.setYearMonth(c.s("year") + "-" + (c.s("month").length() < 2 ? "0" : "") + c.s("month"));
		i.setMoneyBeforeTax(before);
		i.setBefore_money(before);
		i.setMoney(Math.round((before - c.d("tax") - c.d("salesTax") - c.d("deduct_money")) * 100) / 100.0);
		return i;
	}

	static void commissions(Data.Row agent, SCommissionQueryRequest q, XmlResponse r)
	{
		List<Data.Row> rows = new ArrayList<Data.Row>();
		for (Data.Row c : d().rows("commission", "agentId", agent.s("agentId")))
		{
			if (c.s("year").equals(q.getYear()))
			{
				rows.add(c);
			}
		}
		Collections.sort(rows, new Comparator<Data.Row>()
		{
			public int compare(Data.Row a, Data.Row b)
			{
				return Integer.parseInt(a.s("month")) - Integer.parseInt(b.s("month"));
			}
		});
		if (r instanceof SCommissionQueryResult)
		{
			Commi_page_list page = new Commi_page_list();
			CommissionInfo total = page.getTotal();
			total.setYear(q.getYear());
			for (Data.Row c : rows)
			{
				CommissionInfo i = commission(c);
				page.getList().add(i);
				total.setFyc(total.getFyc() + i.getFyc());
				total.setRyc(total.getRyc() + i.getRyc());
				total.setAwardStand(total.getAwardStand() + i.getAwardStand());
				total.setTax(total.getTax() + i.getTax());
				total.setSalesTax(total.getSalesTax() + i.getSalesTax());
				total.setDeduct_money(total.getDeduct_money() + i.getDeduct_money());
				total.setMoneyBeforeTax(total.getMoneyBeforeTax() + i.getMoneyBeforeTax());
				total.setBefore_money(total.getBefore_money() + i.getBefore_money());
				total.setMoney(Math.round((total.getMoney() + i.getMoney()) * 100) / 100.0);
			}
			page.setNowyear(q.getYear());
			page.setNowmonth(q.getMonth());
			((SCommissionQueryResult) r).setCommiList(page);
			return;
		}
		List info = new ArrayList();
		for (Data.Row c : rows)
		{
			if (num(c.s("month"), 0) == num(q.getMonth(), -1))
			{
				CommissionInfo i = commission(c);
				String[] names = { "首年佣金", "续年佣金", "奖金", "税前合计", "个人所得税", "营业税", "其他扣款", "实发佣金" };
				double[] money = { i.getFyc(), i.getRyc(), i.getAwardStand(), i.getMoneyBeforeTax(), -i.getTax(), -i.getSalesTax(),
						-i.getDeduct_money(), i.getMoney() };
				for (int k = 0; k < names.length; k++)
				{
					CommisionDetailInfo di = new CommisionDetailInfo();
					di.setCommisionId(String.valueOf(k + 1));
					di.setCommisionName(names[k]);
					di.setMoney(money[k]);
					info.add(di);
				}
			}
		}
		((SCommisionInfoQueryResult) r).setInfoList(info);
	}

	static void notice(Data.Row agent, SDownloadPDFRequest q, SDownloadPDFResult r) throws Exception
	{
		Data.Row n = d().row("notice", "annualDividendId", String.valueOf(q.getAnndivId()));
		if (n == null || policyRow(agent, n.s("policyCode")) == null)
		{
			fail(r, "未找到红利通知书 " + q.getAnndivId());
			return;
		}
		double amount = 0;
		for (Data.Row dv : d().rows("dividend", "policy_code", n.s("policyCode")))
		{
			if (dv.s("date_year").equals(n.s("date_year")))
			{
				amount += dv.d("amount_11");
			}
		}
		byte[] pdf = Data.pdf("Annual dividend notice " + n.s("annualDividendId"), "Policy: " + n.s("policyCode"),
				"Year: " + n.s("date_year"), "Anniversary: " + n.s("ceffectAnniversary"), "Dividend: " + Math.round(amount * 100) / 100.0,
				"Agent: " + n.s("agentCode"));
		r.setFileName(n.s("annualDividendId") + ".pdf");
		r.setStrBase64(Base64.getEncoder().encodeToString(pdf));
	}

	static void applications(Data.Row agent, SApplyQueryRequest q, SApplyQueryResult r)
	{
		boolean all = "1".equals(q.getIsListing());
		List<PolicyStatusModel> list = new ArrayList<PolicyStatusModel>();
		for (Data.Row a : d().rows("application", "agentId", agent.s("agentId")))
		{
			if (all || like(a.s("sendCode"), q.getInsureCoed()) && like(a.s("realName"), q.getCustomerName())
					&& within(Data.date(a.s("holdDate")), q.getStartApplyDate(), q.getEndApplyDate(), false))
			{
				list.add(a.bean(PolicyStatusModel.class));
			}
		}
		Collections.sort(list, new Comparator<PolicyStatusModel>()
		{
			public int compare(PolicyStatusModel a, PolicyStatusModel b)
			{
				return b.getHoldDate().compareTo(a.getHoldDate());
			}
		});
		r.setTotal(list.size());
		r.setApplicationParamList(page(list, q.getPageNo(), q.getPageSize() > 0 ? q.getPageSize() : PAGE));
	}

	static void loans(Data.Row agent, SLoanBalanceQueryRequest q, SLoanBalanceQueryResult r)
	{
		List<LoanBalanceInfo> list = new ArrayList<LoanBalanceInfo>();
		for (Data.Row c : d().rows("customer", "agentId", agent.s("agentId")))
		{
			// the app asks for a holder's name or a policy number
			boolean byName = like(c.s("customerName"), q.getApplicant());
			List items = new ArrayList();
			double total = 0;
			for (Data.Row p : d().rows("policy", "applicantId", c.s("customerId")))
			{
				for (Data.Row l : d().rows("loan", "policyCode", p.s("policyCode")))
				{
					if (!byName && !p.s("policyCode").equals(String.valueOf(q.getApplicant()).trim()))
					{
						continue;
					}
					items.add(l.bean(LoanBalanceItem.class));
					total += l.d("loanBalance");
				}
			}
			if (!items.isEmpty())
			{
				LoanBalanceInfo info = person(c).bean(LoanBalanceInfo.class);
				info.setApplicant(c.s("customerName"));
				info.setAge(Data.age(info.getBirthday(), new Date()));
				info.setItemList(items);
				info.setTotalLoanBalance(Math.round(total * 100) / 100.0);
				list.add(info);
			}
		}
		r.setLoanBalanceList(list);
	}

	static void messages(QuerySysMsgRequest q, QuerySysMsgResult r)
	{
		long since = q.getLastSucSyncTime();
		List list = new ArrayList();
		for (Data.Row m : d().rows("msg", "userId", String.valueOf(q.getUserId())))
		{
			if (Data.date(m.s("lastUpdateTime")).getTime() > since)
			{
				list.add(m.bean(SystemMessage.class));
			}
		}
		r.setMsgList(list);
		r.setServerTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date()));
	}

	static void messageStatus(UploadStatusChangedSysMsgRequest q, XmlResponse r)
	{
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date());
		int n = 0;
		List[] ids = { q.getReadMsgIds(), q.getDeleteMsgIds() };
		String[] fields = { "readStatus", "removeStatus" };
		for (int k = 0; k < 2; k++)
		{
			for (Object id : ids[k] == null ? new ArrayList() : ids[k])
			{
				Data.Row m = d().row("msg", "msgId", String.valueOf(id));
				if (m != null && m.s("userId").equals(q.getUserId()))
				{
					m.put(fields[k], "0");
					m.put("lastUpdateTime", now);
					n++;
				}
			}
		}
		r.setReturnInf(n + "条消息状态已更新");
	}

	static void newFeedback(InsertProblemRequest q, XmlResponse r)
	{
		if (!has(q.getProblemTheme()) || !has(q.getProblemContext()))
		{
			fail(r, "问题主题和内容不能为空");
			return;
		}
		int id = 0;
		for (Data.Row f : d().rows("feedback"))
		{
			id = Math.max(id, num(f.s("problemId"), 0));
		}
		Data.Row f = new Data.Row();
		f.put("problemId", String.valueOf(id + 1));
		f.put("userAccount", String.valueOf(q.getUserAccount()));
		f.put("problemTheme", q.getProblemTheme());
		f.put("problemContext", q.getProblemContext());
		f.put("problemStatus", "1");
		f.put("problemType", q.getProblemType() == null ? "" : String.valueOf(q.getProblemType()));
		f.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		f.put("email", String.valueOf(q.getEmail()));
		f.put("mobileNumber", String.valueOf(q.getMobileNumber()));
		f.put("agentCode", String.valueOf(q.getAgentCode()));
		if (has(q.getProblemImageStr()))
		{
			f.put("problemImageStr", q.getProblemImageStr());
		}
		d().rows("feedback").add(f);
		r.setReturnInf("问题已提交，编号 " + (id + 1));
	}

	static void feedbackList(QueryProblemListRequest q, QueryProblemListResult r)
	{
		List<Data.Row> rows = new ArrayList<Data.Row>(d().rows("feedback", "userAccount", String.valueOf(q.getUserAccount())));
		Collections.sort(rows, new Comparator<Data.Row>()
		{
			public int compare(Data.Row a, Data.Row b)
			{
				return b.s("createTime").compareTo(a.s("createTime"));
			}
		});
		List list = new ArrayList();
		for (Data.Row f : rows)
		{
			list.add(f.bean(ProblemInfoXml.class));
		}
		r.setQueryProblemList(page(list, q.getPageNum(), q.getPageRecord() > 0 ? q.getPageRecord() : PAGE));
	}

	/** The Base64 picture a feedback or reply row names (made from its name), or null. */
	static String image(Data.Row row, String stored) throws Exception
	{
		if (has(row.get(stored)))
		{
			return row.s(stored);
		}
		return has(row.get("image")) ? Base64.getEncoder().encodeToString(Data.file(row.s("image"), "")) : null;
	}

	static void feedbackDetail(QueryProblemInfoRequest q, QueryProblemInfoResult r) throws Exception
	{
		Data.Row f = d().row("feedback", "problemId", String.valueOf(q.getProblemId()));
		if (f == null)
		{
			fail(r, "未找到问题 " + q.getProblemId());
			return;
		}
		f.fill(r);
		r.setProblemImageStr(image(f, "problemImageStr"));
		List replies = new ArrayList();
		for (Data.Row row : d().rows("reply", "problemId", f.s("problemId")))
		{
			ReplyInfoResult reply = row.bean(ReplyInfoResult.class);
			reply.setReplyImageStr(image(row, "replyImageStr"));
			replies.add(reply);
		}
		r.setProblemReplys(replies);
	}

	/** QR web login: bc_001 records the scan of a login key, bc_002 confirms it once for the agent. */
	static void qrLogin(Data.Row agent, String code, XmlRequest q, XmlResponse r)
	{
		String key = code.equals("bc_001") ? ((BScanRequest) q).getLoginKey() : ((BConfirmLoginRequest) q).getLoginKey();
		if (!has(key))
		{
			fail(r, "无效的二维码");
			return;
		}
		Data.Row row = d().row("qrlogin", "loginKey", key);
		if (row != null && row.s("state").equals("confirmed"))
		{
			fail(r, "二维码已使用");
			return;
		}
		if (row == null)
		{
			row = new Data.Row();
			row.put("loginKey", key);
			d().rows("qrlogin").add(row);
		}
		row.put("agentId", agent.s("agentId"));
		row.put("state", code.equals("bc_001") ? "scanned" : "confirmed");
		r.setReturnInf(code.equals("bc_001") ? "已扫描" : "网页登录已确认");
	}

	/** The bytes of a static resource file. */
	static byte[] resourceBytes(Data.Row res) throws Exception
	{
		return Data.file(res.s("fileId") + "." + res.s("fileSuffix"), res.s("description"));
	}

	static void sync(SyncRequest q, SyncResponse r) throws Exception
	{
		List out = new ArrayList();
		for (Object o : q.getSyncList() == null ? new ArrayList() : q.getSyncList())
		{
			SyncStaticResource in = (SyncStaticResource) o;
			Date since = Data.date(in.getLastSyncDate());
			List resources = new ArrayList();
			for (Data.Row row : d().rows("resource"))
			{
				if ((in.getUseDeviceType() == null || row.s("useDeviceType").equals(String.valueOf(in.getUseDeviceType())))
						&& (since == null || Data.date(row.s("lastUpdateTime")).after(since)))
				{
					byte[] bytes = resourceBytes(row);
					StaticFileInfo file = row.bean(StaticFileInfo.class);
					file.setFileSize(bytes.length);
					file.setMd5Code(md5(bytes));
					file.setUrl(Backend.base() + "/sfss/downloadFile.svs?fileId=" + row.s("fileId"));
					file.setUploadTime(Data.date(row.s("lastUpdateTime")).getTime());
					StaticResourceInfo info = row.bean(StaticResourceInfo.class);
					info.setDefaultFileInfo(file);
					resources.add(info);
				}
			}
			SyncStaticResource res = new SyncStaticResource();
			res.setSynCode(in.getSynCode());
			res.setUseDeviceType(in.getUseDeviceType());
			res.setUserId(in.getUserId());
			res.setLastSyncDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date()));
			res.setResourceList(resources);
			res.setResourceUpdateList(new ArrayList());
			res.setReturnCode("Sucess");
			out.add(res);
		}
		r.setSyncList(out);
	}

	static String md5(byte[] bytes) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(bytes))
		{
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
