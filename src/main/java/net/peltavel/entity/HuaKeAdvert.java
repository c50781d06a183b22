/*
 * Serializable advert record, passed between screens as an intent extra; WebCoinsActivity reads it
 * under "advert". Setters for title, content, URL, phone and the three image URLs trim their input
 * and keep null as null. All other setters store values unchanged. Times are kept as strings, ids
 * and codes as boxed Integers, and score as a primitive float.
 */
package net.peltavel.entity;

import java.io.Serializable;

public class HuaKeAdvert implements Serializable{

    /**
     * Three distinct int codes, 0, 1 and 2. No field in this class is compared against them here.
     */
    public static final int TYPE_CALL_IN = 2;
    public static final int TYPE_CALL_NOMAL = 0;
    public static final int TYPE_CALL_OUT = 1;

    /**
     * Fixed, so serialized instances still match after fields are added. Changing it makes streams
     * written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 410216246089557239L;
    
    /**
     * Boxed, like the other Integer fields, so it is null until set and unboxing it unset throws
     * NullPointerException.
     */
    private Integer adId;
    
    private Integer createuser;
    private Integer updateuser;

    private String adTitle;

    private String adContent;

    private String adUrl;

    private String adTelphone;

    private String adThumbnailurl;

    private String adStartimgurl;

    private String adEndimgurl;

    private Integer adType;

    private Integer adCity;

    private Integer adStatus;

    private Integer adDaynum;

    private Integer orgid;

    private String adStartTimeString;

    private String adEndTimeString;

    private String adCreateTimeString;

    private String adUpdateTimeString;
    
    private String adPlan;
    
    private String adInterest;
    
    private String adSex;
    
    private String adAge;
    
    private String adProfession;
    
    private String adDifficulty;
    
    private String colorFlag;
    
    /**
     * Primitive, so it reads 0.0 when never set, unlike the Integer fields, which read null.
     */
    private float score;
    
    private Integer type;

    public Integer getAdId() {
        return adId;
    }
    
    public HuaKeAdvert() {
    }
    
    /**
     * Sets only the end time and the URL; every other field keeps its default. The URL is stored
     * untrimmed here, unlike through setAdUrl.
     */
    public HuaKeAdvert(String adEndTimeString,String adUrl) {
		this.adEndTimeString = adEndTimeString;
		this.adUrl = adUrl;
	}

    public String getColorFlag() {
		return colorFlag;
	}

	public void setColorFlag(String colorFlag) {
		this.colorFlag = colorFlag;
	}

	public String getAdDifficulty() {
		return adDifficulty;
	}

	public void setAdDifficulty(String adDifficulty) {
		this.adDifficulty = adDifficulty;
	}

	public String getAdProfession() {
		return adProfession;
	}

	public void setAdProfession(String adProfession) {
		this.adProfession = adProfession;
	}

	public String getAdAge() {
		return adAge;
	}

	public void setAdAge(String adAge) {
		this.adAge = adAge;
	}

	public String getAdSex() {
		return adSex;
	}

	public void setAdSex(String adSex) {
		this.adSex = adSex;
	}

	public String getAdInterest() {
		return adInterest;
	}

	public void setAdInterest(String adInterest) {
		this.adInterest = adInterest;
	}

	public String getAdPlan() {
		return adPlan;
	}

	public void setAdPlan(String adPlan) {
		this.adPlan = adPlan;
	}

	public void setAdId(Integer adId) {
        this.adId = adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        // " Sale " is stored as "Sale". A null title stays null instead of throwing on trim.
        this.adTitle = adTitle == null ? null : adTitle.trim();
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent == null ? null : adContent.trim();
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        // Surrounding whitespace is removed before the URL can reach WebView.loadUrl.
        this.adUrl = adUrl == null ? null : adUrl.trim();
    }

    public String getAdTelphone() {
        return adTelphone;
    }

    public void setAdTelphone(String adTelphone) {
        // The phone string is trimmed the same way; null passes through.
        this.adTelphone = adTelphone == null ? null : adTelphone.trim();
    }

    public String getAdThumbnailurl() {
        return adThumbnailurl;
    }

    public void setAdThumbnailurl(String adThumbnailurl) {
        // The thumbnail, start and end image URLs are all trimmed, with null kept.
        this.adThumbnailurl = adThumbnailurl == null ? null : adThumbnailurl.trim();
    }

    public String getAdStartimgurl() {
        return adStartimgurl;
    }

    public void setAdStartimgurl(String adStartimgurl) {
        this.adStartimgurl = adStartimgurl == null ? null : adStartimgurl.trim();
    }

    public String getAdEndimgurl() {
        return adEndimgurl;
    }

    public void setAdEndimgurl(String adEndimgurl) {
        this.adEndimgurl = adEndimgurl == null ? null : adEndimgurl.trim();
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        // Stored as given, with no check against the TYPE_CALL constants.
        this.adType = adType;
    }

    public Integer getAdCity() {
        return adCity;
    }

    public void setAdCity(Integer adCity) {
        this.adCity = adCity;
    }

    public Integer getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(Integer adStatus) {
        this.adStatus = adStatus;
    }

    public Integer getAdDaynum() {
        return adDaynum;
    }

    public void setAdDaynum(Integer adDaynum) {
        this.adDaynum = adDaynum;
    }

    public Integer getOrgid() {
        return orgid;
    }

    public void setOrgid(Integer orgid) {
        this.orgid = orgid;
    }

    public String getAdStartTimeString() {
        return adStartTimeString;
    }

    public void setAdStartTimeString(String adStartTimeString) {
        // Time strings are stored as given, neither trimmed nor parsed.
        this.adStartTimeString = adStartTimeString;
    }

    public String getAdEndTimeString() {
        return adEndTimeString;
    }

    public void setAdEndTimeString(String adEndTimeString) {
        this.adEndTimeString = adEndTimeString;
    }

    public String getAdCreateTimeString() {
        return adCreateTimeString;
    }

    public void setAdCreateTimeString(String adCreateTimeString) {
        this.adCreateTimeString = adCreateTimeString;
    }

    public String getAdUpdateTimeString() {
        return adUpdateTimeString;
    }

    public void setAdUpdateTimeString(String adUpdateTimeString) {
        this.adUpdateTimeString = adUpdateTimeString;
    }

	public Integer getCreateuser() {
		return createuser;
	}

	public void setCreateuser(Integer createuser) {
		this.createuser = createuser;
	}

	public Integer getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(Integer updateuser) {
		this.updateuser = updateuser;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		// Any float is accepted, with no range check.
		this.score = score;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		// May return null, so callers that unbox it must check first.
		this.type = type;
	}
}
