package gallalix.project.single.module.customer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A person in a proposal (policyholder or insured). Gender, smoking and age are the facts a
 * premium rate depends on.
 */
public class Customer
{
	String id;
	String name;
	String genderCode;
	Date birthday;
	String occupationCode;
	String smokeFlag;
	int age;
	/** relation code of this person to each other customer, by that customer's id */
	Map relations = new HashMap();

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getGenderCode()
	{
		return genderCode;
	}

	public void setGenderCode(String genderCode)
	{
		this.genderCode = genderCode;
	}

	public void setGenderCode(int genderCode)
	{
		this.genderCode = String.valueOf(genderCode);
	}

	public Date getBirthday()
	{
		return birthday;
	}

	public void setBirthday(Date birthday)
	{
		this.birthday = birthday;
	}

	public void setOccupationCode(String occupationCode)
	{
		this.occupationCode = occupationCode;
	}

	public String getSmokeFlag()
	{
		return smokeFlag;
	}

	public void setSmokeFlag(String smokeFlag)
	{
		this.smokeFlag = smokeFlag;
	}

	public int getAge()
	{
		return age;
	}

	public void setAge(int age)
	{
		this.age = age;
	}

	/**
	 * Records that this person stands in relation relationCode (e.g. "105") to the customer
	 * customerId.
	 */
	public void addRelation(String relationCode, String customerId)
	{
		relations.put(customerId, relationCode);
	}
}
