package reliance.jiobeatplannerx.beans;

import com.google.gson.annotations.SerializedName;

public class SalesStocksData extends BaseBean {

    /**
     * Gson fills each item_N field from the JSON key in its annotation, so keys with spaces and
     * percent signs map onto plain field names. Renaming a field is harmless, but changing an
     * annotation string breaks the mapping.
     */
    @SerializedName("Type")
    private String item_1;

    /**
     * Items 2 to 4 are the MTD target, achievement and percent, and items 5 to 7 repeat that for
     * LMTD.
     */
    @SerializedName("MTD Target")
        private String item_2;

    @SerializedName("MTD Achievement")
        private String item_3;

    /**
     * Kept as text like every field here, so a percent value must be parsed before any arithmetic.
     */
    @SerializedName("MTD % Achievement")
        private String item_4;

    @SerializedName("LMTD Target")
        private String item_5;

    @SerializedName("LMTD Achievement")
        private String item_6;

    @SerializedName("LMTD % Achievement")
        private String item_7;

    /**
     * Items 8 to 10 repeat the target, achievement and percent pattern for FTD.
     */
    @SerializedName("FTD Target")
        private String item_8;

    @SerializedName("FTD Achievement")
    private String item_9;

    @SerializedName("FTD % Achievement")
        private String item_10;

    /**
     * Items 11 and 12 hold only the tertiary achievements for MTD and FTD, with no matching
     * targets.
     */
    @SerializedName("MTD Achievement Tertiary")
    private String item_11;

    @SerializedName("FTD Achievement Tertiary")
    private String item_12;

    /**
     * All getters return the raw text, which is null when the JSON had no such key.
     */
    public String getItem_1() {
        return item_1;
    }

    public String getItem_2() {
        return item_2;
    }

    public String getItem_3() {
        return item_3;
    }

    public String getItem_4() {
        return item_4;
    }

    public String getItem_5() {
        return item_5;
    }

    public String getItem_6() {
        return item_6;
    }

    public String getItem_7() {
        return item_7;
    }

    public String getItem_8() {
        return item_8;
    }

    public String getItem_9() {
        return item_9;
    }

    public String getItem_10() {
        return item_10;
    }

    public String getItem_11() {
        return item_11;
    }

    public String getItem_12() {
        return item_12;
    }


    public void setItem_1(String item_1) {
        this.item_1 = item_1;
    }

    public void setItem_2(String item_2) {
        this.item_2 = item_2;
    }

    public void setItem_3(String item_3) {
        this.item_3 = item_3;
    }

    public void setItem_4(String item_4) {
        this.item_4 = item_4;
    }

    public void setItem_5(String item_5) {
        this.item_5 = item_5;
    }

    public void setItem_6(String item_6) {
        this.item_6 = item_6;
    }

    public void setItem_7(String item_7) {
        this.item_7 = item_7;
    }

    public void setItem_8(String item_8) {
        this.item_8 = item_8;
    }

    public void setItem_9(String item_9) {
        this.item_9 = item_9;
    }

    public void setItem_10(String item_10) {
        this.item_10 = item_10;
    }

    public void setItem_11(String item_11) {
        this.item_11 = item_11;
    }

    public void setItem_12(String item_12) {
        this.item_12 = item_12;
    }
}
