/*
 * Holds a payment mode's code, description, value and default period code, with an ordered list of
 * pay periods that callers append through addPayPeriod and read back through getAllPayPeriod.
 */
package gallalix.project.single.module.proposal.base;

import java.util.ArrayList;

public class PayMode 
{
	String code;
	String desc;
	ArrayList allPayPeriod = new ArrayList();
	String value;
	String defaultPeriodCode;

	public PayMode()
	{
		
	}
	
	/**
	 * Copies only the code, description and value, so the copy starts with an empty period list
	 * and no default period code.
	 */
	public PayMode(PayMode pMode)
	{
		this.code = pMode.getCode();
		this.desc = pMode.getDesc();
		this.value = pMode.getValue();
	}
	
	public String getCode() 
	{
		return code;
	}
	
	public void setCode(String code) 
	{
		this.code = code;
	}
	
	public String getDesc() 
	{
		return desc;
	}
	
	public void setDesc(String desc) 
	{
		this.desc = desc;
	}
	
	public void addPayPeriod(PayPeriod period)
	{
		allPayPeriod.add(period);
	}
	
	/**
	 * Returns the list itself, so a caller's changes to it are seen by this object.
	 */
	public ArrayList getAllPayPeriod()
	{
		return allPayPeriod;
	}
	
	public String getValue() 
	{
		return value;
	}
	
	public void setValue(String value) 
	{
		this.value = value;
	}
	
	public String getDefaultPeriodCode()
	{
		return defaultPeriodCode;
	}
	
	public void setDefaultPeriodCode(String code)
	{
		this.defaultPeriodCode = code;
	}
}
