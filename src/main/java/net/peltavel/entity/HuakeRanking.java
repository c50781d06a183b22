/*
 * Serializable holder for one leaderboard row: rank, nickname, avatar, score and phone, all stored
 * as strings. getPaihang builds the label shown for the user's own rank from userCurrentRanking.
 * getMingci parses a rank string given by the caller and falls back to -1.
 */
package net.peltavel.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 *封装排行榜参数
 * 
 * 
 */
public class HuakeRanking implements Serializable
{

	private static final long serialVersionUID = 576204272065225183L;
	private String  userCurrentRanking;//用户的排名
	private String userNickName;//用户昵称
	private String userImg;//用户图像
	private String userScores;//用户积分
	private String userTelPhone;//用户电话号
	
	public String getUserTelPhone() 
	{
		return userTelPhone;
	}
	public void setUserTelPhone(String userTelPhone) 
	{
		this.userTelPhone = userTelPhone;
	}
	public String getUserScores()
	{
		return userScores;
	}
	public void setUserScores(String userScores) 
	{
		this.userScores = userScores;
	}
	public String getUserImg()
	{
		return userImg;
	}
	public void setUserImg(String userImg) 
	{
		this.userImg = userImg;
	}
	public String getUserCurrentRanking() {
		return userCurrentRanking;
	}
	public void setUserCurrentRanking(String userCurrentRanking) {
		this.userCurrentRanking = userCurrentRanking;
	}
	public String getUserNickName() {
		return userNickName;
	}
	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}
	
	/**
	 * Ignores the object's fields and parses only its argument. Any failure is swallowed and -1 is
	 * returned: "12" gives 12, while "abc", " 3" (parseInt does not trim) and null all give -1.
	 */
	public int getMingci(String mingci)
	{
		int value = -1;
		try {
			value = Integer.parseInt(mingci);
			
		} catch (Exception e) {
			
			
		}
		return value;
		
	}
	public String getPaihang()
	{
		String val = "";
		// TextUtils.isEmpty treats both null and "" as empty, so either one yields the no-ranking
		// text. A rank of "5" gives "我的排名：5".
		if(!TextUtils.isEmpty(userCurrentRanking))
		{
			val= "我的排名："+userCurrentRanking;
		}
		else{
			val="我的排名：暂无排名";
		}
		return val;
	}
	
}
