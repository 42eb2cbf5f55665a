/*
 * Holds either a PisBalance or an ErrorInfo, depending on which constructor is used; with no
 * setters it stays fixed after construction, and the no-argument constructor leaves both null.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper.result;

import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.PisBalance;

public class ResultWrapper {

    private PisBalance balance;

    private ErrorInfo error;

    public ResultWrapper(){

    }

    public ResultWrapper(PisBalance balance){
        this.balance = balance;
    }

    public ResultWrapper(ErrorInfo error){
        this.error = error;
    }

    public ErrorInfo getError() {
        return error;
    }

    public PisBalance getBalance() {
        return balance;
    }

}
