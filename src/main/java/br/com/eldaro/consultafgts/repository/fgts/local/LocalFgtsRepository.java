/*
 * Keeps the last FGTS consultation on the device and lets it be opened offline with the same
 * password. save hashes the password, writes the user, replaces that user's accounts when results
 * are present and stores each account's statement lines. login reads the user back by NIS, checks
 * the hash and rebuilds the same Request shape that save took in. Both sides share the hash
 * routine, so a login matches only if its NIS and password give the same PBKDF2 output that was
 * stored.
 */
package br.com.eldaro.consultafgts.repository.fgts.local;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Base64;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.helpers.CpfUtils;
import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;
import br.com.eldaro.consultafgts.repository.fgts.local.model.AccountDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.StatementParcelDb;
import br.com.eldaro.consultafgts.repository.fgts.local.model.UserDb;
import br.com.eldaro.consultafgts.repository.model.ConsultaResponse;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.model.Transaction;
import br.com.eldaro.consultafgts.repository.model.User;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import rx.Observable;
import rx.Subscriber;

public class LocalFgtsRepository implements FgtsRepository {

    /**
     * Owns the DAOs for this repository; each repository instance opens its own helper.
     */
    @NonNull
    private final FgtsDatabaseHelper databaseHelper;

    public LocalFgtsRepository(@NonNull Context context) {
        this.databaseHelper = new FgtsDatabaseHelper(context);
    }

