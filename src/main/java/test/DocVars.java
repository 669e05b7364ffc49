/*
 * Supplies sample data for a typeset proposal document through IVarSet. The constructor fills
 * three maps in one pass: part switches, the proposal tree (applicant, agent, bless text, cover,
 * plans) and company image paths. It also fills a font path map from DocFonts.buildFontMap.
 * getValue(String) hands out one of these four maps by name. buildBenefitTable lays out a table as
 * positioned DocumentText cells on a DocumentPanel.
 */
package test;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.DocumentText;
import gallalix.tool.document.typeset.element.TypesetText;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IVarSet;
import gallalix.tool.vision.LexColor;
import gallalix.tool.vision.LexFont;
import gallalix.tool.vision.LexFontFamily;

public class DocVars implements IVarSet {
	Map partMap = new HashMap();

	Map proposalMap = new HashMap();

	Map companyMap = new HashMap();

	Map fontMap;

	public DocVars()
	{
		// Must run first: buildBenefitTable, called later in this constructor, reads the HEI path
		// from this map.
		this.fontMap = DocFonts.buildFontMap();

	//控制是否展开
		partMap.put("COVER", new Integer(1));
		partMap.put("CORPORATION_PROFILE", new Integer(1));
		partMap.put("BLESS_WORD", new Integer(1));
		partMap.put("POLICY_PLAN", new Integer(1));
		partMap.put("BENEFIT_TABLE", new Integer(1));
		partMap.put("COVERAGE", new Integer(1));
		partMap.put("AGENT_INFO", new Integer(1));

	//投保人资料
		int applicantGender = 1;
		Map aplicant = new HashMap();
			aplicant.put("NAME", "李四");
			// Gender code 0 picks the first title, 1 the second and any other value the combined
			// form; here 1 is used.
			aplicant.put("GENDER_DESCR", applicantGender == 0 ? "先生" : applicantGender == 1 ? "女士" : "先生/女士");
		proposalMap.put("APPLICANT", aplicant);

	//代理人资料
		proposalMap.put("HAS_APPLICANT", new Integer(1));
		Map agent = new HashMap();
			agent.put("NAME", t("王五"));
			agent.put("CODE", t("0010001"));
			agent.put("HOMEPAGE", t("http://www.agent.example"));
			agent.put("QUALIFICATION_CODE", t("1123456"));
			agent.put("MOBILE", t("13800000000"));
			agent.put("EMAIL", t("agent@mail.example"));
			agent.put("WORK_ADDRESS", t("上海"));
			agent.put("HONOR", t(null));
		proposalMap.put("AGENT", agent);

	//祝福语
		proposalMap.put("BLESS_WORD", "　　在人生的航程中，我们将困难一一估算。我们准备充足，除了毅力、自信和勇气，还有坚固的风帆和舰艇，即使险滩、漩涡、暗礁......又有何惧？人世沧桑轻舟过，寿险助您渡难关！");

	//封面资料
		proposalMap.put("COVER", "examples/res/cover.jpg");

	//公司资料
		companyMap.put("WATERMARK", "examples/res/watermark.png");
		companyMap.put("TITLE_IMAGE", "examples/res/title.png");

	//投保计划
		int planNum = 1;
		// Each list is stored as an array beside a COUNT entry holding its length, and the two
		// must stay equal when the data changes.
		proposalMap.put("PLAN_COUNT", new Integer(planNum));
		Map[] planList = new Map[planNum];
		proposalMap.put("PLAN", planList);
		for (int i = 0; i < planNum; i++)
		{
			int prodNum = 2;
			Map plan = new HashMap();
			planList[i] = plan;

			plan.put("PRODUCT_COUNT", new Integer(prodNum));
			Map insurant = new HashMap();
				insurant.put("NAME", "赵政");
				insurant.put("GENDER", "男");
				insurant.put("AGE", new Integer(26));
			plan.put("INSURANT", insurant);
			double totalPremium = 0;

			Map[] prodList = new Map[prodNum];
			for (int j = 0; j < prodNum; j++)
			{
				// Product 0 is the main policy, with IS_MAIN 1, two paragraphs of two and one
				// items and the benefit table; product 1 is the rider, with the marker in SPACE
				// and a single paragraph.
				double premium = (j == 0 ? 6667.15 : 1205.4);
				totalPremium += premium;
				Map prod = new HashMap();
				prodList[j] = prod;

				boolean part = (j == 1);
				prod.put("SPACE", part ? "附" : "");
				prod.put("NAME", (j == 0 ? "假想人寿测试主险1" : "假想人寿测试附加险1"));
				prod.put("ABBR_NAME", (j == 0 ? "测试主1" : "测试附1"));
				prod.put("AMOUNT", "" + (j == 0 ? 100000 : 50000) + "元");
				prod.put("PAY_PERIOD", "10年交");
				prod.put("INSURE_PERIOD", "保至100岁");
				// Premiums are summed as doubles and formatted only for display, so the plan total
				// 6667.15 + 1205.4 is shown as 7872.55元.
				prod.put("PREMIUM", "" + getValue(premium) + "元");
				prod.put("IS_MAIN", new Integer(!part ? 1 : 0));

				int paragraphNum = j == 0 ? 2 : 1;
				prod.put("PARAGRAPH_COUNT", new Integer(paragraphNum));
				Map[] paragraphList = new Map[paragraphNum];
				prod.put("PARAGRAPH", paragraphList);
				for (int p = 0; p < paragraphNum; p++)
				{
					Map paragraph = new HashMap();
					paragraphList[p] = paragraph;
					
					paragraph.put("TITLE", j == 0 ? (p == 0 ? "身故保险金" : "生存保险金") : "重大疾病保险金");

					int itemNum = j == 0 ? (p == 0 ? 2 : 1) : 1;
					paragraph.put("ITEM_COUNT", new Integer(itemNum));
					Map[] itemList = new Map[itemNum];
					paragraph.put("ITEM", itemList);
					for (int t = 0; t < itemNum; t++)
					{
						String text = j == 0
							? (p == 0
								? (t == 0
									? "被保险人身故，本公司按以下二者之和给付身故保险金，本合同终止。"
									: "本保险实际交纳的保险费的105％；累积红利保险金额对应的现金价值。")
								: "被保险人于本合同生效后至70周岁保单生效对应日期间，在每满两周年的保单生效对应日生存，本公司按该保单生效对应日基本保险金额与累积红利保险金额二者之和的" +
								  "10%给付生存保险金。")
							: "被保险人于本合同生效（或合同效力恢复）之日起一年内，由本公司认可医院（详见释义）的专科医生（详见释义）确诊初次发生本合同所指的重大疾病（详见释义），本公司按以下二者之和给付重大疾病保险金，本合同终止。";

						Map item = new HashMap();
						itemList[t] = item;

						item.put("TEXT", "　　" + text);
					}
				}

				if (j == 0) prod.put("TABLE", buildBenefitTable());
			}

			plan.put("PREMIUM", "" + getValue(totalPremium) + "元");

			plan.put("PRODUCT", prodList);
		}
	}

