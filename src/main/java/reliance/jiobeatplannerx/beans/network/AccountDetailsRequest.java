/*
 * Wraps one AccountDetails object as the data of a DataCollector subclass; the field stays null
 * until setData is called.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.AccountDetails;
import reliance.jiobeatplannerx.beans.DataCollector;

public class AccountDetailsRequest extends DataCollector {
    private AccountDetails data;

    public AccountDetails getData() {
        return this.data;
    }

    public void setData(AccountDetails accountDetails) {
        this.data = accountDetails;
    }
}
