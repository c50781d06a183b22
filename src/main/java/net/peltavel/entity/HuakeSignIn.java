/*
 * Data holder for one daily sign-in entry: whether the user has signed in, when, and the reward
 * given. signPrizeType says how the reward is routed (gold, points, red packet, goods id or
 * activity), and signPrizeNum holds the quantity. The boxed Integer fields stay null until set,
 * and doSign starts as false. Accessors copy values unchanged.
 */
package net.peltavel.entity;

/**
 * 每日签到实体类
 * 
 */
public class HuakeSignIn
{
    // 签到主键
    private Integer signId;

    /** 是否已经签到 */
    private boolean doSign;
    /** 签到时间 */
    private String signTimeString;

    /** 奖品描述 */
    private String signPrize;
    /** 奖品TYPE 路由类型 1:金币 2:积分 3:红包 4:商品id 5:活动类型 */
    private Integer signPrizeType;
    /** 金币数量 */
    private Integer signPrizeNum;

    /** 图片链接 */
    private String signImgUrl;

    public Integer getSignId()
    {
        return signId;
    }

    public void setSignId(Integer signId)
    {
        this.signId = signId;
    }

    /**
     * Reads false until setDoSign(true) is called.
     */
    public boolean isDoSign()
    {
        return doSign;
    }

    public String getSignTimeString()
    {
        return signTimeString;
    }

    public void setSignTimeString(String signTimeString)
    {
        this.signTimeString = signTimeString;
    }

    public void setDoSign(boolean doSign)
    {
        this.doSign = doSign;
    }

    public String getSignPrize()
    {
        return signPrize;
    }

    public void setSignPrize(String signPrize)
    {
        this.signPrize = signPrize;
    }

    /**
     * Values outside the 1 to 5 route list are accepted as they are; nothing here checks the
     * range.
     */
    public Integer getSignPrizeType()
    {
        return signPrizeType;
    }

    public void setSignPrizeType(Integer signPrizeType)
    {
        this.signPrizeType = signPrizeType;
    }

    /**
     * Boxed, so a prize that carries no count can stay null.
     */
    public Integer getSignPrizeNum()
    {
        return signPrizeNum;
    }

    public void setSignPrizeNum(Integer signPrizeNum)
    {
        this.signPrizeNum = signPrizeNum;
    }

    public String getSignImgUrl()
    {
        return signImgUrl;
    }

    public void setSignImgUrl(String signImgUrl)
    {
        this.signImgUrl = signImgUrl;
    }
}
