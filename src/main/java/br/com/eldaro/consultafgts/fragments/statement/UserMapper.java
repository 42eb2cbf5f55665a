/*
 * Builds a UserName from a repository User, copying name and NIS; a null user maps to null.
 */
package br.com.eldaro.consultafgts.fragments.statement;

import br.com.eldaro.consultafgts.repository.model.User;

public class UserMapper extends UserName {

    public static UserName map(User response) {
        if (response == null) {
            return null;
        }

        UserName name = new UserMapper();
        name.setName(response.getName());
        name.setNis(response.getNis());
        return name;
    }
}
