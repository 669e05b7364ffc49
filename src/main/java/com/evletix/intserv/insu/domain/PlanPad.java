package com.evletix.intserv.insu.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One plan of a proposal with its product factors (see PlanListRequest.main); no code reads its
 * fields.
 */
public class PlanPad implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String planId;
	private int planSeq;
	private int parentPlanSeq;
	private String productCode;
	private String productName;
	private double insuranceNum;
	private List productFactors;
}
