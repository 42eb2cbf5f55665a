/*
 * Plain holder for one PIS balance lookup. All five fields start null, and no setter checks its
 * argument, so every getter may return null.
 */
package br.com.eldaro.consultafgts.fragments.pis.model;

/**
 * One PIS balance as shown on the details screen: holder name, NIS, date, value and message, all
 * kept as the Strings the lookup returned.
 */
public class AccountDetail {
    private String name;
    private String nis;
    private String date;
    private String value;
    private String message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNis() {
        return nis;
    }

    public void setNis(String nis) {
        this.nis = nis;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
