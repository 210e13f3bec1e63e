/*
 * Describes a proof request tied to a forensic record. It holds the copy count and cost, notarial
 * cost, total cost, requester id, department, language, matter, purpose and use state, plus an
 * optional evidence list. The two constructors differ only in the trailing evidences argument.
 * Costs and counts are stored exactly as given; the class never derives totalCost from copyCost,
 * copyNum or notarialCost, so whatever the caller passes is what the request carries.
 */
package com.business.base.request;

import java.util.ArrayList;

public class ProofCreateRequest {

    /**
     * copyCost : 200
     * copyNum : 2
     * dept : test
     * forensicId : 10
     * language : mu
     * matter : test
     * notarialCost : 1000
     * proposerId : 10
     * purpose : 付费
     * totalCost : 300
     * useState : pay
     */

    private long copyCost;
    private long copyNum;
    private String dept;
    private long forensicId;
    private String language;
    private String matter;
    private long notarialCost;
    private long proposerId;
    private String purpose;
    private long totalCost;
    private String useState;
    /**
     * Has no getter or setter; only the longer constructor fills it. Each element pairs an
     * evidence id with a key string.
     */
    private ArrayList<Evidence> evidences;


    /**
     * Shorter form that leaves evidences null.
     */
    public ProofCreateRequest(long copyCost, long copyNum, String dept, long forensicId, String language, String matter, long notarialCost, long proposerId, String purpose, long totalCost, String useState) {
        this.copyCost = copyCost;
        this.copyNum = copyNum;
        this.dept = dept;
        this.forensicId = forensicId;
        this.language = language;
        this.matter = matter;
        this.notarialCost = notarialCost;
        this.proposerId = proposerId;
        this.purpose = purpose;
        this.totalCost = totalCost;
        this.useState = useState;
    }


    /**
     * Same as the shorter form plus the evidence list, which is stored by reference, so later
     * changes to the caller's list show here.
     */
    public ProofCreateRequest(long copyCost, long copyNum, String dept, long forensicId, String language, String matter, long notarialCost, long proposerId, String purpose, long totalCost, String useState, ArrayList<Evidence> evidences) {
        this.copyCost = copyCost;
        this.copyNum = copyNum;
        this.dept = dept;
        this.forensicId = forensicId;
        this.language = language;
        this.matter = matter;
        this.notarialCost = notarialCost;
        this.proposerId = proposerId;
        this.purpose = purpose;
        this.totalCost = totalCost;
        this.useState = useState;
        this.evidences = evidences;
    }

    public long getCopyCost() {
        return copyCost;
    }

    public void setCopyCost(long copyCost) {
        this.copyCost = copyCost;
    }

    public long getCopyNum() {
        return copyNum;
    }

    /**
     * copyNum can change on its own; nothing recomputes copyCost or totalCost from it.
     */
    public void setCopyNum(long copyNum) {
        this.copyNum = copyNum;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public long getForensicId() {
        return forensicId;
    }

    public void setForensicId(long forensicId) {
        this.forensicId = forensicId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public long getNotarialCost() {
        return notarialCost;
    }

    public void setNotarialCost(long notarialCost) {
        this.notarialCost = notarialCost;
    }

    public long getProposerId() {
        return proposerId;
    }

    public void setProposerId(long proposerId) {
        this.proposerId = proposerId;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public long getTotalCost() {
        return totalCost;
    }

    /**
     * Setting totalCost leaves the other cost fields untouched, and setting those leaves totalCost
     * untouched.
     */
    public void setTotalCost(long totalCost) {
        this.totalCost = totalCost;
    }

    public String getUseState() {
        return useState;
    }

    /**
     * A free-form string; no set of allowed values is checked here.
     */
    public void setUseState(String useState) {
        this.useState = useState;
    }




}
