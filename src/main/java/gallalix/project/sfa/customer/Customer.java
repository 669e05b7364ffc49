/*
 * Serializable record of one customer. It holds identity, birthday, gender code and occupation,
 * descriptive strings such as smoking and marriage status, relations and contacts. It also keeps a
 * map of extra named values, created on the first setAdditional. Age is derived from the birthday
 * and cached in the age field, where -1 means not yet computed. Both constructors and setBirthday
 * set age to -1, so the next getAge recomputes it. New customers start as TYPE_NEW.
 */
package gallalix.project.sfa.customer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gallalix.tool.process.IVarSet;

public class Customer implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int TYPE_NEW = 1;				//新的
	public static final int TYPE_INSURED = 2;			//买过保险

	String id;
	String name;					//姓名
	Date birthday;					//生日
	/**
	 * Left unset it is 0, which matches none of the GENDER_ constants.
	 */
	int genderCode;					//性别
	IOccupation occupation;			//职业

	String smoke;					//吸烟
	String marriage;				// 婚姻状况
	String degree;					// 文化程度
	String citizenship;				// 国籍
	String domicile;				// 户籍
	String enterprise;				// 收入
	String socialInsurance;			// 社保

	int type;

	IVarSet variableSet;
	/**
	 * Null until the first setAdditional; the getters check for that.
	 */
	Map additional;
	
	CustomerRelation relation;
	CustomerContact contact;

	Date createDate;
	Date lastModifiedDate;
	
	/**
	 * Cached result of getAge; -1 until it is computed.
	 */
	int age;
	String memory;

	public static final int GENDER_MALE = 1;			// 男
	public static final int GENDER_FEMALE = 2;			// 女
	public static final int GENDER_UNKNOW = 3;			// 未知
	
	public Customer() {
		type = TYPE_NEW;
		age = -1;
	}

	public Customer(Date birthday) {
		super();
		type = TYPE_NEW;
		age = -1;
		this.birthday = birthday;
	}

	/**
	 * 返回客户的年龄。
	 *
	 * @return 客户周岁年龄（未满周岁的部分减去），生日为空时返回-1。结果在首次计算后缓存，修改生日时重置。
	 */
	public int getAge() {
		if (birthday== null) {
			return -1;
		}
		// Computed once against the current date and then reused. A long-lived object therefore
		// keeps the old age after a birthday passes, until setBirthday resets it.
		if (age<0) {
			Calendar clrToday= Calendar.getInstance();
			Calendar clrBirthday= Calendar.getInstance();
			clrBirthday.setTime(birthday);
			// Subtracts one when this year's birthday hasn't come yet. month*100+date gives a
			// comparable month-day number, even though months are zero-based. With today month 2
			// day 5 (205) and a birthday of month 2 day 10 (210), 205 < 210, so one is subtracted.
			age = clrToday.get(Calendar.YEAR)
					-clrBirthday.get(Calendar.YEAR)
					-((clrToday.get(Calendar.MONTH)* 100+ clrToday.get(Calendar.DATE))
							>=(clrBirthday.get(Calendar.MONTH)* 100+ clrBirthday.get(Calendar.DATE))?0:1);//减去未满周岁的月份。
		}
		return age;
	}

	public int getDayCount() {
		if (birthday== null) {
			return -1;
		}
		else {
			// Whole days lived, truncated: 36 hours gives 1.
			return (int)((new Date().getTime()-birthday.getTime())/1000/3600/24);
		}
	}

	/** 存入一定格式模板下的客户扩展变量
	 *
	 * @param name
	 * @param value
	 */
	public void setAdditional(String name, Object value) {
		if (additional== null) {
			additional= new HashMap();
		}
		additional.put(name, value);
	}

	public Object getAdditional(String name) {
		if (additional==null){
			return null;
		}
		return additional.get(name);
	}

	/**
	 * Returns null when nothing was ever stored, otherwise a new list of the keys in HashMap
	 * iteration order.
	 */
	public List getAdditionalKeyList(){
		if (additional==null){
			return null;
		}
		List list= new ArrayList();
		for (Iterator iter= additional.keySet().iterator();iter.hasNext();){
			list.add(iter.next());
		}
		return list;
	}

	public IVarSet getVarSet() {
		return variableSet;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		age = -1;
		this.birthday = birthday;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public IOccupation getOccupation() {
		return occupation;
	}

	public void setOccupation(IOccupation occupation) {
		this.occupation = occupation;
	}

	public int getGenderCode() {
		return genderCode;
	}

	public void setGenderCode(int genderCode) {
		this.genderCode = genderCode;
	}	
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Overloads rather than overrides equals(Object), so collections still compare by identity.
	 * With an id, customers match by id; otherwise only the same object matches.
	 */
	public boolean equals(Customer co) {
		return (id != null ? id.equals(co.getId()) : this == co);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public CustomerRelation getRelation() {
		return relation;
	}

	public void setRelation(CustomerRelation relation) {
		this.relation = relation;
	}

	public String getSmoke() {
		return smoke;
	}

	public void setSmoke(String smoke) {
		this.smoke = smoke;
	}

	public String getSocialInsurance() {
		return socialInsurance;
	}

	public void setSocialInsurance(String socialInsurance) {
		this.socialInsurance = socialInsurance;
	}

	public String getMarriage() {
		return marriage;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getCitizenship() {
		return citizenship;
	}

	public void setCitizenship(String citizenship) {
		this.citizenship = citizenship;
	}

	public String getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(String enterprise) {
		this.enterprise = enterprise;
	}

	public String getDomicile() {
		return domicile;
	}

	public void setDomicile(String domicile) {
		this.domicile = domicile;
	}

	public CustomerContact getContact() {
		return contact;
	}

	public void setContact(CustomerContact contact) {
		this.contact = contact;
	}
}
