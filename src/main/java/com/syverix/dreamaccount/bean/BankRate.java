/*
 * Serializable holder for a rate publication: a date string, an integer id and a list of Rate
 * entries, set and read through plain accessors with no checks.
 */
package com.syverix.dreamaccount.bean;

import com.syverix.dreamaccount.bean.common.AbsBean;

import java.util.List;

public class BankRate extends AbsBean{
	private String pub_date;
	private int rate_id;
	private List<Rate> rate_sets;
	public String getPub_date() {
		return pub_date;
	}
	public void setPub_date(String pub_date) {
		this.pub_date = pub_date;
	}
	public int getRate_id() {
		return rate_id;
	}
	public void setRate_id(int rate_id) {
		this.rate_id = rate_id;
	}
	public List<Rate> getRate_sets() {
		return rate_sets;
	}
	public void setRate_sets(List<Rate> rate_sets) {
		this.rate_sets = rate_sets;
	}	
}
