/*
 * A user's account type and the credentials that go with it.
 */
package com.selrorex.model.user;

public interface IUser {

    UserType getType();

    String getUsername();

    String getPassword();
}
