/*
 * Stand-in for the Caixa FGTS statement site (servicossociais.caixa.gov.br login and
 * extratofgts.caixa.gov.br/SIBNS statement pages): the users, accounts and parcels it serves,
 * read with Gson from its data file (stubs/caixa-data.json).
 */
package stubs.caixa;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CaixaData {

    public List<User> users = new ArrayList<>();

    public static class User {
        /** PIS/PASEP digits only. */
        public String nis;
        public String password;
        public String name;
        public List<Account> accounts = new ArrayList<>();
    }

    /** One FGTS account, one statement page. Dates are dd/MM/yyyy. */
    public static class Account {
        public String employer;
        public String inscription;
        public String workCard;
        public String accountType;
        public String accountBase;
        public boolean active;
        public String establishmentCode;
        public String category;
        public String fgtsAccount;
        public String admissionDate;
        public String optionDate;
        public String movementCode;
        public String interestRate;
        /** In date order; credits are positive, debits negative. */
        public List<Parcel> parcels = new ArrayList<>();
    }

    public static class Parcel {
        public String date;
        public String description;
        public BigDecimal value;
    }

    public static CaixaData read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            CaixaData data = new Gson().fromJson(reader, CaixaData.class);
            if (data == null) {
                throw new IOException("Empty data file: " + file);
            }
            return data;
        }
    }

    /** The user with these NIS digits, or null. */
    public User findUser(String nis) {
        for (User user : users) {
            if (user.nis.equals(nis)) {
                return user;
            }
        }
        return null;
    }
}
