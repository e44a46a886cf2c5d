/*
 * Defines the health measurement cards and keeps the user's card order and visibility in persisted
 * preferences. Each constant gives a card's code, label, index, image resource and default
 * visibility. getHealthCardsByEnum turns the constants into a default list of HealthCard rows,
 * with title rows heading the shown and hidden groups. getHealthCards reads the JSON that
 * saveHealthCards stores under the key "healthCards", merges in constants missing from it and
 * drops cards whose codes match no constant. When nothing is stored it falls back to the default
 * list. clearHealthCards stores an empty string, so the next read rebuilds the defaults.
 */
package com.tornedex.check.table;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tornedex.check.R;
import com.tornedex.check.bean.HealthCard;
import com.tornedex.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public enum HealthCardEnum {

    GLU("GLU", "血糖", 1, R.mipmap.glu, true),
    BP("BP","血压", 2, R.mipmap.bp, true),
    UA("UA", "尿酸", 3, R.mipmap.ua, true),
    BF("BF", "血脂", 4,R.mipmap.bf, true),
    TEMP("TEMP","体温", 5,R.mipmap.temp, true),
    UC("UC", "尿液", 6, R.mipmap.uc, false),
    /**
     * The code here is "BIM", so lookups and saved cards use that string.
     */
    BMI("BIM", "体重", 7, R.mipmap.weight, false),
    HGB("HGB", "血红蛋白", 9, R.mipmap.hgb, false);

    private String code;
    private String name;
    private int index;
    /**
     * Public, unlike the other fields, so it can be read or written without the accessors.
     */
    public int imageId;
    private boolean show;

    private HealthCardEnum(String code, String name,int index,int imageId,boolean show) {
        this.code = code;
        this.name = name;
        this.index=index;
        this.imageId=imageId;
        this.show=show;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Changes the shared constant. This alters the default list and where getHealthCards places a
     * card it adds during a merge.
     */
    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Builds the default layout: a leading title, then each constant in declaration order, with a
     * second title inserted wherever a shown constant is followed by a hidden one. With the
     * current order this gives ten rows: title, GLU, BP, UA, BF, TEMP, second title, UC, BMI, HGB.
     */
    private static List<HealthCard> getHealthCardsByEnum(){
        List<HealthCard> cards= new ArrayList<>();
        HealthCard title=new HealthCard();
        title.setName("显示卡片");
        title.setTitle(true);
        cards.add(title);

        // Starting from GLU, which is shown, means the hidden title comes before the first
        // constant only if that constant is itself hidden.
        HealthCardEnum preEnum=HealthCardEnum.GLU;
        for (HealthCardEnum currentEnum: HealthCardEnum.values()){
            if(preEnum.isShow()&&!currentEnum.isShow()){
                HealthCard title2=new HealthCard();
                title2.setName("隐藏卡片");
                title2.setTitle(true);
                cards.add(title2);
            }
            HealthCard card=new HealthCard();
            card.setCode(currentEnum.getCode());
            card.setName(currentEnum.getName());
            card.setShow(currentEnum.isShow());
            card.setIndex(currentEnum.getIndex());
            cards.add(card);
            preEnum=currentEnum;
        }
        return cards;
    }

    public static void saveHealthCards(List<HealthCard> cards){
        String json = JSON.toJSONString(cards);
        // Overwrites the whole saved list; getHealthCards reads it back from the same key.
        SPUtils.getInstance().put("healthCards",json);
    }

    public static void clearHealthCards(){
        SPUtils.getInstance().put("healthCards","");
    }
    public static List<HealthCard> getHealthCards(){
        List<HealthCard> cards= new ArrayList<>();
        String json = SPUtils.getInstance().getString("healthCards");
        // StringUtils.isEmpty treats null and "" alike, so both a missing key and a cleared value
        // lead to the defaults.
        if(!StringUtils.isEmpty(json)){
            cards = JSON.parseObject(json,new TypeReference<List<HealthCard>>(){});

            // Adds a card for each constant that is absent from the saved list, so constants added
            // later still appear for saved data that lacks them.
            for (HealthCardEnum anEnum : HealthCardEnum.values()) {
                HealthCard card=find(cards,anEnum.getCode());
                if(card==null){
                    card= new HealthCard();
                    card.setCode(anEnum.getCode());
                    card.setName(anEnum.getName());
                    card.setShow(anEnum.isShow());
                    card.setIndex(anEnum.getIndex());
                    if(anEnum.isShow()){
                        // Shown cards are inserted at getIndex, just past the shown block; hidden
                        // cards are appended at the end.
                        cards.add(getIndex(cards),card);
                    }else{
                        cards.add(card);
                    }

                }
            }

            // Title rows are kept. Any other card whose code matches no constant is removed
            // through the iterator, which avoids a ConcurrentModificationException.
            Iterator<HealthCard> ite = cards.iterator();
            while(ite.hasNext()) {
                HealthCard card = ite.next();
                if(card.isTitle()){
                    continue;
                }
                if(HealthCardEnum.find(card.getCode())==null){
                    ite.remove();
                }
            }
        }else{
            cards= HealthCardEnum.getHealthCardsByEnum();
        }
        return cards;
    }

    /**
     * Filters the merged list by isShow and keeps its order. Title rows are included only if their
     * own show flag is set.
     */
    public static List<HealthCard>  getShowHealthCards(){
        List<HealthCard> cards= new ArrayList<>();
        for(HealthCard card:getHealthCards()){
            if(card.isShow()){
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * Returns 1 plus the number of cards flagged shown. With an unflagged title at position 0 and
     * four shown cards behind it, the result is 5, the slot right after them.
     */
    public static int getIndex(List<HealthCard> cards){
        int index=1;
        for(HealthCard card :cards){
            if(card.isShow()){
                index++;
            }
        }
        return index;
    }

    /**
     * Returns null when nothing matches. A null code also returns null, since each constant's code
     * is the receiver of equals.
     */
    public static HealthCardEnum getHealthCardEnum(String code){
        for(HealthCardEnum anEnum: HealthCardEnum.values()){
            if(anEnum.getCode().equals(code)){
                return anEnum;
            }
        }
        return null;
    }

    /**
     * Returns the first card whose code equals the given one. Cards with a null code never match,
     * but code itself must be non-null.
     */
    public static HealthCard find(List<HealthCard> cards,String code){
        for(HealthCard card: cards){
            if(code.equals(card.getCode())){
                return card;
            }
        }
        return null;
    }

    /**
     * Same lookup as getHealthCardEnum, but it calls equals on the argument, so a null code throws
     * NullPointerException instead of returning null.
     */
    public static HealthCardEnum find(String code){
        for(HealthCardEnum card: HealthCardEnum.values()){
            if(code.equals(card.getCode())){
                return card;
            }
        }
        return null;
    }
}