	/**
	 * Formats a non-negative amount to two decimals via whole cents: 1205.4 gives num 120540, so
	 * "1205" + "." + "40"; a remainder such as 5 is padded to "05", and 0 becomes "00".
	 */
	private String getValue(double dd) {
		int num = (int)Math.round(dd * 100);

		return "" + num / 100 + "." + (num % 100 == 0 ? "00" : (num % 100 < 10 ? "0" + num % 100 : "" + num % 100));
	}

	private DocumentPanel buildBenefitTable()
	{
		DocumentPanel dp = new DocumentPanel();

		LexFontFamily fontBase = new LexFontFamily("hei", (String)fontMap.get("HEI"));

		LexColor titleColor = new LexColor(255, 150, 60);

		int width = 1900;
		int y = 0;
		
		int cols = 9;
		// column width; the remainder is added to the last column
		int dw = width / cols;
		// With width 1900 and 9 columns, dw is 211 and wd is 1, so eight columns are 211 wide and
		// the last is 212.
		int wd = width % cols;
		
		// 430 / 9 is 47, which is clamped to the 1–30 range, so the table font size is 30.
		int fontSize = 430 / cols;
		if (fontSize > 30)
			fontSize = 30;
		if (fontSize < 1)
			fontSize = 1;

		LexFont font = fontBase.derive(fontSize);

		String[][] title1 = new String[][] {{"保险年度", "已达年龄", "身故保险金", "生存金", "现金价值", "累积红利", "累计保费"}, {"低", "中", "高"}};
		int[][] colS = new int[][] {{1, 1, 1, 1, 1, 3, 1}, {1, 1, 1}};
		int[][] rowS = new int[][] {{2, 2, 2, 2, 2, 1, 2}, {1, 1, 1}};

		// Header row 0 spans 1,1,1,1,1,3,1 = 9 columns. Its first five cells and its last cell are
		// two rows tall. col0 sums the spans of the first five tall cells (5), so row 1's three
		// cells sit under the three-column cell at columns 5 to 7.
		int col0 = 0;
		for (int w = 0; w < 2; w++)
		{
			int col = col0;
			for (int i = 0; i < colS[w].length; i++)
			{
				col += colS[w][i];
				if (rowS[w][i] > 1 && i < 5)
					col0 += colS[w][i];
				// col is the column just past this cell. The cell ending at column 9 gets the
				// extra wd pixel and, below, the right border.
				DocumentText dt = new DocumentText(title1[w][i], LexColor.WHITE, titleColor, font, (int)font.getSize(), colS[w][i] * dw + (col < cols ? 0 : wd), rowS[w][i] * 50, DocumentText.ALIGN_CENTER, DocumentText.ALIGN_MIDDLE);
				int dx = (col - colS[w][i]) * dw;
				int ww = 2;
				dt.setBorderColor(LexColor.WHITE);
				dt.setLeftBorder(ww);
				dt.setRightBorder(col == cols ? ww : -1);
				dt.setTopBorder(ww);
				// The bottom border goes only on cells that reach the header's lower edge: every
				// row 1 cell and the two-row cells of row 0.
				dt.setBottomBorder(w == 1 || (w == 0 && rowS[w][i] == 2) ? ww : -1);
				dt.setLocation(dx, y);
				dp.add(dt);
			}

			y += 50;
		}

		int cc = 0;
		// Rows are drawn for age 26 and each multiple of 5 up to 95, 15 rows in all. Column 0 is
		// the policy year (age 26 is year 1), column 1 is the age, and the rest hold random values
		// below 20000 that change on every build.
		for (int i = 26; i < 100; i++)
			if (i % 5 == 0 || i == 26 || i == 100)
			{
				for (int j = 0; j < cols; j++)
				{
					String text = "" + (j == 0 ? (i - 25) : (j == 1 ? i : new Random().nextInt(20000)));
					// cc % 10 < 5 leaves the first five rows unfilled and greys the next five,
					// repeating in bands of five.
					DocumentText dt = new DocumentText(text, LexColor.BLACK, cc % 10 < 5 ? null : new LexColor(192, 192, 192), font, (int)font.getSize(), (j < cols - 1 ? 0 : wd) + dw, 50, j > 1 ? DocumentText.ALIGN_RIGHT : DocumentText.ALIGN_CENTER, DocumentText.ALIGN_MIDDLE);
					int dx = j * dw;
					dt.setLocation(dx, y);
					dp.add(dt);
				}

				y += 50;
				cc++;
			}

		String[] notice = new String[] {"1. 上述演示数据经过取整处理。",
				                        "2. 本产品的保险利益演示基于公司的精算及其他假设，不代表公司的历史经营业绩，也不代表对公司未来经营业绩的预期，保单的红利分配是不确定的。"};

		for (int i = 0; i < notice.length; i++)
		{
			// result[0] is used as the text height and result[1] as the text to draw; the cell
			// gets 6 extra pixels and at least 32.
			Object[] result = TypesetText.format(notice[i], font, 1900, 50);
			String el = (String)result[1];
			int hei = (Integer)result[0] + 6;
			
			DocumentText dt = new DocumentText(el, LexColor.BLACK, null, font, 50, 1900, hei > 32 ? hei : 32, DocumentText.ALIGN_LEFT, DocumentText.ALIGN_MIDDLE);

			dt.setLocation(0, y);
			dp.add(dt);

			y += dt.getHeight();
		}

		// Two header rows and 15 body rows bring y to 850, and the notices add their heights, so
		// the panel height matches the content.
		dp.setSize(1900, y);

		return dp;
	}

	@Override
	public Object getValue(String s) throws VariableSearchException {
		// Unknown names yield null rather than an exception.
		return "PART".equals(s) ? partMap : ("PROPOSAL".equals(s) ? proposalMap : ("CORPORATION".equals(s) ? companyMap : ("FONT_PATH".equals(s) ? fontMap : null)));
	}

	public String getName() {
		return "proposal_typeset";
	}

	public String t(String str)
	{
		return str == null ? "" : str;
	}
}
