/*
 * Request body holding details for two people, the insurant and the holder, as parallel sets of
 * name, sex, birthday, work number, work name and smoke type, plus a relation value and a main id.
 * Each accessor only stores or returns its field, so any value not set stays null, and nothing
 * checks that the two people's data agree. The apply values inherited from XmlRequest go along
 * with these fields.
 */
package com.evletix.intserv.insu.ipad.model.product;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlRequest;

import java.util.Date;

public class ProductLoadingRequest  extends XmlRequest{
    private String relation;
    private String insurantSex;
    private String insurantWorkNo;
    private String insurantSmokeType;
    private String insurantName;
    private String holderWorkNo;
    private String holderSmokeType;
    private String mainId;
    /**
     * Both birthdays are java.util.Date objects, and the getters return the stored object itself,
     * so changing a returned Date changes this request.
     */
    private Date   insurantBirthday;
    private Date   holderBirthday;
    private String insurantWorkName;
    private String holderName;
    private String holderSex;
    private String holderWorkName;
	public String getInsurantName() {
		return insurantName;
	}
	public void setInsurantName(String insurantName) {
		this.insurantName = insurantName;
	}
	public String getInsurantSex() {
		return insurantSex;
	}
	public void setInsurantSex(String insurantSex) {
		this.insurantSex = insurantSex;
	}
	public Date getInsurantBirthday() {
		return insurantBirthday;
	}
	public void setInsurantBirthday(Date insurantBirthday) {
		this.insurantBirthday = insurantBirthday;
	}
	public String getInsurantWorkName() {
		return insurantWorkName;
	}
	public void setInsurantWorkName(String insurantWorkName) {
		this.insurantWorkName = insurantWorkName;
	}
	public String getHolderName() {
		return holderName;
	}
	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}
	public String getHolderSex() {
		return holderSex;
	}
	public void setHolderSex(String holderSex) {
		this.holderSex = holderSex;
	}
	public Date getHolderBirthday() {
		return holderBirthday;
	}
	public void setHolderBirthday(Date holderBirthday) {
		this.holderBirthday = holderBirthday;
	}
	public String getHolderWorkName() {
		return holderWorkName;
	}
	public void setHolderWorkName(String holderWorkName) {
		this.holderWorkName = holderWorkName;
	}
	public String getInsurantWorkNo() {
		return insurantWorkNo;
	}
	public void setInsurantWorkNo(String insurantWorkNo) {
		this.insurantWorkNo = insurantWorkNo;
	}

	public String getInsurantSmokeType() {
		return insurantSmokeType;
	}
	public void setInsurantSmokeType(String insurantSmokeType) {
		this.insurantSmokeType = insurantSmokeType;
	}
    
	public String getHolderWorkNo() {
		return holderWorkNo;
	}
	public void setHolderWorkNo(String holderWorkNo) {
		this.holderWorkNo = holderWorkNo;
	}
	public String getHolderSmokeType() {
		return holderSmokeType;
	}
	public void setHolderSmokeType(String holderSmokeType) {
		this.holderSmokeType = holderSmokeType;
	}
	public String getMainId() {
		return mainId;
	}
	public void setMainId(String mainId) {
		this.mainId = mainId;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
    
}
