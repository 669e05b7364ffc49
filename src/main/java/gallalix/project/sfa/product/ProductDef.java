/*
 * Describes one insurance product as a serializable bean: scalar attributes such as id, name,
 * code, sale dates and list order, plus lists and maps of pay, insure, rank, rule and rider
 * definitions. Each collection stays null until its first add or set call creates it, so callers
 * of getters like getRuleList or getPayList must handle null, not just an empty list. Risk-amount
 * rules come from the product's own map or, when none was ever set, from the corporation's
 * per-type definitions. ProductVrt and ProductGrp extend this class, and ProductManager indexes
 * instances by id and by their main and rider flags.
 */
package gallalix.project.sfa.product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.product.attribute.InsureDef;
import gallalix.project.sfa.product.attribute.PayDef;
import gallalix.project.sfa.product.attribute.Purchase;
import gallalix.project.sfa.product.attribute.RankDef;
import gallalix.project.sfa.product.base.Corporation;
import gallalix.project.sfa.product.base.RiskAmount;
import gallalix.project.sfa.product.data.DataGrabber;
import gallalix.project.sfa.product.interest.InterestDef;
import gallalix.project.sfa.product.rule.Rule;
import gallalix.tool.process.IProcessor;

public class ProductDef implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * Default value of type; ProductGrp's constructor replaces it with TYPE_GROUP through setType.
     */
    public static final int TYPE_PRODUCT = 1;

    int type = TYPE_PRODUCT;
    String id; //产品id
    String name; //产品名称
    String abbrName; //产品简称
    String typeDesc; //类型描述
    String code; //代码
    IProcessor numberDefault;
    IProcessor onSale;
    double unitAmount;
    Date saleBeginDate;
    Date saleEndDate;
    int sequence; //在产品列表中出现的序号
    boolean hidden; // 是否是隐藏的

    Corporation corporation; //保险公司
    List productType; //产品类型
    boolean main; //是否是主险
    boolean rider; //是否能作为附险
    Purchase purchase; //购买属性
    List plusAuto; //跟随自动增加的险种
    Map accuAmount; //累积额定义
    Map accuPremium; //累积的保费定义
    InterestDef interestDefine; //利率定义
    List payList; //缴费定义
    List insureList; //投保定义
    List rankList; //投保阶梯定义
    List ruleList; //规则列表
    List bindList;
    List ruleSkippedIdList; //跳过的规则id列表
    List riderIdList; //附加险id列表
    IProcessor delay;
    /**
     * Maps a key, passed as productTypeId, to an IProcessor rule; while it is null, getRiskAmount
     * falls back to the corporation.
     */
    Map riskAmount;

    Map appendMap; //附加信息

    DataGrabber dataGrabber; //数据获取类

    ProductPlug plug; //产品插件

    Map additional; //其他

    /**
     * Creates the map on first call, and a repeated key replaces the earlier rule. After any call,
     * getRiskAmount consults only this map and never falls back to the corporation.
     */
    public void setRiskAmount(String productTypeId, IProcessor rule)
    {
        if (riskAmount == null)
            riskAmount = new HashMap();

        riskAmount.put(productTypeId, rule);
    }

    /**
     * Takes the rule from the product's own map when that map exists. Otherwise it asks the
     * corporation's RiskAmount for each product type in list order and returns the first non-null
     * rule. Example: with productType [A, B], a RiskAmount only for B, and that RiskAmount mapping
     * X to rule r, getRiskAmount(X) skips A and returns r. If the own map exists but lacks the
     * key, the result is null with no fallback.
     */
    public IProcessor getRiskAmount(String productTypeId)
    {
        if (riskAmount == null)
        {
            // 未单独定义时，按产品类型从保险公司的定义中查找
            if (productType != null)
            {
                for (int i=0; i<productType.size(); i++)
                {
                    // Requires corporation to be set whenever productType has entries, or this
                    // throws NullPointerException; each element must be a String or the cast
                    // fails.
                    RiskAmount ra = corporation.getRiskAmount((String)productType.get(i));
                    if (ra != null)
                    {
                        IProcessor rule = ra.getRiskAmount(productTypeId);
                        if (rule != null)
                            return rule;
                    }
                }
            }

            // Reached when productType is null or empty, or when no type yields a rule.
            return null;
        }
        else
            return (IProcessor)riskAmount.get(productTypeId);
    }

    /**
     * Lazily creates the map; an existing key is overwritten.
     */
    public void setAdditional(String addId, Object info)
    {
        if (additional == null)
            additional = new HashMap();

        additional.put(addId, info);
    }

    public Object getAdditional(String addId)
    {
        return additional == null ? null : additional.get(addId);
    }

    /**
     * Returns the stored map itself, or null if setAdditional was never called, so changes made
     * through it affect this product.
     */
    public Map getAdditional()
    {
        return additional;
    }

    /**
     * Appends without a duplicate check, so an id added twice makes ProductManager.getRiderDefList
     * return that rider twice.
     */
    public void addRider(String riderId)
    {
        if (this.riderIdList == null)
            this.riderIdList = new ArrayList();

        this.riderIdList.add(riderId);
    }

    /**
     * Defaults: a main product that is not a rider, list position 1000, not hidden, with a fresh
     * Purchase and DataGrabber. The collections and processors start null and are created on
     * demand.
     */
    public ProductDef()
    {
        main = true;
        rider = false;

        sequence = 1000;

        purchase = new Purchase();

        bindList = null;
        ruleList = null;
        ruleSkippedIdList = null;
        payList = null;
        insureList = null;
        rankList = null;

        accuAmount = null;
        accuPremium = null;
        interestDefine = null;

        onSale = null;
        saleBeginDate = null;
        saleEndDate = null;
        riderIdList = null;

        hidden = false;

        plusAuto = null;

        delay = null;

        appendMap = null;

        dataGrabber = new DataGrabber();

        plug = null;
        additional = null;
    }

    public Date getSaleBeginDate()
    {
        return this.saleBeginDate;
    }

    public void setSaleBeginDate(Date beginDate)
    {
        this.saleBeginDate = beginDate;
    }

    public Date getSaleEndDate()
    {
        return this.saleEndDate;
    }

    public void setSaleEndDate(Date endDate)
    {
        this.saleEndDate = endDate;
    }

    public String getId()
    {
        return this.id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAbbrName()
    {
        return this.abbrName;
    }

    public void setAbbrName(String abbrName)
    {
        this.abbrName = abbrName;
    }

    public String getTypeDesc()
    {
        return this.typeDesc;
    }

    public void setTypeDesc(String typeDesc)
    {
        this.typeDesc = typeDesc;
    }

    public String getCode()
    {
        return this.code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public double getUnitAmount()
    {
        return this.unitAmount;
    }

    public void setUnitAmount(double amount)
    {
        this.unitAmount = amount;
    }

    public int getSequence()
    {
        return this.sequence;
    }

    public void setSequence(int sequence)
    {
        this.sequence = sequence;
    }

    public boolean isMain()
    {
        return this.main;
    }

    public void setMain(boolean main)
    {
        this.main = main;
    }

    public boolean isRider()
    {
        return this.rider;
    }

    public void setRider(boolean rider)
    {
        this.rider = rider;
    }

    public List getProductType()
    {
        return this.productType;
    }

    /**
     * Stores the caller's list itself; getRiskAmount reads its elements as String type ids.
     */
    public void setProductType(List productTypes)
    {
        this.productType = productTypes;
    }

    public boolean isHidden()
    {
        return this.hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public IProcessor getNumberDefault()
    {
        return this.numberDefault;
    }

    public void setNumberDefault(IProcessor np)
    {
        this.numberDefault = np;
    }

    public List getRuleList()
    {
        return this.ruleList;
    }

    /**
     * Like the other add methods, creates the list on first use and keeps insertion order and
     * duplicates.
     */
    public void addRule(Rule rule)
    {
        if (this.ruleList == null)
            this.ruleList = new ArrayList();

        this.ruleList.add(rule);
    }

    public List getRuleSkippedIdList()
    {
        return this.ruleSkippedIdList;
    }

    public void addRuleSkippedId(String id)
    {
        if (this.ruleSkippedIdList == null)
            this.ruleSkippedIdList = new ArrayList();

        this.ruleSkippedIdList.add(id);
    }

    public List getPayList()
    {
        return this.payList;
    }

    public void addPay(PayDef pd)
    {
        if (this.payList == null)
            this.payList = new ArrayList();

        this.payList.add(pd);
    }

    public List getInsureList()
    {
        return this.insureList;
    }

    public void addInsure(InsureDef id)
    {
        if (this.insureList == null)
            this.insureList = new ArrayList();

        this.insureList.add(id);
    }

    public List getRankList()
    {
        return this.rankList;
    }

    public void addRank(RankDef id)
    {
        if (this.rankList == null)
            this.rankList = new ArrayList();

        this.rankList.add(id);
    }

    public InterestDef getInterestDefine()
    {
        return interestDefine;
    }

    public void setInterestDefine(InterestDef interestDefine)
    {
        this.interestDefine = interestDefine;
    }

    public DataGrabber getDataGrabber()
    {
        return this.dataGrabber;
    }

    public void setDataGrabber(DataGrabber dataGrabber)
    {
        this.dataGrabber = dataGrabber;
    }

    /**
     * Lazily creates the map; getAppendant returns null both for an absent key and when nothing
     * was ever appended.
     */
    public void append(String key, Object value)
    {
        if (this.appendMap == null)
            this.appendMap = new HashMap();

        this.appendMap.put(key, value);
    }

    public Object getAppendant(String key)
    {
        return appendMap == null ? null : appendMap.get(key);
    }

    /**
     * getBuy/setBuy and getPurchase/setPurchase share the purchase field, so either setter
     * replaces what the other stored.
     */
    public Purchase getBuy()
    {
        return this.purchase;
    }

    public void setBuy(Purchase buy)
    {
        this.purchase = buy;
    }

    public Corporation getCorporation()
    {
        return this.corporation;
    }

    public void setCorporation(Corporation corporation)
    {
        this.corporation = corporation;
    }

    public Purchase getPurchase()
    {
        return purchase;
    }

    public void setPurchase(Purchase purchase)
    {
        this.purchase = purchase;
    }

    public List getRiderIdList()
    {
        return riderIdList;
    }

    public void setRiderIdList(List riderIdList)
    {
        this.riderIdList = riderIdList;
    }

    public List getPlusAuto()
    {
        return plusAuto;
    }

    public void addPlusAuto(String defid)
    {
        if (this.plusAuto == null)
            this.plusAuto = new ArrayList();

        this.plusAuto.add(defid);
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