    @Override
    public Observable<Request> login(@NonNull final String nis, @NonNull final String pass) {
        // Nothing runs until someone subscribes, and the work then runs on the subscribing thread
        // unless a scheduler is applied.
        return Observable.create(new Observable.OnSubscribe<Request>(){

            @Override
            public void call(Subscriber<? super Request> subscriber) {
                try {
                    // The NIS is the user table's id, and save stores it without dots or dashes,
                    // so a masked value here finds no row.
                    final UserDb fgtsUser = databaseHelper.getUserDao().findById(nis);
                    // Only the password that was saved with the statement opens it.
                    if (fgtsUser != null && hash(nis, pass).equals(fgtsUser.getPass())) {
                        final Request request = new Request();
                        request.setRetry(true);
                        // The returned User carries the stored hash, not the password that was
                        // typed, and the CPF is formatted again for display.
                        request.setUser(new User(
                                CpfUtils.formatCpf(fgtsUser.getNis()), fgtsUser.getPass(), fgtsUser.getName()));

                        // With no stored accounts the Request is still emitted, but its results
                        // stay unset.
                        if (fgtsUser.getAccounts() != null) {
                            final List<ConsultaResponse> results = new ArrayList<>();
                            for (final AccountDb account : fgtsUser.getAccounts()) {
                                final ConsultaResponse result = new ConsultaResponse();
                                result.setCompany(account.getName());
                                result.setInscription(account.getInscription());
                                result.setCtps(account.getCtps());
                                result.setAccountType(account.getAccountType());
                                result.setAccountLocation(account.getAccountLocation());
                                result.setAccountSituation(account.getAccountSituation());
                                result.setInstituteCode(account.getInstituteCode());
                                result.setCategory(account.getCategory());
                                result.setFgtsAccount(account.getFgtsAccount());
                                result.setMovimentationCode(account.getMovimentationCode());
                                result.setAdmissionDate(account.getAdmissionDate());
                                result.setOptionDate(account.getOptionDate());
                                result.setTax(account.getTax());
                                result.setTerminationValue(account.getTerminationValue());
                                result.setLastUpdate(account.getLastUpdate());
                                // The balance comes from the column that save fills from
                                // getBalance, so the two mappings must stay in step.
                                result.setBalance(account.getTotal());
                                if (account.getParcels() != null) {
                                    final List<Transaction> items = new ArrayList<>();
                                    for (StatementParcelDb parcel : account.getParcels()) {
                                        final Transaction item = new Transaction();
                                        item.setDate(parcel.getDate());
                                        item.setDescription(parcel.getDescription());
                                        item.setCurrentValue(parcel.getCurrentValue());
                                        item.setTotalValue(parcel.getTotalValue());
                                        items.add(item);
                                    }
                                    result.setItems(items);
                                }
                                results.add(result);
                            }
                            request.setResults(results);
                        }
                        // A Request is emitted only on a match; an unknown NIS or a wrong password
                        // yields a stream that completes with no items.
                        subscriber.onNext(request);
                    }
                }
                catch (Throwable e) {
                    AppLog.logWarningException(e.getMessage(), e);
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void clear() {

    }

    @Override
    public void save(final Request request) {

        // Without a user there is no key to save under, so the call does nothing.
        if (request == null || request.getUser() == null) {
            return;
        }
        final UserDb fgtsUser = new UserDb();
        fgtsUser.setName(request.getUser().getName());
        // The pattern strips dots, dashes and pipes, so "111.222.333-44" is stored as
        // "11122233344"; the same digits then serve as id and salt.
        fgtsUser.setNis(request.getUser().getNis().replaceAll("[.|-]", ""));
        fgtsUser.setPass(hash(fgtsUser.getNis(), request.getUser().getPass()));
        databaseHelper.getUserDao().insertOrUpdate(fgtsUser);

        // The user is read back so that accounts point at the stored row.
        final UserDb user = databaseHelper.getUserDao().findById(fgtsUser.getNis());

        if (request.getResults() != null) {
            // Old accounts are cleared only when new results are given; a null result list leaves
            // the earlier accounts in place.
            databaseHelper.getAccountDao().deleteByUser(user);
            for (ConsultaResponse result : request.getResults()) {
                final AccountDb account = new AccountDb();
                account.setUser(user);
                account.setName(result.getCompany());
                account.setInscription(result.getInscription());
                account.setCtps(result.getCtps());
                account.setAccountType(result.getAccountType());
                account.setAccountLocation(result.getAccountLocation());
                account.setAccountSituation(result.getAccountSituation());
                account.setInstituteCode(result.getInstituteCode());
                account.setCategory(result.getCategory());
                account.setFgtsAccount(result.getFgtsAccount());
                account.setMovimentationCode(result.getMovimentationCode());
                account.setAdmissionDate(result.getAdmissionDate());
                account.setOptionDate(result.getOptionDate());
                account.setTax(result.getTax());
                account.setTerminationValue(result.getTerminationValue());
                account.setLastUpdate(result.getLastUpdate());
                account.setTotal(result.getBalance());
                databaseHelper.getAccountDao().insertOrUpdate(account);

                // This lookup relies on insertOrUpdate having filled the generated id into
                // account, which was 0 before the insert.
                final AccountDb dbAccount = databaseHelper.getAccountDao().findById(account.getId());
                if (result.getItems() != null) {
                    for (Transaction transaction : result.getItems()) {
                        final StatementParcelDb parcel = new StatementParcelDb();
                        parcel.setDate(transaction.getDate());
                        parcel.setDescription(transaction.getDescription());
                        parcel.setCurrentValue(transaction.getCurrentValue());
                        parcel.setTotalValue(transaction.getTotalValue());
                        // Each parcel points at the account read back from the database, which
                        // sets the parcel's ACCOUNT column.
                        parcel.setAccount(dbAccount);
                        databaseHelper.getStatementParcelDao().insertOrUpdate(parcel);
                    }
                }
            }
        }
    }

    /**
     * The password is stored as a PBKDF2 hash salted with the unmasked NIS, never as plain text.
     */
    private static String hash(String nis, String pass) {
        try {
            // PBKDF2 with 10000 iterations gives a 256-bit key, that is 32 bytes, which Base64
            // encodes to 44 characters; NO_WRAP keeps it on one line so string equality in login
            // works.
            final byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pass.toCharArray(), nis.getBytes(), 10000, 256)).getEncoded();
            return Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Turned into an unchecked exception: login catches it, but save lets it reach its
            // caller.
            throw new IllegalStateException(e);
        }
    }
}
