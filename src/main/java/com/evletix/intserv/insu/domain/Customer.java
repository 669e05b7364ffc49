package com.evletix.intserv.insu.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A person on a policy (holder, insured, beneficiary, proposal customer). No code reads its
 * fields; they are what the policy XML carries for a person (see PlanListRequest.main).
 */
public class Customer implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String userName;
	private String gender;
	private Date birthday;
	private String idType;
	private String idNo;
	private Date idValidDate;
	private String national;
	private String marriage;
	private String smoking;
	private String job;
	private String jobId;
	private String mobile;
	private String address;
	private String addressProvince;
	private String addressCity;
	private String addressCounty;
	private String addressCountyFullname;
	private String addressPost;
	private String registeredProvince;
	private String registeredCity;
	private String registeredCountyFullname;
	private String corpCountyFullname;
	private String feeProvince;
	private String feeCity;
	private String feeCounty;
	private String feeCountyFullname;
	private String feeDetail;
	private String feePost;
}
