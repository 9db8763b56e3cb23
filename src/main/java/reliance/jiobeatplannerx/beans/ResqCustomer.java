/*
 * Holds a record number, a customer name and a product as strings. The only constructor takes all
 * three, so no instance exists without them, though null values are stored as given. Setters can
 * replace each field later.
 */
package reliance.jiobeatplannerx.beans;

public class ResqCustomer {
    String Resq_no, Customer_name, Product;

    public ResqCustomer(String Resq_no, String Customer_name, String Product) {
        this.Resq_no = Resq_no;
        this.Customer_name = Customer_name;
        this.Product = Product;
    }

    public String getCustomer_name() {
        return Customer_name;
    }

    public String getProduct() {
        return Product;
    }

    public String getResq_no() {
        return Resq_no;
    }

    public void setCustomer_name(String customer_name) {
        Customer_name = customer_name;
    }

    public void setProduct(String product) {
        Product = product;
    }

    public void setResq_no(String resq_no) {
        Resq_no = resq_no;
    }
}
