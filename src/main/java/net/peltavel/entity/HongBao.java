/*
 * Plain data holder for a counter string, a red string and a list of HongbaoShouRu details.
 */
package net.peltavel.entity;

import java.util.List;

public class HongBao {
	private String counter;

	public String getCounter() {
		return counter;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public String getRed() {
		return red;
	}

	public void setRed(String red) {
		this.red = red;
	}

	private String red;
	
	/**
	 * Stored and returned as the same reference. It is null until setDetailList is called.
	 */
	private List<HongbaoShouRu> detailList;

	public List<HongbaoShouRu> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<HongbaoShouRu> detailList) {
		this.detailList = detailList;
	}
	
	
}
