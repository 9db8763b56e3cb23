/*
 * Holds a record number, a brand name and a product name as strings. The single constructor takes
 * all three and stores them unchecked, nulls included, and there is no no-argument constructor.
 * Setters replace each field afterwards.
 */
package reliance.jiobeatplannerx.beans;

public class ResqProduct{
    String resq_no, brand_name, product_name;

    public ResqProduct(String resq_no, String brand_name, String product_name) {
        this.resq_no = resq_no;
        this.brand_name = brand_name;
        this.product_name = product_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getResq_no() {
        return resq_no;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setResq_no(String resq_no) {
        this.resq_no = resq_no;
    }
}
