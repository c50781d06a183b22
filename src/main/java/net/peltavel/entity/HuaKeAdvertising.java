/*
 * Serializable advert listing record. It holds title, contact, URL, the city as both an Integer id
 * and a display string, start, end and create times as strings, and a status kept both as an int
 * and as a string. It also holds a done count and a merchant id. The seven-argument constructor
 * fills the display fields. Every setter stores its value unchanged, and no field is derived from
 * another.
 */
package net.peltavel.entity;

import java.io.Serializable;

public class HuaKeAdvertising implements Serializable {

	/**
	 * Fixed, so serialized instances still match after fields are added. Changing it makes streams
	 * written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -6031581270583728703L;
	
	/**
	 * Four int codes, 0 to 3. adStatus is a primitive int, so a record whose status was never set
	 * reads 0, equal to STATUS_0.
	 */
	public static final int STATUS_0 = 0;
	public static final int STATUS_1 = 1;
	public static final int STATUS_2 = 2;
	public static final int STATUS_3 = 3;

    private Integer adId;
    
    private String adTitle;

    private String adContent;

    private String adUrl;

    private String adTelphone;

    private String adThumbnailurl;

    private String adStartimgurl;

    private Integer adCity;

    private String adStartTimeString;

    private String adEndTimeString;

    private String adCreateTimeString;
    
    /**
     * Separate from adCity; setting one does not update the other.
     */
    private String adCityString;
    
    /**
     * Primitive, defaults to 0. It is independent of the string status field.
     */
    private int adStatus;
    
    private String remark;
    
    private String address;
    
    /**
     * Text status, kept apart from adStatus; neither setter touches the other field.
     */
    private String status;
    
    /**
     * Stored as a primitive int and exposed through Integer accessors, so it reads 0 when unset
     * rather than null.
     */
    private int countDone;
    
    /**
     * Primitive int, 0 until set.
     */
    private int merId;

    public HuaKeAdvertising() {
    }

	/**
	 * The parameter order (title, phone, URL, city string, start, end, content) differs from the
	 * field order, so arguments must follow this order. adCity stays null and adStatus stays 0.
	 */
	public HuaKeAdvertising(String adTitle, String adTelphone, String adUrl,
			String adCityString, String adStartTimeString,
			String adEndTimeString, String adContent) {
		this.adTitle = adTitle;
		this.adTelphone = adTelphone;
		this.adUrl = adUrl;
		this.adCityString = adCityString;
		this.adStartTimeString = adStartTimeString;
		this.adEndTimeString = adEndTimeString;
		this.adContent = adContent;
	}

    /**
     * Boxes the int on return, so the result is never null.
     */
    public Integer getCountDone() {
		return countDone;
	}
    
    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setCountDone(Integer countDone) {
		this.countDone = countDone;
	}

	public Integer getAdId() {
        return adId;
    }

    public void setAdId(Integer adId) {
        this.adId = adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdTelphone() {
        return adTelphone;
    }

    public void setAdTelphone(String adTelphone) {
        this.adTelphone = adTelphone;
    }
    
    /**
     * Boxed, so it is null for records built with the seven-argument constructor until set.
     */
    public Integer getAdCity() {
        return adCity;
    }

    public void setAdCity(Integer adCity) {
        this.adCity = adCity;
    }

    public String getAdEndTimeString() {
        return adEndTimeString;
    }
    
    public void setAdEndTimeString(String adEndTimeString) {
        this.adEndTimeString = adEndTimeString;
    }
    
    public String getAdStartTimeString() {
		return adStartTimeString;
	}
    
    public void setAdStartTimeString(String adStartTimeString) {
		this.adStartTimeString = adStartTimeString;
	}
    
    public String getAdCityString() {
		return adCityString;
	}
    
    public void setAdCityString(String adCityString) {
		this.adCityString = adCityString;
	}
    
    public int getAdStatus() {
		return adStatus;
	}
    
    /**
     * Any int is accepted; values outside STATUS_0 to STATUS_3 are not rejected.
     */
    public void setAdStatus(int adStatus) {
		this.adStatus = adStatus;
	}

	public String getAdCreateTimeString() {
		return adCreateTimeString;
	}

	public void setAdCreateTimeString(String adCreateTimeString) {
		this.adCreateTimeString = adCreateTimeString;
	}

	public String getAdStartimgurl() {
		return adStartimgurl;
	}

	public void setAdStartimgurl(String adStartimgurl) {
		this.adStartimgurl = adStartimgurl;
	}

	public String getAdThumbnailurl() {
		return adThumbnailurl;
	}

	public void setAdThumbnailurl(String adThumbnailurl) {
		this.adThumbnailurl = adThumbnailurl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getMerId() {
		return merId;
	}

	/**
	 * Any int is accepted, with no check on the merchant id.
	 */
	public void setMerId(int merId) {
		this.merId = merId;
	}


}
